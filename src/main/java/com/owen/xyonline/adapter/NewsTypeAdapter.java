package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;

/**
 * News rows from item_news (an image, the title and the time) for one tab of the news screen:
 * type "1" 同城, "2" 热点, "3" 活动.
 */
public class NewsTypeAdapter extends BaseAdapter {
    private ArrayList<NewsBean> items;
    private Context context;
    private String type;
    private UrlImageLoader imageLoader;

    public NewsTypeAdapter(Context context, ArrayList<NewsBean> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.imageLoader = new UrlImageLoader(context);
    }

    /** Called when the user switches tabs; the rows show it from the next refresh. */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
        }
        ImageView image = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_im);
        TextView title = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_title);
        TextView time = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_time);

        NewsBean item = items.get(position);
        title.setText(item.getTitle());
        time.setText(item.getDisplayTime());
        // Without an image URL the tab's own default picture is shown; another type gets bg_img.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl())) {
            imageLoader.loadImage(item.getImgUrl(), image, false);
        } else if ("1".equals(type)) {
            image.setImageResource(R.mipmap.bg_local);
        } else if ("2".equals(type)) {
            image.setImageResource(R.mipmap.bg_hot);
        } else if ("3".equals(type)) {
            image.setImageResource(R.mipmap.bg_activity);
        } else {
            image.setImageResource(R.mipmap.bg_img);
        }
        return convertView;
    }

}

/*
 * Fills a list with live-programme rows: getView inflates item_live_news only when no recycled
 * view is given, finds its image, title and time views through ViewHolderUtil, and binds the
 * NewsBean at that position. Images go through UrlImageLoader; an item without an image URL shows
 * bg_img.
 */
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
 * Programme rows of a live column from item_live_news: an image, the title and the time.
 */
public class NewsAdapter extends BaseAdapter {
    private ArrayList<NewsBean> items;
    private Context context;
    private UrlImageLoader imageLoader;

    /**
     * type is the column's type, which the request also sends; every type shows the same row.
     */
    public NewsAdapter(Context context, ArrayList<NewsBean> items, String type) {
        this.context = context;
        this.items = items;
        this.imageLoader = new UrlImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_news, null);
        }
        ImageView image = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_im);
        TextView title = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_title);
        TextView time = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_time);

        NewsBean item = items.get(position);
        title.setText(item.getTitle());
        time.setText(item.getDisplayTime());
        // Both null and "" take the placeholder branch, which also replaces a recycled row's
        // earlier image.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl())) {
            // false selects the options that decode down to about the view's size.
            imageLoader.loadImage(item.getImgUrl(), image, false);
        } else {
            image.setImageResource(R.mipmap.bg_img);
        }
        return convertView;
    }

}

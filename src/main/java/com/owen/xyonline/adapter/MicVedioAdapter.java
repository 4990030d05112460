/*
 * Adapts MV entries to a ListView. Each item_mic_vedio row gets the title, play count and likes as
 * text, plus a cover loaded by URL or a placeholder. One UrlImageLoader, created in the
 * constructor, serves every row.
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
import com.owen.xyonline.model.MicVedioBean;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;

/**
 * MV list rows from item_mic_vedio: a cover image, the title, the play count and the likes.
 */
public class MicVedioAdapter extends BaseAdapter {
    private ArrayList<MicVedioBean> items;
    private Context context;
    private UrlImageLoader imageLoader;

    public MicVedioAdapter(Context context, ArrayList<MicVedioBean> items) {
        this.context = context;
        this.items = items;
        // Built once so its two sets of display options are shared by all rows instead of being
        // rebuilt per bind.
        this.imageLoader = new UrlImageLoader(context);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mic_vedio, null);
        }
        ImageView image = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_mic_image);
        TextView title = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_title);
        TextView count = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_count);
        TextView zan = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_zan);

        MicVedioBean item = items.get(position);
        title.setText(item.getTitle());
        // count and zan are Strings, so setText shows them as given; an int here would be taken as
        // a resource id.
        count.setText(item.getCount());
        zan.setText(item.getZan());
        // Videos without a cover URL show the bg_img placeholder.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl())) {
            // false selects the options that decode down to about the view's size rather than the
            // image's own size.
            imageLoader.loadImage(item.getImgUrl(), image, false);
        } else {
            // Setting the placeholder also replaces a cover that a recycled row still shows from
            // an earlier video.
            image.setImageResource(R.mipmap.bg_img);
        }
        return convertView;
    }

}

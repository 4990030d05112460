/*
 * List adapter that binds HomeMenusBean entries to item_life rows, showing each title and image. A
 * LifeHolder in the row's tag spares repeated view lookups. Entries with an image URL load it
 * stretched through UrlImageLoader, and the rest get the bg_img placeholder.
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
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LifeAdapter extends BaseAdapter {
    private List<HomeMenusBean> items = new ArrayList<HomeMenusBean>();
    private Context context;
    /**
     * URL of the row currently being bound; getView overwrites it from the item before reading it.
     */
    private String imageUrl = "";
    private UrlImageLoader imageLoader;

    public LifeAdapter(Context cx, List<HomeMenusBean> items) {
        this.context = cx;
        this.items = items;
        if (imageLoader == null) {
            this.imageLoader = new UrlImageLoader(context);
        }
    }

    public class LifeHolder {
        TextView name;
        ImageView image;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives the Integer 0 rather than an item when the list is null.
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LifeHolder holder;
        if (convertView == null) {
            holder = new LifeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_life, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_im);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            // Keeping the holder in the tag means recycled rows reuse the views already found.
            convertView.setTag(holder);
        } else {
            holder = (LifeHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).getTitle());
        if (items.size() > 0) {
            imageUrl = items.get(position).getImgUrl();
        }
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty URL skips loading and sets the placeholder, which also clears a recycled
        // row's old image.
        if (imageUrl != null && !"".equals(imageUrl))
            imageLoader.loadImage(imageUrl, holder.image, false);
        else {
            holder.image.setImageResource(R.mipmap.bg_img);
        }
        return convertView;
    }

}

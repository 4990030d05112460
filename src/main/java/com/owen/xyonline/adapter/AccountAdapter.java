/*
 * List adapter that shows each HomeMenusBean as a title and an image inside an inflated
 * item_account row, reusing rows through an AccountHolder kept in the row's tag. Images come from
 * UrlImageLoader when the entry has a URL, or else from a placeholder. Position 9 always uses a
 * fixed icon.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private List<HomeMenusBean> items = new ArrayList<HomeMenusBean>();
    private Context context;
    /**
     * Holds the URL of the row being bound; getView overwrites it from the item before reading it.
     */
    private String imageUrl = "";
    private UrlImageLoader imageLoader;

    public AccountAdapter(Context cx, List<HomeMenusBean> items) {
        this.context = cx;
        this.items = items;
        if (imageLoader == null) {
            this.imageLoader = new UrlImageLoader(context);
        }
    }

    public class AccountHolder {
        TextView name;
        ImageView image;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 instead of an item when the list is null.
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountHolder holder;
        if (convertView == null) {
            holder = new AccountHolder();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.item_account, null);

            holder.image = (ImageView) layout.findViewById(R.id.item_im);
            holder.name = (TextView) layout.findViewById(R.id.item_name);

            convertView = layout;
            // The holder is stored in the tag so that a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (AccountHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).getTitle());
        if (items.size() > 0) {
            imageUrl = items.get(position).getImgUrl();
        }
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The tenth row (position 9) ignores its URL and always shows the bundled cicon9 icon.
        if (position == 9) {
            holder.image.setImageResource(R.mipmap.cicon9);
        } else if (imageUrl != null && !"".equals(imageUrl)) {
            imageLoader.loadImage(imageUrl, holder.image, false);
        } else {
            // A null or empty URL falls back to the bg_img placeholder, which also replaces a
            // recycled row's old image.
            holder.image.setImageResource(R.mipmap.bg_img);
        }

        return convertView;
    }

}

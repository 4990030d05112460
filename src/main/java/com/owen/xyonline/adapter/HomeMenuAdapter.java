/*
 * Feeds a grid from a list of HomeMenusBean, where each cell shows the bean's title and either an
 * image fetched by URL or a placeholder. The list is kept by reference, not copied.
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

import java.util.List;

/**
 * Grid of menu items (live channels and columns), each an image and a title from home_griditem.
 */
public class HomeMenuAdapter extends BaseAdapter {
    private List<HomeMenusBean> items;
    private Context context;
    private UrlImageLoader imageLoader;

    public HomeMenuAdapter(Context context, List<HomeMenusBean> items) {
        this.context = context;
        this.items = items;
        // One UrlImageLoader is made per adapter and serves every cell.
        this.imageLoader = new UrlImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid draws none.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates home_griditem only when no recycled view is offered; a recycled cell is
        // refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_griditem, null);
        }
        ImageView image = ViewHolderUtil.cachedFindViewById(convertView, R.id.items_im);
        TextView name = ViewHolderUtil.cachedFindViewById(convertView, R.id.items_name);

        HomeMenusBean item = items.get(position);
        // Title and image are set again on every call because a recycled convertView still carries
        // the previous item's values.
        name.setText(item.getTitle());
        // Items without an image URL show the bg_img placeholder.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl())) {
            imageLoader.loadImage(item.getImgUrl(), image, false);
        } else {
            image.setImageResource(R.mipmap.bg_img);
        }
        return convertView;
    }

}

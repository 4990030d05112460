/*
 * Two-level list of app groups for AllApplicationActivity: each AllAppBean becomes a row with its
 * type name and a line grid, and the grid gets its own GridMenuAdapter built from the group's menu
 * JSON. The inner adapter parses that JSON with Gson into HomeMenusBean items and shows each
 * item's title and image. It also attaches a MenuItemClickListener that routes the tap through
 * UrlRouter. Both levels share the outer adapter's image loader and fullSize flag.
 */
package com.owen.xyonline.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.owen.xyonline.R;
import com.owen.xyonline.activity.AllApplicationActivity;
import com.owen.xyonline.model.AllAppBean;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.view.LineGridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAppsAdapter extends BaseAdapter {
    /**
     * No shown code changes it, so grid images load with false as the loader's third argument.
     */
    private boolean fullSize = false;
    private List<AllAppBean> apps = new ArrayList<AllAppBean>();
    AllApplicationActivity activity;
    private UrlImageLoader imageLoader;

    public AllAppsAdapter(AllApplicationActivity act, List<AllAppBean> apps) {
        this.activity = act;
        this.apps = apps;
        if (imageLoader == null) {
            this.imageLoader = new UrlImageLoader(activity);
        }
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps == null ? 0 : apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return apps == null ? 0 : position;
    }

    public class AppRowHolder {
        LineGridViewForScrollView grid;
        TextView name;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppRowHolder holder;
        if (convertView == null) {
            holder = new AppRowHolder();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.item_apps_list, null);

            holder.grid = (LineGridViewForScrollView) layout.findViewById(R.id.item_gv);
            holder.name = (TextView) layout.findViewById(R.id.item_name);
            // Only the inner grid lines are drawn; the top and bottom borders are turned off.
            holder.grid.setTopLineVisible(false);
            holder.grid.setLineColor(R.color.pub_color_E8E8E8);
            holder.grid.setLineWidth(R.dimen.public_space_1px);
            holder.grid.setBottomLineVisible(false);

            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (AppRowHolder) convertView.getTag();
        }

        holder.name.setText(apps.get(position).getTypeName());

        // A new grid adapter is built on every bind, so the menu JSON is parsed again each time a
        // row scrolls into view. toString turns the group's menu detail into the JSON text that
        // the inner adapter expects.
        GridMenuAdapter adapter = new GridMenuAdapter(apps.get(position).getFnMenuDetail()
                .toString());
        holder.grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return convertView;
    }

    public class GridMenuAdapter extends BaseAdapter {

        /**
         * Filled once in the constructor. It stays empty if the first element fails to parse.
         */
        List<HomeMenusBean> items = new ArrayList<HomeMenusBean>();

        /** Enclosing adapter, used by MenuItemClickListener. */
        final AllAppsAdapter allAppsAdapter = AllAppsAdapter.this;

        public class GridMenuHolder {
            ImageView image;
            TextView name;
        }

        /**
         * Parses detail as a JSON array and converts each element to a HomeMenusBean through Gson.
         * On a JSONException, items keeps the elements parsed before the failure and the error is
         * only printed.
         */
        public GridMenuAdapter(String detail) {
            JSONArray array = null;
            try {
                array = new JSONArray(detail);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Gson gson = new Gson();
                    HomeMenusBean item = gson.fromJson(jsonObject.toString(), HomeMenusBean.class);
                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Creates the shared outer loader only if it is still missing; otherwise the outer
            // adapter's instance is reused.
            if (imageLoader == null) {
                imageLoader = new UrlImageLoader(activity);
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? 0 : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items == null ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridMenuHolder holder;
            if (convertView == null) {
                holder = new GridMenuHolder();
                LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(
                        R.layout.item_apps, null);

                holder.image = (ImageView) layout.findViewById(R.id.item_im);
                holder.name = (TextView) layout.findViewById(R.id.item_name);

                convertView = layout;
                convertView.setTag(holder);
            } else {
                holder = (GridMenuHolder) convertView.getTag();
            }
            // When position is out of range, the check leaves a recycled cell's old title and
            // image in place.
            if (items != null && items.size() > 0 && position < items.size()) {
                holder.name.setText(items.get(position).getTitle());

                String imgUrl = items.get(position).getImgUrl();
                if (imgUrl != null && !"".equals(imgUrl)) {
                    // The boolean third argument follows fullSize.
                    if (!fullSize) {
                        imageLoader.loadImage(imgUrl, holder.image, false);
                    } else {
                        imageLoader.loadImage(imgUrl, holder.image, true);
                    }
                } else {
                    holder.image.setImageResource(R.mipmap.bg_img);
                }
            }
            // A fresh listener captures this position on each bind, so a recycled cell opens the
            // item it now shows.
            convertView.setOnClickListener(new MenuItemClickListener(this, position));
            return convertView;
        }

    }
}

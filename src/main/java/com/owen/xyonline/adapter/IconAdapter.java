/*
 * Grid adapter over two parallel arrays: icons holds drawable resource ids and labels holds the
 * matching texts, so labels must be at least as long as icons. Each cell inflates item_apps and
 * keeps its views in an IconHolder tag.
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

public class IconAdapter extends BaseAdapter {
    private int[] icons;
    private String[] labels;
    private Context context;

    public IconAdapter(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    public class IconHolder {
        ImageView image;
        TextView name;
    }

    @Override
    public int getCount() {
        // The count comes from icons alone; labels is not checked.
        return icons == null ? 0 : icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id at that position, or the Integer 0 when icons is null.
        return icons == null ? 0 : icons[position];
    }

    @Override
    public long getItemId(int position) {
        return icons == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconHolder holder;
        if (convertView == null) {
            holder = new IconHolder();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.item_apps, null);

            holder.image = (ImageView) layout.findViewById(R.id.item_im);
            holder.name = (TextView) layout.findViewById(R.id.item_name);

            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }

        // Both views are set on every bind, so recycled cells never keep old content.
        holder.image.setImageResource(icons[position]);
        holder.name.setText(labels[position]);

        return convertView;
    }

}

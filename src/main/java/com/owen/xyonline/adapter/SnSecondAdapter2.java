/*
 * Shows a caller-supplied list of SnSecondBean records as rows of the item_sn_second3 layout. The
 * list reference is stored as given, and getCount tells the list view how many rows to ask getView
 * for. getView reuses recycled rows through a ViewHolder kept in each row's tag, then writes the
 * title, summary, source and time of the bean at that position.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.SnSecondBean;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;

public class SnSecondAdapter2 extends BaseAdapter
{
    private UrlImageLoader imageLoader;

    // 编辑状态的标记
    private boolean editMode = false;

    private boolean hasChanged;

    // 相关对象的集合
    private ArrayList<SnSecondBean> items = new ArrayList<SnSecondBean>();

    private Context context;

    /**
     * Stores the given list itself, not a copy, so changes to it appear once the list view
     * refreshes; a null list makes the adapter report zero rows.
     */
    public SnSecondAdapter2(Context context, ArrayList<SnSecondBean> items)
    {
        this.context = context;
        this.items = items;
        // imageLoader is always null in a fresh object, so every adapter builds its own
        // UrlImageLoader.
        if (imageLoader == null)
        {
            imageLoader = new UrlImageLoader(context);
        }
    }

    /**
     * Form used by the government lists, which pass their list type; every type shows the same
     * row.
     */
    public SnSecondAdapter2(Context context, ArrayList<SnSecondBean> items, String type)
    {
        this(context, items);
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so getView and getItem are not called for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // With a null list this returns the boxed Integer 0 rather than a bean.
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids follow positions and change when rows are inserted
        // or removed.
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Only a new row is inflated and searched with findViewById; a recycled row brings its
        // holder back through getTag.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            convertView = (LinearLayout) LayoutInflater.from(context).
                    inflate(R.layout.item_sn_second3, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.item_content);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.item_from);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_time);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each field is rewritten on every call, because a recycled row still shows the text of
        // the row it held before.
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.contentView.setText(items.get(position).getSummary());
        // A non-null, non-empty source is written, prefixed with 来源：; otherwise the line is cleared.
        if (items.get(position).getSource() == null || "".equals(items.get(position).getSource()))
        {
            viewHolder.sourceView.setText("");
        } else
        {
            viewHolder.sourceView.setText("来源：" + items.get(position).getSource());
        }
        viewHolder.timeView.setText(items.get(position).getTime());
        return convertView;
    }

    public class ViewHolder
    {
        TextView titleView;
        TextView contentView;
        TextView sourceView;
        TextView timeView;
    }
}

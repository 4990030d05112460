/*
 * Adapts a list of SnSecondBean records to rows of item_sn_second3, one row per bean. The list
 * view asks getCount for the row total and calls getView for each visible position. getView either
 * inflates a row and caches its four text views in a ViewHolder stored as the row's tag, or reuses
 * a recycled row's holder, then fills in the title, summary, source and time.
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

public class SnSecondBackupAdapter extends BaseAdapter
{
    private UrlImageLoader imageLoader;

    // 编辑状态的标记
    private boolean editMode = false;

    private boolean hasChanged;

    // 相关对象的集合
    private ArrayList<SnSecondBean> items = new ArrayList<SnSecondBean>();

    private Context context;

    /**
     * The caller's list is kept by reference, so adding to it and refreshing the list view shows
     * the new rows; passing null yields an empty adapter.
     */
    public SnSecondBackupAdapter(Context context, ArrayList<SnSecondBean> items)
    {
        this.context = context;
        this.items = items;
        // imageLoader is always null in a new object, so each adapter creates its own
        // UrlImageLoader.
        if (imageLoader == null)
        {
            imageLoader = new UrlImageLoader(context);
        }
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    @Override
    public int getCount()
    {
        // Returning 0 for a null list keeps getView from ever indexing into it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // When the list is null the result is the boxed Integer 0 instead of a SnSecondBean.
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Position serves as the id, e.g. the third row has id 2 whatever bean it shows.
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Without a recycled row, a new one is inflated and its views are looked up once;
        // otherwise the cached holder is read back from the tag.
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            convertView = (LinearLayout)LayoutInflater.from(context).inflate(
                    R.layout.item_sn_second3, null);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.item_title);
            viewHolder.contentView = (TextView)convertView.findViewById(R.id.item_content);
            viewHolder.sourceView = (TextView)convertView.findViewById(R.id.item_from);
            viewHolder.timeView = (TextView)convertView.findViewById(R.id.item_time);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // All four fields are set on every call, so no text from a row's previous use is left
        // behind.
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.contentView.setText(items.get(position).getSummary());
        // The source line is written when non-null and non-empty, with the 来源： prefix, else cleared.
        if (items.get(position).getSource() == null
                || "".equals(items.get(position).getSource()))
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

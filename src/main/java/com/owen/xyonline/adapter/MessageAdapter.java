/*
 * Adapts the user's messages to a ListView. Each item_message row gets the message's name as its
 * title and its formatted add time, and the title is coloured by the read flag. Like the other
 * list adapters, it reads the caller's list directly.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.MessagesBean;

import java.util.ArrayList;

/**
 * Message rows from item_message: the title and the time; a read message's title turns grey.
 */
public class MessageAdapter extends BaseAdapter {
    private ArrayList<MessagesBean> items;
    private Context context;

    public MessageAdapter(Context context, ArrayList<MessagesBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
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
            // Inflated only when the list view has no recycled row to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
        }
        TextView title = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_title);
        TextView time = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_time);

        MessagesBean item = items.get(position);
        title.setText(item.getName());
        // The colour is set on every bind, not only for read rows, because a recycled row may
        // still be grey from an earlier read message.
        title.setTextColor(item.isRead() ? Color.GRAY : Color.BLACK);
        time.setText(item.getFormat_addtime());
        return convertView;
    }

}

/*
 * Supplies one text cell per LotteryBean in the given list, inflating item_lottery only when no
 * recycled view is offered.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.LotteryBean;

import java.util.ArrayList;

/**
 * Grid of lottery classes, each cell the class name from item_lottery.
 */
public class LotteryAdapter extends BaseAdapter {
    private ArrayList<LotteryBean> items;
    private Context context;

    public LotteryAdapter(Context context, ArrayList<LotteryBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the third cell has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lottery, null);
        }
        // The name is set on every call, so a recycled cell never keeps the previous bean's text.
        TextView name = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_name);
        name.setText(items.get(position).getName());
        return convertView;
    }

}

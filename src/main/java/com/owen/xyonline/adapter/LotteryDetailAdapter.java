/*
 * Adapts a list of lottery draws to a ListView. getCount sizes the list, and getView fills each
 * item_lottery_second row with one draw's name, issue, time and numbers. The row is either
 * recycled or newly inflated. The constructor keeps the caller's list itself, not a copy, so later
 * changes to that list are what getCount and getView read.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.owen.xyonline.R;
import com.owen.xyonline.model.LotteryDetailBean;

import java.util.ArrayList;

/**
 * Draw rows from item_lottery_second: the lottery name, the issue, the draw time and the numbers.
 */
public class LotteryDetailAdapter extends BaseAdapter {
    private ArrayList<LotteryDetailBean> items;
    private Context context;

    public LotteryDetailAdapter(Context context, ArrayList<LotteryDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks getView for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows row order rather than the draw itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row the list view recycles; a new one is inflated only when none is
        // passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lottery_second, null);
        }
        TextView name = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_title);
        TextView issue = ViewHolderUtil.cachedFindViewById(convertView, R.id.items_type);
        TextView time = ViewHolderUtil.cachedFindViewById(convertView, R.id.item_time);
        TextView numbers = ViewHolderUtil.cachedFindViewById(convertView, R.id.items_content);

        LotteryDetailBean item = items.get(position);
        name.setText(item.getName());
        // For example, issue "105" shows as 第105期, and a null issue shows as 第null期 through string
        // concatenation.
        issue.setText("第" + item.getIssue() + "期");
        time.setText(item.getTime());
        numbers.setText(item.getNumbers());
        return convertView;
    }

}

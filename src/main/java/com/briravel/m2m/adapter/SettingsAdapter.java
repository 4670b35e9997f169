/*
 * Shows each SettingsItem in the platform two-line list row. createConvertView inflates that row
 * and stores its two TextViews in the holder, and updateView then fills them from the item's title
 * and message. Each item also carries a click listener, which these methods do not attach to the
 * row.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SettingsAdapter extends HolderListAdapter<SettingsAdapter.SettingsHolder, SettingsAdapter.SettingsItem> {

    public SettingsAdapter(Context context, List<SettingsItem> items) {
        super(context, items);
    }

    @Override
    protected View createConvertView(SettingsHolder viewHolder, ViewGroup parent, int listIndex) {
        View view = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        viewHolder.text1 = (TextView) view.findViewById(android.R.id.text1);
        viewHolder.text2 = (TextView) view.findViewById(android.R.id.text2);
        return view;
    }

    @Override
    protected void updateView(SettingsHolder holder, SettingsItem item, int digit) {
        // setText(int) looks the value up as a string resource, so titleId and messageId must be
        // valid string resource ids or the lookup throws.
        holder.text1.setText(item.titleId);
        holder.text2.setText(item.messageId);
    }

    @Override
    protected SettingsHolder getViewHolder() {
        return new SettingsHolder();
    }

    public static class SettingsHolder {
        public TextView text1;
        public TextView text2;
    }

    public static class SettingsItem {
        public int titleId;
        public int messageId;
        public View.OnClickListener action;

        public SettingsItem(int title, int message, View.OnClickListener action) {
            titleId = title;
            messageId = message;
            this.action = action;
        }
    }

}

/*
 * Base list adapter that renders each list item as the platform's two-line row. Subclasses supply
 * only the title and detail text, and getView places them in text1 and text2.
 */
package com.galvera.module_traffic.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 两行的列表:每行标题与说明
 */
public abstract class TwoLineListAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied. Changes to the caller's list appear after
     * notifyDataSetChanged, because getCount and getView read the list on every call.
     */
    private final List<T> items;

    protected TwoLineListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract CharSequence title(T item);

    protected abstract CharSequence detail(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, since the list view
            // attaches rows itself. A non-null convertView is reused as is.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title(item));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(detail(item));
        return convertView;
    }
}

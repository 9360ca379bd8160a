/*
 * Supplies app entries to an AdapterView using BaseAdapter's recycling pattern. getView inflates a
 * row only when no convertView is offered and stores its icon and name views in a holder kept as
 * the view's tag. Every call then loads the entry's icon through Glide from the path built by
 * GlideUtil, and sets the entry's name.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.glide.GlideImageLoader;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_flightinfo.R;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FunctionLAppEntity> items;
    private LayoutInflater inflater;

    public NavigationAdapter(Context context, ArrayList<FunctionLAppEntity> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // items must be non-null, because the count is read straight from it.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its NavigationHolder tag. Only new views are inflated
        // and tagged, so the getTag cast below always finds a holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flightinfo_home_item_navigation, null);

            NavigationHolder holder = new NavigationHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            holder.name = (TextView) convertView.findViewById(R.id.tv);

            convertView.setTag(holder);
        }

        NavigationHolder holder = (NavigationHolder) convertView.getTag();
        // The image load is started again on every getView, because the recycled ImageView may
        // still show another entry's icon.
        new GlideImageLoader().displayImage(context, GlideUtil.getPicPath(items.get(position).getIconUrl()), holder.icon);
        holder.name.setText(items.get(position).getLappName());

        return convertView;
    }


    /**
     * Holds the row's views so that findViewById runs only once per inflated view.
     */
    private class NavigationHolder {
        private ImageView icon;
        private TextView name;
    }

}

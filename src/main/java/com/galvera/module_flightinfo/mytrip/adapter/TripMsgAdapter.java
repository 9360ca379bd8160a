/*
 * Shows trip-message entries, one icon and one name per row, for an Android list view. The list
 * passed in is stored as given, not copied, so changes to it appear once the adapter is notified.
 * Rows are inflated from a single layout and reused through a ViewHolder kept in each view's tag.
 */
package com.galvera.module_flightinfo.mytrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgLappBean;

import java.util.ArrayList;

public class TripMsgAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TripMsgLappBean> tripMsgs;

    public TripMsgAdapter(Context context, ArrayList<TripMsgLappBean> tripMsgs) {
        this.context = context;
        this.tripMsgs = tripMsgs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tripMsgs.size();
    }

    @Override
    public Object getItem(int i) {
        return tripMsgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the list view offers no recycled one; a recycled row
        // brings its cached holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.flightinfo_tm_item_function, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setTag(holder);
        TripMsgLappBean tripMsgLappBean = tripMsgs.get(i);

        holder.name.setText(tripMsgLappBean.getLappName());

        // GlideUtil turns the entry's icon field into a load path and loads that image into the
        // row's icon view.
        GlideUtil.setImageView(context, GlideUtil.getPicPath(tripMsgLappBean.getIcon()), holder.icon);
        return convertView;
    }

  private class ViewHolder {
        private ImageView icon;
        private TextView name;
    }
}

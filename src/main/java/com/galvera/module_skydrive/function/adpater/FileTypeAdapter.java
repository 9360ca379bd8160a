/*
 * Feeds a ListView-style widget with file type entries, showing each FileTypeBean's icon and type
 * name. Rows are recycled through convertView, with the looked-up views kept in a holder stored as
 * the view's tag, so later binds skip findViewById.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.testbean.FileTypeBean;

import java.util.ArrayList;

public class FileTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FileTypeBean> types;
    private Context context;

    public FileTypeAdapter(Context context, ArrayList<FileTypeBean> types) {
        this.context = context;
        this.types = types;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions and say nothing about which type is shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileTypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.skydrive_item_pop_file_type,null);
            viewHolder = new FileTypeViewHolder();
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.iv);
            viewHolder.label = (TextView)convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileTypeViewHolder) convertView.getTag();
        }

        FileTypeBean fileType = types.get(position);
        // The icon is set as the background rather than the image source, so it is stretched to
        // the view's bounds.
        viewHolder.icon.setBackgroundResource(fileType.getIcon());
        viewHolder.label.setText(fileType.getTypeName());

        return convertView;
    }

    static class FileTypeViewHolder {
        private ImageView icon;
        private TextView label;
    }
}

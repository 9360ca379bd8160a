/*
 * Feeds a ListView-style widget with file operation entries, each row an icon and a label taken
 * from a FileOperateDto. Rows are recycled through convertView with a holder stored as the view's
 * tag, so findViewById runs only when a row is first inflated. Entries whose canClick flag is
 * false are drawn dimmed, with grey text and icon alpha 0.3; clickable ones use the darker text at
 * full opacity. The adapter only styles rows and does not block clicks itself.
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
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;

import java.util.ArrayList;

public class FileOperateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FileOperateDto> operates;
    private Context context;

    public FileOperateAdapter(Context context, ArrayList<FileOperateDto> operates) {
        this.context = context;
        this.operates = operates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return operates.size();
    }

    @Override
    public Object getItem(int position) {
        return operates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileOperateViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout attributes from XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.skydrive_item_pop_file_operate,null);
            viewHolder = new FileOperateViewHolder();
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.iv);
            viewHolder.label = (TextView)convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileOperateViewHolder) convertView.getTag();
        }

        FileOperateDto operate = operates.get(position);
        viewHolder.icon.setBackgroundResource(operate.getImg());
        viewHolder.label.setText(operate.getName());

        // 判断能否点击
        boolean clickAble = operate.isCanClick();
        // Both branches set colour and alpha, because a recycled row may still carry the other
        // state from the entry it showed before.
        if (clickAble) {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.textcolor_444444));
            viewHolder.icon.setAlpha(1.0f);
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.textcolor_999999));
            viewHolder.icon.setAlpha(0.3f);
        }

        return convertView;
    }

    static class FileOperateViewHolder {
        private ImageView icon;
        private TextView label;
    }
}

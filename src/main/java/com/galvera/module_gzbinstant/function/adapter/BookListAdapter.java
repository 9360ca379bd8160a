package com.galvera.module_gzbinstant.function.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.module_gzbinstant.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通讯录
 */
public class BookListAdapter extends BaseAdapter {
    private static Pattern pattern = Pattern.compile("^[A-Za-z]+$");
    private Context context;
    private List<SimpleVCard> list;
    private Activity activity;
    private LayoutInflater inflater;
    final int VIEW_TYPE = 3;
    public newFriendAndChatRoomsOnClick onClickBack;

    public newFriendAndChatRoomsOnClick getOnClickBack() {
        return onClickBack;
    }

    public void setOnClickBack(newFriendAndChatRoomsOnClick onClickBack) {
        this.onClickBack = onClickBack;
    }

    public BookListAdapter(Context context, List<SimpleVCard> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public String getAlpha(String str) {
        String sortStr;
        if (str == null) {
            sortStr = "#";
        } else {
            if (str.trim().length() == 0) {
                return "#";
            }
            char leter = str.trim().substring(0, 1).charAt(0);
            Matcher matcher = pattern.matcher("" + leter);
            if (matcher.matches()) {
                sortStr = "" + leter;
                sortStr = sortStr.toUpperCase();
            } else {
                sortStr = "#";
            }
        }
        return sortStr;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int ViewType = getItemViewType(position);
        if (ViewType == 0) {
            convertView = inflater.inflate(R.layout.gzb_include_book_top, null);
            LinearLayout llNewFriend = (LinearLayout) convertView.findViewById(R.id.ll_newfriend);
            LinearLayout llChatRooms = (LinearLayout) convertView.findViewById(R.id.ll_team);
            llNewFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack.onClick(0);
                }
            });
            llChatRooms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack.onClick(1);
                }
            });
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gzb_item_list_book, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.tv_list_view_alpha);
                holder.name = (TextView) convertView.findViewById(R.id.tv_list_view_city_name);
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_airline_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setVisibility(View.GONE);
            holder.name.setText(this.list.get(position).getName());
            String currentStr = getAlpha(this.list.get(position).getPinYin());
            String previewStr = (position - 1) >= 0 ? getAlpha(this.list.get(position - 1).getPinYin()) : " ";
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private ViewHolder holder;

    private class ViewHolder {
        TextView name;
        TextView alpha;
        TextView mTitle;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= 1 ? (1) : position;
    }

    public void getActivity(Activity activity) {
        this.activity = activity;
    }

    public interface newFriendAndChatRoomsOnClick {
        //type=0位新朋友，type=1为群聊
        void onClick(int type);
    }
}

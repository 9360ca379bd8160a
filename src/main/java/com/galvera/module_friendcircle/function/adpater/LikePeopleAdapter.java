/*
 * Lists the users who liked a post, one TextView cell each, showing the user's numeric id
 * converted with String.valueOf.
 */
package com.galvera.module_friendcircle.function.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.LikeUserDto;

import java.util.List;

/**
 * 朋友圈详情(旧版)的点赞人列表,每格一个点赞用户
 */
public class LikePeopleAdapter extends BaseAdapter {
    private final Context context;
    private final List<LikeUserDto> likeUsers;

    public LikePeopleAdapter(Context context, List<LikeUserDto> likeUsers) {
        this.context = context;
        this.likeUsers = likeUsers;
    }

    @Override
    public int getCount() {
        // likeUsers must not be null, since size is called on it with no check.
        return likeUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return likeUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated layout's root must be a TextView because the view is cast directly;
        // recycled views are reused as they are.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.friendcircle_item_like_person_name, parent, false));
        view.setText(String.valueOf(likeUsers.get(position).getUserId()));
        return view;
    }
}

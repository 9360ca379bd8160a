/*
 * Feeds an ExpandableListView with one group row per comment and no child rows, so the list shows
 * flat. Each row shows the commenter's name, with the replied-to user appended when present, and
 * the comment text. The constructor keeps the caller's list itself, so changes to that list appear
 * after notifyDataSetChanged.
 */
package com.galvera.module_friendcircle.function.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;

import java.util.List;

/**
 * 朋友圈详情(旧版)的评论列表:每条评论或回复一组,回复显示"某某回复某某"
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<SocialCirlceCommentsBean> commentList;

    public CommentExpandAdapter(Context context, List<SocialCirlceCommentsBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the methods that index commentList are never
        // called for it.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children no group expands into rows, so getChild and getChildView are never
        // asked for real positions.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return commentList.get(groupPosition).getCommentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Returning true promises that getGroupId stays tied to each comment, which holds because
        // it returns the commentId; two comments sharing an id would be treated as one row.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, otherwise inflates the item layout without
        // attaching it to parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.friendcircle_comment_item_layout, parent, false);
        SocialCirlceCommentsBean bean = commentList.get(groupPosition);
        String name = StringUtils.checkNull(bean.getCommentUserName());
        // The reply part is added only for a non-null parent name; for example, commenter A
        // replying to B shows as A回复B.
        if (bean.getReplyParentUserName() != null) {
            name = name + "回复" + bean.getReplyParentUserName();
        }
        ((TextView) view.findViewById(R.id.comment_item_userName)).setText(name);
        ((TextView) view.findViewById(R.id.comment_item_content)).setText(StringUtils.checkNull(bean.getCommentMsg()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

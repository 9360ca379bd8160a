/*
 * Adapter for an expandable list where each entry in groups is a title row plus one child row
 * holding a two-column grid of that group's childs. The adapter is also each grid's item click
 * listener. In edit mode, tapping an item that is not selected passes it to
 * AirportServiceFragment.AddMenu; outside edit mode, every tap goes to clickItem. setEdit and
 * endEdit flip isEdit and notify, so child rows are rebuilt with a MenuChildAdapter made with the
 * new flag.
 */
package com.galvera.module_airportservice.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvera.libbase.base.view.MyGridView;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.ui.fragment.AirportServiceFragment;

import java.util.ArrayList;

/**
 * 功能页“其它功能”分组适配器：每组一个标题和一个功能格子；编辑时点未选的功能加入我的功能，否则打开功能
 */
public class MenuParentAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {

    /**
     * The fragment's activity supplies the inflater and the grid adapter's context, so the
     * fragment must be attached when the adapter is built.
     */
    private AirportServiceFragment fragment;
    private ArrayList<MenuEntity> groups;
    private LayoutInflater inflater;
    private boolean isEdit;

    public MenuParentAdapter(AirportServiceFragment fragment, ArrayList<MenuEntity> groups) {
        this.fragment = fragment;
        // The list is stored as passed, not copied, so caller changes show after
        // notifyDataSetChanged.
        this.groups = groups;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //一个组只有一个子列表
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every child position returns the group's whole childs list, because one child row shows
        // all of them.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header rows reuse convertView, and only the title text is updated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.airportservice_recycle_item_head, null);
        }
        ((TextView) convertView.findViewById(R.id.recycle_item_title)).setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are inflated fresh on each call, so the grid adapter always gets the current
        // isEdit value.
        convertView = inflater.inflate(R.layout.airportservice_items_cate_grid_child, null);
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gv_toolbar);
        gridView.setNumColumns(2);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new MenuChildAdapter(fragment.getActivity(), groups.get(groupPosition).getChilds(), isEdit));
        gridView.setOnItemClickListener(this);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item comes from the grid's own adapter and is cast to MenuEntity.
        MenuEntity entity = (MenuEntity) parent.getItemAtPosition(position);
        if (isEdit) {
            // Items that are already selected are ignored in edit mode, so a function is not added
            // twice.
            if (!entity.isSelect()) {
                AirportServiceFragment.AddMenu(entity);
            }
        } else {
            AirportServiceFragment.clickItem(entity);
        }
    }

    /**
     * 进入编辑模式
     */
    public void setEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void endEdit() {
        isEdit = false;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps are handled by the grid inside them.
        return false;
    }
}

/*
 * Drives an expandable list in which each group is a top-level MenuEntity: the header row shows
 * its title, and its single child row is a two-column grid of that entity's childs. The grid and
 * its CateChildAdapter are rebuilt on every getChildView with the current editMode. As a result,
 * enterEditMode and exitEditMode only flip the flag and call notifyDataSetChanged, and every grid
 * redraws with the new mode. Grid taps come back to onItemClick. In edit mode an unselected entry
 * goes to FunctionFragment.addToMyFunctions; otherwise FunctionFragment.openMenu receives it.
 */
package com.galvera.module_airportservice.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.ui.function.FunctionFragment;
import com.galvera.libbase.base.view.MyGridView;

import java.util.List;

/**
 * Desc: 类别分组适配器
 */
public class CateGridAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{


    /**
     * Supplies the Activity for the inflater and for every child grid adapter, so the constructor
     * needs the fragment to be attached at that point.
     */
    private FunctionFragment fragment;
    private List<MenuEntity> groups;
    /**
     * Overwritten by each getChildView call, so it refers only to the most recently built grid.
     */
    private MyGridView gridView;
    private LayoutInflater inflater;
    /**
     * Starts false until enterEditMode is called.
     */
    private boolean editMode;

    public CateGridAdapter(FunctionFragment fragment,List<MenuEntity> groups)
    {
        this.fragment = fragment;
        this.groups = groups;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        //一个组只有一个子列表
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns the group's entire childs list whatever childPosition is, which matches the
        // single grid child.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        // False because group and child ids are plain positions.
        return false;
    }
    /**
     * Like gridView, this is replaced on every child bind and points only at the latest grid's
     * adapter.
     */
    private CateChildAdapter gridAdapter ;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GridHeadHolder headHolder = null;
        // Header rows are recycled through a tag holder; only the title text changes per group.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.airportservice_recycle_item_head, null);
            headHolder = new GridHeadHolder();

            headHolder.titleView = (TextView) convertView.findViewById(R.id.recycle_item_title);

            convertView.setTag(headHolder);

        } else
            headHolder = (GridHeadHolder) convertView.getTag();

        headHolder.titleView.setText(groups.get(groupPosition).getTitle());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // The child view is inflated anew and convertView is ignored. This costs one inflation per
        // bind, but the grid always gets the current group's list and editMode.
        convertView = inflater.inflate(R.layout.airportservice_items_cate_grid_child, null);
        gridView = (MyGridView) convertView.findViewById(R.id.gv_toolbar);
        gridView.setNumColumns(2);
        gridView.setGravity(Gravity.CENTER);
        gridAdapter = new CateChildAdapter(fragment.getActivity(),groups.get(groupPosition).getChilds(),editMode);
        gridView.setAdapter(gridAdapter);
        // This adapter handles taps on the grid cells; taps on a cell's overlay are handled
        // separately inside CateChildAdapter.
        gridView.setOnItemClickListener(this);// 监听点击事件
        gridView.setOnItemLongClickListener(this);

        return convertView;
    }


    class GridHeadHolder
    {
        TextView titleView;
    }
    /**
     * 子项点击
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For the grid, getItemAtPosition returns CateChildAdapter.getItem, which is the
        // MenuEntity at that position.
        MenuEntity entity = (MenuEntity)parent.getItemAtPosition(position);
        // In edit mode with an entity, only unselected entries are added, and taps on selected
        // ones are ignored.
        if (editMode && entity!=null){
            // 点击未选项
            if (!entity.isSelect()){
                FunctionFragment.addToMyFunctions(entity);
            }
        }else {
            FunctionFragment.openMenu(entity);
        }

    }
    /**
     * 长按不处理
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so the view's default handling still
        // runs.
        return false;
    }
    /**
     * 进入编辑模式
     */
    public void enterEditMode(){
        editMode = true;
        // Makes the expandable list rebind its rows; getChildView then builds new grid adapters
        // that carry the new flag.
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode(){
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * 子项是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        // The child row itself is not selectable; selection and taps happen inside the nested
        // grid.
        return false;
    }
}

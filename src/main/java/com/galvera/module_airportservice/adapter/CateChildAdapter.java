/*
 * Supplies the cells of a two-column grid of menu entries for one category group, binding each
 * entry's icon, title and recommend badge onto a recycled cell layout. The editMode flag, fixed at
 * construction, decides whether each cell shows its overlay with a selected or an add image.
 * Tapping that overlay in edit mode passes an unselected entry to
 * FunctionFragment.addToMyFunctions. Outside edit mode the tap opens the entry's address through
 * RouteConstant with the stored user id. The list is held by reference, so changes made by the
 * caller show once the grid is refreshed.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.ui.function.FunctionFragment;

import java.util.List;

/**
 * 功能分组中GridView的Adapter
 */
public class CateChildAdapter extends BaseAdapter {
    private Context context;
    private List<MenuEntity> menuList;
    /**
     * Captured once in the constructor and never changed here; CateGridAdapter builds a new
     * instance with the current flag each time it creates a child view.
     */
    private boolean editMode;

    public CateChildAdapter(Context context,List<MenuEntity> menuList,boolean editMode) {
        this.context = context;
        this.menuList = menuList;
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they identify a slot rather than a particular entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CateChildHolder holder = null;
        // Inflates only when no recycled view is offered, and stores the holder as the view's tag
        // so later binds of the same view skip the findViewById lookups.
        if (convertView== null){
            convertView = LayoutInflater.from(context).inflate(R.layout.airportservice_items_cate_child, null);
            holder = new CateChildHolder();

            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.deleteImg =(ImageView) convertView.findViewById(R.id.delete_img);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.recommendImg = (ImageView) convertView.findViewById(R.id.iv_recommend);
            convertView.setTag(holder);
        }else {
            holder = (CateChildHolder) convertView.getTag();
        }

        final MenuEntity entity = menuList.get(position);
        // Both branches set the overlay's visibility and image, so a recycled cell never keeps the
        // state of the entry it showed before.
        if (editMode){
            holder.deleteLayout.setVisibility(View.VISIBLE);
            if (entity.isSelect()){
                holder.deleteImg.setBackgroundResource(R.mipmap.menu_select);
            }else {
                holder.deleteImg.setBackgroundResource(R.mipmap.menu_add);
            }
        }else {
            holder.deleteLayout.setVisibility(View.GONE);
        }
        // 设置附加状态图标
        if(entity.getRecommend() == 1){
            holder.recommendImg.setVisibility(View.VISIBLE);
        }else {
            holder.recommendImg.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind and captures this position's entity, so a
        // recycled cell never acts on a previous entry.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑状态--可添加菜单时
                if (editMode){
                    // A tap on an already selected entry does nothing, and the return keeps
                    // edit-mode taps from reaching the navigation below.
                    if (!entity.isSelect()){
                        FunctionFragment.addToMyFunctions(entity);
                    }
                    return;
                }

                // 进入非原生H5
                long userId = OperateUserInfoSPUtil.getUserId();
                // The numeric user id is turned into a string by concatenation, so an id of 42 is
                // passed as "42".
                RouteConstant.goToIntentWithEmployee(context, entity.getTitle(), entity.getEntryAddress(), userId + "", entity.getWebCore());
            }
        });

        // The icon field is first resolved to a full path by GlideUtil.getPicPath and then loaded
        // as a rounded image into the cell.
        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(entity.getIco()), holder.iconImg);

        // 设置菜单名称
        holder.titleView.setText(entity.getTitle());

        return convertView;
    }

    /**
     * Caches the child views of one inflated cell so that each rebind only updates their contents.
     */
    private class CateChildHolder{
        private LinearLayout itemLayout;
        private LinearLayout deleteLayout;
        private TextView titleView;
        private ImageView iconImg;
        private ImageView deleteImg;
        private ImageView recommendImg;
    }
}

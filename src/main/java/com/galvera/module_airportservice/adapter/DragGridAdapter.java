/*
 * Backs the reorderable grid of the user's own menu entries. getView binds each entry's icon,
 * title and recommend badge, and shows each cell's overlay only in edit mode. A tap on the overlay
 * is passed with its position to the dragController callback. onItemMove, the OnItemMoveListener
 * hook, moves an entry within the shared list, saves the whole list through
 * BaseApplication.saveObject under the key "UsersTemp", and then refreshes the grid.
 * setDragController has to be called before any overlay is tapped, because the click handler calls
 * the controller directly.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseApplication;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.drag.OnItemClickListener;
import com.galvera.module_airportservice.drag.OnItemMoveListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DragGridAdapter extends BaseAdapter implements OnItemMoveListener {

    /**
     * Receives overlay taps with the tapped view and the cell position.
     */
    public OnItemClickListener dragController;         //回调接口

    private boolean editMode=false;//编辑模式
    /**
     * The empty initial list is replaced by the caller's list in the constructor, so moves made in
     * onItemMove change the caller's list as well.
     */
    private List<MenuEntity> menuList=new ArrayList<>();        //数据集合
    private Context context;                                    //上下文对象
    /**
     * Used here only to save the list after a move.
     */
    private BaseApplication app;
    /**
     * 设置删除按钮的点击回调
     * */
    public void setDragController(OnItemClickListener dragController)
    {
        this.dragController = dragController;
    }

    public DragGridAdapter(Context context,BaseApplication app,List<MenuEntity> menuList) {
        this.context=context;
        this.menuList=menuList;
        this.app=app;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuEntity item = menuList.get(position);
        DragItemHolder holder = null;
        if (convertView == null){
            holder = new DragItemHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.airportservice_view_item, null);
            holder.deleteImg = (ImageView)convertView.findViewById(R.id.delete_img);
            holder.iconImg = (ImageView)convertView.findViewById(R.id.icon_img);
            holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
            holder.itemContainer = convertView.findViewById(R.id.item_container);
            holder.recommendImg = (ImageView) convertView.findViewById(R.id.iv_recommend);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);

            convertView.setTag(holder);
        }else{
            holder = (DragItemHolder) convertView.getTag();
        }

        // The listener is attached again on every bind so that it reports the position this cell
        // currently shows.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragController.onItemClick(v,position);
            }
        });

        // Both branches set visibility, so a recycled cell never keeps the overlay state from its
        // previous use.
        if (editMode){
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }else {
            holder.deleteLayout.setVisibility(View.GONE);
        }
        // Only a recommend value of exactly 1 shows the badge.
        if(item.getRecommend() == 1){
            holder.recommendImg.setVisibility(View.VISIBLE);
        }else {
            holder.recommendImg.setVisibility(View.GONE);
        }

        GlideUtil.roundGlideImg(this.context, GlideUtil.getPicPath(item.getIco()),holder.iconImg);
        holder.nameView.setText(item.getTitle());

        holder.itemContainer.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Only toPosition is bounds-checked. Removal happens first, so the insert index counts
        // within the shortened list. With [A,B,C,D], moving 0 to 2 gives [B,C,D] and then
        // [B,C,A,D]; a toPosition of 4 is ignored.
        if(toPosition < menuList.size()){
            MenuEntity entity = menuList.remove(fromPosition);
            menuList.add(toPosition, entity);

            // The cast needs the list given to the constructor to implement Serializable, or it
            // throws ClassCastException. The saved copy holds the order after the move.
            app.saveObject((Serializable)menuList,"UsersTemp");
            notifyDataSetChanged();
        }
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode(){
        editMode = true;
        // Redraws all cells so that their overlays appear.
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
     * Caches the child views of one grid cell between binds.
     */
    class DragItemHolder {
        public ImageView deleteImg;
        public ImageView iconImg;
        public TextView nameView;
        public View itemContainer;
        public ImageView recommendImg;
        public LinearLayout deleteLayout;
    }
}

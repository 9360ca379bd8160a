/*
 * Adapts a list of menu entries for a grid or list view. Each cell shows the entry's icon, title
 * and recommend badge. In edit mode a tap on a cell's overlay adds an unselected entry through the
 * airport service fragment. Otherwise the tap opens the entry's address with the user id stored in
 * preferences. The edit flag is fixed at construction, so switching modes needs a new adapter.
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

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.drag.OnItemClickListener;
import com.galvera.module_airportservice.ui.fragment.AirportServiceFragment;

import java.util.List;

public class MenuChildAdapter extends BaseAdapter {

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<MenuEntity> menuList;
    /**
     * Set once in the constructor. It decides both the overlay's visibility and what a tap does.
     */
    private boolean IsEdit;

    public MenuChildAdapter(Context context, List<MenuEntity> list, boolean isEdit) {
        this.context = context;
        this.menuList = list;
        this.IsEdit = isEdit;

    }

    @Override
    public int getCount() {
        // menuList must not be null, because the count is read from it directly.
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // Inflates and looks up the child views only for a new cell. A recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.airportservice_items_cate_child, null);
            viewHodler = new ViewHodler();
            viewHodler.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHodler.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            viewHodler.tv_item_cate_child_name = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            viewHodler.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            viewHodler.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            viewHodler.ivRecommand = (ImageView) convertView.findViewById(R.id.iv_recommend);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        final MenuEntity menuEntity = menuList.get(position);
        // In edit mode the overlay shows the selected icon for chosen entries and the add icon for
        // the rest. Outside edit mode the overlay is hidden.
        if (IsEdit == true) {
            viewHodler.llDelete.setVisibility(View.VISIBLE);
            if (menuEntity.isSelect()) {
                viewHodler.deleteImg.setBackgroundResource(R.mipmap.menu_select);
            } else {
                viewHodler.deleteImg.setBackgroundResource(R.mipmap.menu_add);
            }

        } else {
            viewHodler.llDelete.setVisibility(View.GONE);
        }

        // The badge appears only when recommend is exactly 1. It is reset to GONE otherwise,
        // because cells are recycled.
        if (menuEntity.getRecommend() == 1) {
            viewHodler.ivRecommand.setVisibility(View.VISIBLE);
        } else {
            viewHodler.ivRecommand.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled cell always acts on the entry at
        // its current position.
        viewHodler.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode unselected entries are added and selected ones do nothing; outside
                // edit mode every entry is opened.
                if (IsEdit == true) {
                    //编辑状态下添加未选中的菜单
                    if (!menuEntity.isSelect()) {
                        AirportServiceFragment.AddMenu(menuEntity);
                    }
                } else {
                        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(context, "Apses");
                        // The user id is 0 when none has been stored in the "Apses" preferences.
                        long userId = (Long) sp.getSharedPreference("userId", 0L);
                        // The id is passed as text, so an id of 42 becomes "42".
                        RouteConstant.goToIntentWithEmployee(context, menuEntity.getTitle(), menuEntity.getEntryAddress(), "" + userId, menuEntity.getWebCore());


                }
            }
        });



        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(menuEntity.getIco()), viewHodler.iconImg);


        viewHodler.tv_item_cate_child_name.setText(menuEntity.getTitle());

        return convertView;

    }

    /**
     * Caches the cell's child views so that getView avoids repeated lookups.
     */
    private class ViewHodler {
        private LinearLayout llItem;
        private LinearLayout llDelete;
        private TextView tv_item_cate_child_name;
        private ImageView deleteImg;
        private ImageView iconImg;
        private ImageView ivRecommand; //热门推荐

    }

}

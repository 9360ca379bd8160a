/*
 * Shows UserFileDto items in folder rows, with an edit mode that adds a checkbox to each row. The
 * adapter's own list is set or extended through notifyAdapter, created on first use by
 * getDiskList, and passed to BaseQuickAdapter as data. setEditMode stores the mode and rebinds
 * every row. convert then hides the checkbox in MYLIVE_MODE_CHECK, or otherwise shows it drawn
 * pressed or normal from the item's checked flag.
 */
package com.galvera.module_skydrive.function.adpater;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料的adapter
 */

public class FilesShowAdapter extends BaseQuickAdapter<UserFileDto, BaseViewHolder> {

    private static final int MYLIVE_MODE_CHECK = 0;// 可点击模式
    /**
     * Owned list that backs the rows once notifyAdapter has passed it to setNewData.
     */
    private List<UserFileDto> mMyLiveList;
    /**
     * Any value other than MYLIVE_MODE_CHECK shows the checkbox on every row.
     */
    int mEditMode = MYLIVE_MODE_CHECK;


    public FilesShowAdapter(int layoutResId) {
        super(R.layout.skydrive_item_main_folder, null);
    }

    public FilesShowAdapter(@LayoutRes int layoutResId, @Nullable List<UserFileDto> data) {
        super(R.layout.skydrive_item_main_folder, data);
    }


    /**
     * isAdd false replaces the stored list. isAdd true appends to it, so a list must exist first,
     * or addAll throws NullPointerException. The stored list then becomes the adapter's data, so
     * the rows show it.
     */
    public void notifyAdapter( List<UserFileDto> myLiveList,boolean isAdd){
        if(isAdd == false){
            mMyLiveList = myLiveList;
        }else{
            mMyLiveList.addAll(myLiveList);
        }
        setNewData(mMyLiveList);
    }

    /**
     * Creates the list on first use, so callers and notifyAdapter with isAdd true have an
     * instance. The same instance is returned on each call.
     */
    public List<UserFileDto> getDiskList() {
        if (mMyLiveList == null){
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFileDto item) {
        helper.setText(R.id.tv_folder_name, StringUtils.checkNull(item.getFileName()));
        helper.setText(R.id.tv_folder_time, item.getUploadDateTime());
        helper.setImageResource(R.id.iv_folder,FileFormatHeadIconUtils.format(item.getFileName()));
        if (mEditMode == MYLIVE_MODE_CHECK){
            helper.setGone(R.id.cb_select,false);
        }else{
            helper.setGone(R.id.cb_select,true);
            if(item.isChecked()){
                helper.setBackgroundRes(R.id.cb_select,R.mipmap.base_list_checkbox_press);
            }else{
                helper.setBackgroundRes(R.id.cb_select,R.mipmap.base_list_checkbox_nor);
            }
        }
    }

    public void setEditMode(int editMode){
        mEditMode = editMode;
        notifyDataSetChanged();
    }


}

/*
 * Shows FileAndDirBean entries in folder-style rows that can carry a selection checkbox. The
 * adapter keeps its own list, filled through notifyAdapter or getDiskList, and passes it to
 * BaseQuickAdapter as data. Two mode fields are set through setEditMode and setDirShowMode, and
 * each setter rebinds all rows. convert uses the modes to hide the checkbox, show it on every row,
 * or show it only on entries whose type is not 1.
 */
package com.galvera.module_skydrive.function.adpater;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料的adapter
 */

public class FileAndDirShowAdapter extends BaseQuickAdapter<FileAndDirBean, BaseViewHolder> {

    private static final int MYLIVE_MODE_CHECK = 0;// 可点击模式
    private static final int MYLIVE_MODE_SHOWCHECK = 0;// 可编辑模式
    /**
     * Backing list owned by the adapter. getDiskList creates it on first use, and each
     * notifyAdapter call makes it the adapter's data.
     */
    private List<FileAndDirBean> mMyLiveList;
    int mDirShowNode= MYLIVE_MODE_SHOWCHECK;
    /**
     * convert checks this field first. While it equals MYLIVE_MODE_CHECK, no row shows a checkbox,
     * whatever mDirShowNode holds.
     */
    int mEditMode = MYLIVE_MODE_CHECK;


    public FileAndDirShowAdapter(int layoutResId) {
        super(R.layout.skydrive_item_main_folder, null);
    }

    public FileAndDirShowAdapter(@LayoutRes int layoutResId, @Nullable List<FileAndDirBean> data) {
        super(R.layout.skydrive_item_main_folder, data);
    }


    /**
     * With isAdd false the given list replaces the stored one. With isAdd true it is appended, so
     * a list must already exist (from an earlier call or getDiskList), or addAll throws
     * NullPointerException. The stored list then becomes the adapter's data, so the rows show it.
     */
    public void notifyAdapter( List<FileAndDirBean> myLiveList,boolean isAdd){
        if(isAdd == false){
            mMyLiveList = myLiveList;
        }else{
            mMyLiveList.addAll(myLiveList);
        }
        setNewData(mMyLiveList);
    }

    /**
     * Creates an empty list on first use, so a later append through notifyAdapter has a target.
     * Callers always get the same instance, and their changes appear after the next rebind.
     */
    public List<FileAndDirBean> getDiskList() {
        if (mMyLiveList == null){
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileAndDirBean item) {
            helper.setText(R.id.tv_folder_name, StringUtils.checkNull(item.getName()));
            helper.setText(R.id.tv_folder_time, item.getUploadDateTime());
            // getHeadIcon returns the drawable id directly, so the item decides its own icon.
            helper.setImageResource(R.id.iv_folder, item.getHeadIcon());
            if (mEditMode == MYLIVE_MODE_CHECK){
                helper.setGone(R.id.cb_select,false);
            }else if( mDirShowNode  == MYLIVE_MODE_SHOWCHECK) {
                helper.setGone(R.id.cb_select, true);
                // The checked state is drawn by swapping the checkbox background between the
                // pressed and normal images, not through a checkable view state.
                if(item.isChecked()){
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_press);
                }else{
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_nor);
                }

            }else{
                int type = item.getType();
                if(type == 1){
                    helper.setGone(R.id.cb_select, false);
                }else{
                    helper.setGone(R.id.cb_select, true);
                    if(item.isChecked()){
                        helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_press);
                    }else{
                        helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_nor);
                    }
                }
            }

    }

    /**
     * Both mode setters store the value and rebind every visible row, so the checkbox change shows
     * at once.
     */
    public void setEditMode(int editMode){
        mEditMode = editMode;
        notifyDataSetChanged();
    }


    public void setDirShowMode(int editMode){
        mDirShowNode = editMode;
        notifyDataSetChanged();
    }


}

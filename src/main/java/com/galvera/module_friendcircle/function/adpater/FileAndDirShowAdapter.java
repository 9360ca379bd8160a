/*
 * Lists file and folder entries with name, upload time and icon, and in edit mode shows a
 * selection checkbox whose image follows each entry's checked flag. notifyAdapter replaces or
 * extends the backing list and hands it to the adapter. setEditMode and setDirShowMode change the
 * two mode fields and rebind every row, and convert reads those fields for each row.
 */
package com.galvera.module_friendcircle.function.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.FileAndDirBean;

import java.util.ArrayList;
import java.util.List;

public class FileAndDirShowAdapter extends BaseQuickAdapter<FileAndDirBean, BaseViewHolder> {
    /**
     * notifyAdapter replaces or appends to this list and sets it as the adapter's data.
     */
    private List<FileAndDirBean> mMyLiveList;

    /**
     * Both mode constants are 0, so the defaults start outside edit mode, and any other value
     * passed to setEditMode enters editing.
     */
    int mDirShowNode = MYLIVE_MODE_SHOWCHECK;
    int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_SHOWCHECK = 0;

    public FileAndDirShowAdapter(int layoutResId) {
        super(R.layout.friendcircle_item_main_folder, null);
    }

    public FileAndDirShowAdapter(int layoutResId, @Nullable List<FileAndDirBean> data) {
        super(R.layout.friendcircle_item_main_folder, data);
    }


    public void notifyAdapter(List<FileAndDirBean> list, boolean isAdd) {
        if (!isAdd) {
            // The caller's list is kept by reference, so later appends also change that list.
            this.mMyLiveList = list;
        } else {
            // Appending needs mMyLiveList to exist already, from an earlier replace or getDiskList
            // call; otherwise addAll is called on null.
            mMyLiveList.addAll(list);
        }
        setNewData(mMyLiveList);
    }

    /**
     * 获取适配器列表
     *
     * @return
     */
    public List<FileAndDirBean> getDiskList() {
        if (mMyLiveList == null)
            mMyLiveList = new ArrayList<>();
        return mMyLiveList;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileAndDirBean item) {

        helper.setText(R.id.tv_folder_name, StringUtils.checkNull(item.getName()));
        helper.setText(R.id.tv_folder_time, item.getUploadDateTime());
        helper.setImageResource(R.id.iv_folder, item.getHeadIcon());


        // Every branch sets the checkbox's visibility because rows are recycled. In edit mode, a
        // show mode of 0 gives every row a checkbox, and any other value hides it for entries
        // whose type is 1 and shows it for the rest.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            helper.setGone(R.id.cb_select, false);
        } else {
            //编辑状态
            if (mDirShowNode == MYLIVE_MODE_SHOWCHECK) {
                //目录显示和视频显示模式
                helper.setGone(R.id.cb_select, true);
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_press);
                } else {
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_nor);
                }
            } else {
                //视频显示模式
                if (item.getType() == 1) {
                    //是文件夹
                    helper.setGone(R.id.cb_select, false);
                } else {
                    helper.setGone(R.id.cb_select, true);
                    if (item.isChecked()) {
                        helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_press);
                    } else {
                        helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_nor);
                    }
                }
            }
        }
    }


    /**
     * 设置编辑模式
     *
     * @param editMode
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        // Rebinds all rows so convert applies the new mode; for example, setEditMode(1) with
        // setDirShowMode(1) shows checkboxes only on entries whose type is not 1.
        notifyDataSetChanged();
    }

    /**
     * 目录和视频显示模式
     *
     * @param fileShowNode
     */
    public void setDirShowMode(int fileShowNode) {
        mDirShowNode = fileShowNode;
        notifyDataSetChanged();
    }
}

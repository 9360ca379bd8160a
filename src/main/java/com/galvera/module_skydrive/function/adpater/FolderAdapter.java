/*
 * Binds folder and file entries to rows showing name, upload time, a per-item icon and an optional
 * checkbox. Two package-level flags drive the checkbox: showCheckbox hides it everywhere when
 * zero, and selectMode decides whether every row gets one or only rows whose type is not 1. Both
 * setters redraw all rows, so a mode switch shows at once.
 */
package com.galvera.module_skydrive.function.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;

import java.util.List;

public class FolderAdapter extends BaseQuickAdapter<FileAndDirBean, BaseViewHolder> {
    int selectMode = 0;
    int showCheckbox = 0;

    @Override
    protected void convert(BaseViewHolder helper, FileAndDirBean item) {
        bindFolder(helper, item);
    }

    public FolderAdapter(int layoutResId) {
        super(R.layout.skydrive_item_main_folder, null);
    }

    public FolderAdapter(int layoutResId, @Nullable List<FileAndDirBean> data) {
        super(R.layout.skydrive_item_main_folder, data);
    }


    protected void bindFolder(BaseViewHolder helper, FileAndDirBean item) {

        helper.setText(R.id.tv_folder_name, StringUtils.checkNull(item.getName()));
        helper.setText(R.id.tv_folder_time, item.getUploadDateTime());
        helper.setImageResource(R.id.iv_folder, item.getHeadIcon());

        // Worked cases: showCheckbox 0 hides the box on every row; showCheckbox 1 with selectMode
        // 0 shows it on every row; showCheckbox 1 with selectMode 1 hides it on items of type 1
        // and shows it on the rest. In BaseQuickAdapter, setGone with true makes the view visible
        // and with false makes it gone.
        if (showCheckbox == 0) {
            helper.setGone(R.id.cb_select, false);
        } else {
            if (selectMode == 0) {
                helper.setGone(R.id.cb_select, true);
                if (item.isChecked()) {
                    // The checkbox image is the view's background, chosen from the checked flag
                    // and set on every bind, so recycled rows don't keep stale state.
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_press);
                } else {
                    helper.setBackgroundRes(R.id.cb_select, R.mipmap.base_list_checkbox_nor);
                }
            } else {
                if (item.getType() == 1) {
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
     * Any non-zero value turns the checkbox on, and the notify call rebinds every row so the
     * change is drawn.
     */
    public void setShowCheckbox(int showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }


}

/*
 * Binds UserFileDto items into rows of the main folder layout through BaseQuickAdapter. Each row
 * shows the file name, the upload time and an icon picked from the file name.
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

import java.util.List;

public class DifferentTypeFileAdapter extends BaseQuickAdapter<UserFileDto, BaseViewHolder> {

    public DifferentTypeFileAdapter(int layoutResId) {
        super(R.layout.skydrive_item_main_folder, null);
    }

    public DifferentTypeFileAdapter(@LayoutRes int layoutResId, @Nullable List<UserFileDto> data) {
        super(R.layout.skydrive_item_main_folder, data);
    }

    /**
     * checkNull guards both text fields. The icon comes from FileFormatHeadIconUtils using the
     * file name alone, so no other field of the item affects it.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserFileDto item) {
        helper.setText(R.id.tv_folder_name, StringUtils.checkNull(item.getFileName()));
        helper.setText(R.id.tv_folder_time, StringUtils.checkNull(item.getUploadDateTime()));
        helper.setImageResource(R.id.iv_folder,FileFormatHeadIconUtils.format(item.getFileName()));

    }

}

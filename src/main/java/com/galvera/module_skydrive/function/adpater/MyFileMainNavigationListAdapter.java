/*
 * Shows a mixed list in which each MultiItemEntity picks its row layout by its item type: level 0
 * uses the folder row and level 1 uses the file row. The constructor registers both layouts.
 * convert then switches on the row's view type, casts the item to the matching test bean and fills
 * that layout's name and time fields.
 */
package com.galvera.module_skydrive.function.adpater;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.testbean.FileTestBean;
import com.galvera.module_skydrive.function.bean.testbean.FolderTestBean;

import java.util.List;

public class MyFileMainNavigationListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MyFileMainNavigationListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.skydrive_item_main_folder);
        addItemType(TYPE_LEVEL_1, R.layout.skydrive_item_main_file);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts need TYPE_LEVEL_0 items to be FolderTestBean and TYPE_LEVEL_1 items to be
        // FileTestBean, or a ClassCastException is thrown. Other view types match no case and
        // leave the row unchanged.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                FolderTestBean folderTestBean = (FolderTestBean) item;
                helper.setText(R.id.tv_folder_name, folderTestBean.getFolderName());
                helper.setText(R.id.tv_folder_time, folderTestBean.getTime());
                break;
            case TYPE_LEVEL_1:
                FileTestBean fileTestBean = (FileTestBean) item;
                helper.setText(R.id.tv_name, fileTestBean.getFileName());
                helper.setText(R.id.tv_time, fileTestBean.getTime());
        }
    }
}

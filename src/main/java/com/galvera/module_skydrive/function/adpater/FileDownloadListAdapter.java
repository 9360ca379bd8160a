/*
 * Lists FileDownloadTaskEntity records in download rows with the name, an icon picked from the
 * name and a manage button. The button's label and color depend on whether a file already exists
 * at the entity's path, which is checked each time a row binds. Taps on the button reach the host
 * through BaseQuickAdapter's child-click callback.
 */
package com.galvera.module_skydrive.function.adpater;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.List;

public class FileDownloadListAdapter extends BaseQuickAdapter<FileDownloadTaskEntity, BaseViewHolder> {

    private Context context;


    public FileDownloadListAdapter(Context context, int layoutResId) {
        super(R.layout.skydrive_item_file_download, null);
        this.context = context;
    }

    public FileDownloadListAdapter(@LayoutRes int layoutResId, @Nullable List<FileDownloadTaskEntity> data) {
        super(R.layout.skydrive_item_file_download, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDownloadTaskEntity item) {
        helper.setText(R.id.tv_name, StringUtils.checkNull(item.getName()));

        RoundTextView tvManage = helper.getView(R.id.tv_manage);

        itemShowFileDatas(tvManage,item);

        // Registers the button so the host's item-child-click listener gets the view and row
        // position, separate from the row click.
        helper.addOnClickListener(R.id.tv_manage);

        helper.setImageResource(R.id.iv_icon,FileFormatHeadIconUtils.format(item.getName()));
    }


    /**
     * Checks the disk only at bind time, so a file that is added or removed later shows only after
     * the row rebinds.
     */
    private void itemShowFileDatas(RoundTextView tv, FileDownloadTaskEntity node){
        if(FileReadUtil.fileIsExists(node.getPath())){
            // File present: the label reads open, on a green background. Otherwise the label reads
            // download, on a blue background.
            tv.setText("打开");
            tv.getDelegate().setBackgroundColor(Color.parseColor("#01dda7"));
        }else{
            tv.setText("下载");
            tv.getDelegate().setBackgroundColor(Color.parseColor("#5d9ffa"));
        }
    }




}

/*
 * Binds one row per AppStoreInfoDto for apps that can be downloaded, showing name, rounded logo
 * and an action button. The button's label and color come from local state: whether the apk file
 * exists and whether the package is installed. Taps on the button are registered as child clicks,
 * so the host receives them through the library's child click listener rather than handling them
 * here.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;

public class StoreDownloadAdapter extends BaseQuickAdapter {

    private Context context;
    public StoreDownloadAdapter(Context context,int type) {
        super(R.layout.airportservice_item_store_download,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every row item is an AppStoreInfoDto.
        bindItem(helper, (AppStoreInfoDto) item);
    }

    protected void bindItem(BaseViewHolder holder, AppStoreInfoDto item) {

        holder.setText(R.id.tv_name, StringUtils.checkNull(item.getAppName()));
        // The button is a RoundTextView, whose color is set through its delegate so that the
        // rounded background is kept.
        RoundTextView roundTextView = holder.getView(R.id.tv_manage);

        // The state is checked again on every bind, so refreshing the list after a download or
        // install updates the label.
        updateActionButton(roundTextView, item);
        // Registers tv_manage with BaseQuickAdapter's child click mechanism.
        holder.addOnClickListener(R.id.tv_manage);

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideUtil.roundGlideImg(context, GlideUtil.getPicPath(item.getLogoAddress()), iv_icon);
    }

    /**
     * The file check comes first. An app named "Demo" is looked up at fileSavePath + "Demo.apk".
     * If the file is there and the package is installed, the button shows "打开"; if the file is
     * there but the package is not installed, it shows "安装"; with no file it shows "下载", even if
     * the package is installed. Each state gets its own background color.
     */
    private void updateActionButton(RoundTextView actionButton, AppStoreInfoDto item) {
        // 安装包已下载
        if (FileReadUtil.fileIsExists(AppInfoConstant.fileSavePath + item.getAppName() + ".apk")) {
            // 已安装
            if(ApkUtils.checkApkExist(context,item.getPackageName())){
                actionButton.setText("打开");
                actionButton.getDelegate().setBackgroundColor(Color.parseColor("#01dda7"));
            }else {
                actionButton.setText("安装");
                actionButton.getDelegate().setBackgroundColor(Color.parseColor("#787eea"));
            }
        } else {
            actionButton.setText("下载");
            actionButton.getDelegate().setBackgroundColor(Color.parseColor("#5d9ffa"));
        }
    }

}

/*
 * Binds the current user's lost reports: a status colour, text fields and every image in a
 * nine-photo grid. The adapter is each grid's delegate. A tap stores the tapped grid in
 * mCurrentClickNpl and calls photoPreviewWrapper, which builds a single-image or multi-image
 * preview intent from that grid. The preview needs write permission on external storage. If the
 * permission is missing, it is requested through EasyPermissions with request code
 * PRC_PHOTO_PREVIEW, the code the annotation on the wrapper also carries.
 */
package com.galvera.module_lost.function.adpater;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的遗失物品Adapter
 */

public class LostAndFoundMyAdapter extends BaseQuickAdapter<LostItemDto, BaseViewHolder> implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks{

    private static final int RC_ADD_MOMENT = 1;
    /**
     * Must match the value in the AfterPermissionGranted annotation; RC_ADD_MOMENT holds the same
     * value, 1.
     */
    private static final int PRC_PHOTO_PREVIEW = 1;
    private Activity context;
    /**
     * The grid that was tapped last; it stays null until the first tap.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    public LostAndFoundMyAdapter(Activity mContext) {
        super(R.layout.lost_item_lost_and_found_my,null);
        this.context = mContext;
    }

    public LostAndFoundMyAdapter(Activity mContext, int layoutResId, @Nullable List<LostItemDto> data) {
        super(R.layout.lost_item_lost_and_found_my, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostItemDto item) {
        // Only the exact status "未受理" gets the first colour; any other status, including null,
        // gets the second.
        if(item.getLostStatus()!=null&&item.getLostStatus().equals("未受理")){
            helper.setTextColor(R.id.tv_lost_status,context.getResources().getColor(R.color.textcolor_e96446));
        }else{
            helper.setTextColor(R.id.tv_lost_status,context.getResources().getColor(R.color.textcolor_5d9ffa));
        }

        helper.setText(R.id.tv_lost_status, StringUtils.checkNull(item.getLostStatus())) ;
        helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getLostSendTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_type, StringUtils.checkNull(item.getLostType()));
        helper.setText(R.id.tv_item_name, StringUtils.checkNull(item.getItemName()));
        helper.setText(R.id.tv_desc,  StringUtils.checkNull(item.getItemDescribe()) + "");
        // Joins the selected location and the free-text location with no separator between them.
        helper.setText(R.id.tv_location,  StringUtils.checkNull(item.getLostLocationSelect())+StringUtils.checkNull(item.getLostLocation()));

        BGANinePhotoLayout ninePhotoLayout = helper.getView(R.id.npl_item_moment_photos);
        // Set on every bind because row views are recycled between items.
        ninePhotoLayout.setDelegate(this);

        // Unlike the list adapter, this keeps every image path: "a,b,c" yields three entries.
        ArrayList<String> pics = new ArrayList<>();
        if(!StringUtils.isEmpty(item.getImgPath())){
            //设置图片
            helper.setGone(R.id.npl_item_moment_photos,true);
            if (item.getImgPath().contains(",")){
                String[] imgPaths = item.getImgPath().split(",");
                for (int i = 0; i < imgPaths.length; i++) {
                    pics.add(GlideUtil.getPicPath(imgPaths[i]));
                }
            }else {
                pics.add(GlideUtil.getPicPath(item.getImgPath()));
            }
            ninePhotoLayout.setData(pics);
        }else{
            // Hides the grid for items with no images, because its data is not reset in that case.
            helper.setGone(R.id.npl_item_moment_photos,false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stored in a field because photoPreviewWrapper takes no parameters and reads the grid
        // from here.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Does nothing if no grid has been tapped.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Folder under the external storage root where the preview screen saves images.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One image previews the tapped item. More than one image previews the whole list,
            // opened at the tapped index.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            context.startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The request goes through the activity with a rationale message; the grant result is
            // delivered to that activity's callbacks.
            EasyPermissions.requestPermissions(context, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}

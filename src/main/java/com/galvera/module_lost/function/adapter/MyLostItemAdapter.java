/*
 * Binds the current user's own lost-and-found records into list rows: it colours the status label,
 * fills the text fields and feeds every image path into a nine-grid photo layout. A tap on a grid
 * cell stores that layout in photoLayout and opens the photo picker's preview activity. A single
 * photo is previewed alone; several are previewed as a pageable set starting at the tapped
 * position. photoLayout is the state shared between the click callback and openPhotoPreview. The
 * permission callbacks have empty bodies.
 */
package com.galvera.module_lost.function.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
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

public class MyLostItemAdapter extends BaseQuickAdapter<LostItemDto,BaseViewHolder>
        implements
        BGANinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {

    /**
     * Used for colour lookups, for building the preview intent and for starting the preview
     * activity.
     */
    private Activity activity;
    //九宫格布局
    private BGANinePhotoLayout photoLayout;

    public MyLostItemAdapter(Activity activity) {
        super(R.layout.lost_item_lost_and_found_my,null);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostItemDto item) {

        // The null check comes before equals so that a missing status does not throw. "未受理" gets
        // one colour, and every other status, null included, gets the other.
        if (item.getLostStatus()!=null&&item.getLostStatus().equals("未受理")) {
            helper.setTextColor(R.id.tv_lost_status, activity.getResources().getColor(R.color.textcolor_e96446));
        }else{

            helper.setTextColor(R.id.tv_lost_status, activity.getResources().getColor(R.color.textcolor_5d9ffa));
        }
        // The location line joins the selected location and the free-text location with no
        // separator between them.
        helper.setText(R.id.tv_lost_status, StringUtils.checkNull(item.getLostStatus()))
                .setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getLostSendTime(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_type, StringUtils.checkNull(item.getLostType()))
                .setText(R.id.tv_item_name, StringUtils.checkNull(item.getItemName()))
                .setText(R.id.tv_desc, ""+StringUtils.checkNull(item.getItemDescribe()))
                .setText(R.id.tv_location, StringUtils.checkNull(item.getLostLocationSelect())+StringUtils.checkNull(item.getLostLocation()));


        BGANinePhotoLayout photos=(BGANinePhotoLayout)helper.getView(R.id.npl_item_moment_photos);
        // The delegate is set on every bind, so taps in any row's grid reach onClickNinePhotoItem
        // on this adapter.
        photos.setDelegate(this);
        // A fresh list is built on each bind, so a recycled row never keeps the previous item's
        // paths.
        ArrayList<String> imgDatas=new ArrayList<>();

        if(!StringUtils.isEmpty(item.getImgPath())){
            helper.setGone(R.id.npl_item_moment_photos, true);

            if(item.getImgPath().contains(",")){

                // Splitting "a,b,c" yields three entries, each passed through getPicPath, giving a
                // three-cell grid. String.split drops trailing empty entries.
                String[] imgs = item.getImgPath().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imgDatas.add(GlideUtil.getPicPath(imgs[i]));
                }
            }else {

                imgDatas.add(GlideUtil.getPicPath(item.getImgPath()));
            }
            photos.setData(imgDatas);
        }else {
            // When there is no image path, the grid is hidden and setData is not called for this
            // bind.
            helper.setGone(R.id.npl_item_moment_photos, false);
        }

    }


    /**
     * 点击九宫格图片
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The clicked layout is kept in a field because openPhotoPreview takes no arguments, which
        // EasyPermissions requires of an AfterPermissionGranted method. The preview reads the
        // count, data and clicked position from this field.
        photoLayout=ninePhotoLayout;
        openPhotoPreview();
    }

    /**
     * 查看九宫格图片
     */
    @AfterPermissionGranted( 1)
    private void openPhotoPreview() {
        // photoLayout is null until the first grid tap, so a call before any tap returns without
        // starting anything.
        if (photoLayout == null) {
            return;
        }

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                // 不设置图片保存目录
                .saveImgDir((File)null);
        // One item is previewed with previewPhoto using the clicked path. More than one is
        // previewed with the full list, starting at the clicked index.
        if (photoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(photoLayout.getCurrentClickItem());
        } else if (photoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(photoLayout.getData())
                    .currentPosition(photoLayout.getCurrentClickItemPosition());
        }
        // The intent is started whatever the item count, because the builder is created before the
        // count checks.
        activity.startActivity(photoPreviewIntentBuilder.build());
    }


    //申请权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Both EasyPermissions result callbacks are empty, so nothing happens here on grant or denial.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }
}

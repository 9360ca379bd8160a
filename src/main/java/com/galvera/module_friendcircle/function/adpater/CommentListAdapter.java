/*
 * Binds comment rows for a comment list. Each row shows the sender's avatar, the sender's name or
 * sender-and-reply-target, the content and the time, with a delete control only on the current
 * user's own comments. Attachments are split into a photo grid, a file area and a video thumbnail.
 * The adapter acts as the photo grid's delegate: a tap stores the tapped grid in mCurrentClickNpl,
 * and photoPreviewWrapper then opens the preview activity for it. Delete, file and video taps are
 * registered as child clicks for the owning screen to handle.
 */
package com.galvera.module_friendcircle.function.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.CommentListDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListAccessoryListDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CommentListAdapter extends BaseQuickAdapter<CommentListDto, BaseViewHolder> implements BGANinePhotoLayout.Delegate,EasyPermissions.PermissionCallbacks {

    private static final int PRC_PHOTO_PREVIEW = 1;
    private static final int RC_ADD_MOMENT = 1;
    /**
     * Grid that was tapped last; onClickNinePhotoItem sets it and photoPreviewWrapper reads it.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    private Context context;
    /**
     * Only this constructor stores the context that convert passes to GlideUtil and that
     * photoPreviewWrapper uses to start the preview. Both constructors ignore layoutResId and
     * always use the comment item layout.
     */
    public CommentListAdapter(Context context,int layoutResId) {
        super(R.layout.friendcircle_comment_item_layout, null);
        this.context = context;
    }

    public CommentListAdapter(int layoutResId, @Nullable List<CommentListDto> data) {
        super(R.layout.friendcircle_comment_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListDto item) {

        // Rows are recycled, so both branches set the delete control's visibility; only the
        // sender's own rows register it for child clicks.
        if (OperateUserInfoSPUtil.getUserId() == item.getSenderId()){
            helper.setVisible(R.id.tv_delete, true);
            helper.addOnClickListener(R.id.tv_delete);
        }else {
            helper.setVisible(R.id.tv_delete, false);
        }
        ImageView img = (ImageView) helper.getView(R.id.comment_item_logo);
        GlideUtil.setRounCircleHeadIcon(context,item.getSenderAvatar(),img);
        // With a reply target the name reads sender回复target, so sender A replying to B shows A回复B;
        // otherwise only the sender's name is shown.
        if (item.getReplyNickname() != null){
            helper.setText(R.id.comment_item_userName,StringUtils.checkNull(item.getSenderNickname()) +"回复"+ StringUtils.checkNull(item.getReplyNickname()));
        }else {
            helper.setText(R.id.comment_item_userName,""+StringUtils.checkNull(item.getSenderNickname()));
        }
        helper.setText(R.id.comment_item_content,""+StringUtils.checkNull(item.getContent()));
        helper.setText(R.id.comment_item_time,""+StringUtils.checkNull(item.getCreateTime()));
        BGANinePhotoLayout mequipmentImg = (BGANinePhotoLayout) helper.getView(R.id.npl_item_moment_photos);
        mequipmentImg.setDelegate(this);
        ArrayList<String> images = new ArrayList<>();
        List<MessageListAccessoryListDto> messageListAccessoryListDtoList = item.getAccessoryList();
        // Each attachment overwrites the visibility of the three areas, so the last attachment's
        // type decides which one stays visible, except that the photo grid is shown again after
        // the loop whenever images holds a URL.
        if (messageListAccessoryListDtoList != null && messageListAccessoryListDtoList.size() > 0) {
            //有附件
            helper.setGone(R.id.npl_item_moment_photos, true);
            for (int i = 0; i < messageListAccessoryListDtoList.size(); i++) {
                final MessageListAccessoryListDto bean = messageListAccessoryListDtoList.get(i);
                // A switch on a null type throws NullPointerException, and a type other than the
                // three cases leaves the areas as they were.
                switch (bean.getType()) {
                    case "IMAGE":
                        //图片
                        helper.setGone(R.id.npl_item_moment_photos, true);
                        helper.setGone(R.id.ll_file, false);
                        helper.setGone(R.id.fl_video, false);
                        // Each image's file id is turned into a URL and collected, and the grid
                        // receives the whole list after the loop.
                        String url = GlideUtil.getPicPath(bean.getFileId());
                        images.add(url);
                        break;
                    case "FILE":
                        //文件
                        helper.setGone(R.id.npl_item_moment_photos, false);
                        helper.setGone(R.id.ll_file, true);
                        helper.setGone(R.id.fl_video, false);
                        helper.setText(R.id.tv_file_name, ""+bean.getName());
                        break;
                    case "VIDEO":
                        //视频
                        helper.setGone(R.id.npl_item_moment_photos, false);
                        helper.setGone(R.id.ll_file, false);
                        helper.setGone(R.id.fl_video, true);
                        ImageView imageView = (ImageView) helper.getView(R.id.iv_thumbnail);
                        String videoUrl = GlideUtil.getPicPath(bean.getThumbnail());
                        GlideUtil.setImageView(context, videoUrl, imageView);
                        break;

                }
            }
            // Example: attachments IMAGE then FILE end the loop with the grid hidden and the file
            // area shown, and this check then leaves both visible.
            if (!images.isEmpty()) {
                helper.setGone(R.id.npl_item_moment_photos, true);
            }
            mequipmentImg.setData(images);
        } else {
            //没有图片 也没有文件
            helper.setGone(R.id.npl_item_moment_photos, false);
            helper.setGone(R.id.ll_file, false);
            helper.setGone(R.id.fl_video, false);
        }
        // Registered for every row regardless of its attachments; the screen's item-child-click
        // listener decides what a tap on the file or video area does.
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnClickListener(R.id.fl_video);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * @param requestCode  权限请求的识别码
     * @param perms        申请成功的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * @param requestCode  权限请求的识别码
     * @param perms        拒绝的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {


    }
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stores the tapped grid before calling photoPreviewWrapper, which reads it from the field
        // rather than from a parameter.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    @AfterPermissionGranted(RC_ADD_MOMENT)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }

        File downloadDir =null;

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                .saveImgDir(downloadDir);
        // One image opens a single preview of the tapped photo. More than one opens the whole list
        // at the tapped index, so tapping the third of five starts at position 2, and with zero
        // items neither branch runs.
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                    .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition());
        }
        context.startActivity(photoPreviewIntentBuilder.build());
    }
}

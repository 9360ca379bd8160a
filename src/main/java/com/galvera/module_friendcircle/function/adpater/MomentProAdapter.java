/*
 * Binds MessageListDto items to the same moment row layout: the display name falls back from
 * nickname to job number to fixed text, a delete button appears only on the current user's own
 * posts, and like state and counts come straight from the item. Attachments from the accessory
 * list drive an image grid, a file row or a video thumbnail, with visibility set by each entry in
 * turn. Delete, share, like, comment, file and video views are registered as child click targets
 * for the host. A photo tap goes from onClickNinePhotoItem, which stores the grid, through
 * photoPreviewWrapper's null check to showPic, which builds and starts the preview.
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
import com.galvera.module_friendcircle.function.bean.dto.MessageListAccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MomentProAdapter extends BaseQuickAdapter<MessageListDto, BaseViewHolder> implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private static final int RC_ADD_MOMENT = 1;
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Taken from the constructor or, if null, from the first bound row's view; used for image
     * loading and starting the preview.
     */
    private Context context;

    public MomentProAdapter(Context context, int layoutResId) {
        super(R.layout.friendcircle_item_moment, null);
        this.context = context;
    }

    /**
     * Leaves context null; convert fills it from the row view.
     */
    public MomentProAdapter(int layoutResId, @Nullable List<MessageListDto> data) {
        super(R.layout.friendcircle_item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListDto item) {
        if (context == null) {
            context = helper.itemView.getContext();
        }
        ImageView head = helper.getView(R.id.head);
        GlideUtil.setRounCircleHeadIcon(context, item.getAvatar(), head);
        // A non-null nickname wins even when empty; otherwise the job number, otherwise the fixed
        // placeholder. Example: nickname null and job number "A12" show "A12".
        if (item.getNickname() != null) {
            helper.setText(R.id.tv_name, "" + StringUtils.checkNull(item.getNickname()));

        } else if (item.getJobNo() != null) {
            helper.setText(R.id.tv_name, "" + StringUtils.checkNull(item.getJobNo()));
        } else {
            helper.setText(R.id.tv_name, "无昵称");
        }
        helper.setText(R.id.tv_dep, "" + StringUtils.checkNull(item.getDeptName()));
        // Only the author's own post gets a visible delete button and a click registration for it.
        if (OperateUserInfoSPUtil.getUserId() == item.getUserId()) {
            helper.setVisible(R.id.tv_delete, true);
            helper.addOnClickListener(R.id.tv_delete);
        } else {
            helper.setVisible(R.id.tv_delete, false);
        }


        // The creation time is shown as received, without the date conversion MomentAdapter
        // applies.
        helper.setText(R.id.tv_time, StringUtils.checkNull(item.getCreateTime()));
        int commentCount = item.getCommentCount();
        // A count of zero or less hides the badge; its text is still set so the hidden view
        // matches the item.
        if (commentCount > 0) {
            helper.setVisible(R.id.tv_comment_count, true);
            helper.setText(R.id.tv_comment_count, "" + commentCount);
        } else {
            helper.setVisible(R.id.tv_comment_count, false);
            helper.setText(R.id.tv_comment_count, "" + commentCount);
        }

        // The liked icon follows the item's flag instead of scanning a liker list against the user
        // id.
        if (item.isLikedEnable()) {
            helper.setBackgroundRes(R.id.iv_likes, R.mipmap.friendcircle_moments_icon_like_press);
        } else {
            helper.setBackgroundRes(R.id.iv_likes, R.mipmap.friendcircle_moments_icon_like_nor);
        }
        // With zero likes the count view is hidden but keeps its earlier text.
        if (item.getLikeCount() > 0) {
            helper.setVisible(R.id.tv_likes_count, true);
            helper.setText(R.id.tv_likes_count, "" + item.getLikeCount());
        } else {
            helper.setVisible(R.id.tv_likes_count, false);
        }
        helper.setText(R.id.tv_content, "" + StringUtils.checkNull(item.getTextContent()));
        helper.addOnClickListener(R.id.ll_btn_share);
        helper.addOnClickListener(R.id.ll_btn_like);
        helper.addOnClickListener(R.id.ll_btn_msg);
        BGANinePhotoLayout contentImg = helper.getView(R.id.npl_item_moment_photos);
        contentImg.setDelegate(this);
        List<String> strings = new ArrayList<>();
        List<MessageListAccessoryListDto> accessoryList = item.getAccessoryList();
        // A null or empty list hides all three attachment areas, so a recycled row shows none.
        if (accessoryList == null || accessoryList.size() <= 0) {
            helper.setGone(R.id.npl_item_moment_photos, false);
            helper.setGone(R.id.ll_file, false);
            helper.setGone(R.id.fl_video, false);

        } else {
            // Every entry resets all three areas, so the last recognised type decides what is
            // shown. Example: [IMAGE, IMAGE] shows a two-photo grid, while [IMAGE, FILE] shows the
            // file row even though one image was collected.
            for (int i = 0; i < accessoryList.size(); i++) {
                MessageListAccessoryListDto messageListAccessoryListDto = accessoryList.get(i);

                switch (messageListAccessoryListDto.getType()) {
                    /**
                     * 图片
                     */
                    case "IMAGE":
                        helper.setGone(R.id.npl_item_moment_photos, true);
                        helper.setGone(R.id.ll_file, false);
                        helper.setGone(R.id.fl_video, false);
                        // Builds the image address from the file id through GlideUtil.getPicPath.
                        strings.add(GlideUtil.getPicPath(messageListAccessoryListDto.getFileId()));
                        break;
                    /**
                     * 文件
                     */
                    case "FILE":
                        helper.setGone(R.id.npl_item_moment_photos, false);
                        helper.setGone(R.id.ll_file, true);
                        helper.setGone(R.id.fl_video, false);
                        // With several files, only the last one's name stays on the row.
                        helper.setText(R.id.tv_file_name, "" + messageListAccessoryListDto.getName());
                        break;
                    /**
                     * 视频
                     */
                    case "VIDEO":
                        helper.setGone(R.id.npl_item_moment_photos, false);
                        helper.setGone(R.id.ll_file, false);
                        helper.setGone(R.id.fl_video, true);
                        ImageView ivThumbnail = helper.getView(R.id.iv_thumbnail);
                        // The thumbnail id is turned into a path the same way as images, then
                        // loaded into the video frame.
                        GlideUtil.setImageView(context, GlideUtil.getPicPath(messageListAccessoryListDto.getThumbnail()), ivThumbnail);
                        break;
                }
            }
            // The grid gets every collected image, or an empty list when no IMAGE entry was
            // present.
            contentImg.setData(strings);
        }
        // Registered on every row, whether or not these views are visible.
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnClickListener(R.id.fl_video);
    }


    /**
     * The grid tapped last, set by the click callback and read by showPic.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();

    }

    /**
     * EasyPermissions may call this again after request code RC_ADD_MOMENT is granted, so the null
     * check covers a call that comes before any tap.
     */
    @AfterPermissionGranted(RC_ADD_MOMENT)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        showPic();
    }

    private void showPic() {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                .saveImgDir((File) null); // 保存图片的目录

        // One photo previews the tapped item; several open the full list at the tapped index, e.g.
        // position 1 for the second of three.
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData()) // 当前预览的图片路径集合
                    .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引位置
        }
        context.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Grant and denial results are not acted on for any request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}

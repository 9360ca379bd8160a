/*
 * Binds each SocialCircleMomentBean to a moment row: avatar, name, department, formatted time,
 * comment and like counts, text, and a nine-photo grid built from a comma-separated path list.
 * Share, like and comment buttons are registered as child click targets, so the host's child-click
 * listener receives those taps. A photo tap reaches onClickNinePhotoItem, which stores the tapped
 * grid in mCurrentClickNpl before photoPreviewWrapper reads it to open the preview activity.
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
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.dto.LikeUserDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Context is used for Glide loading and for starting the preview activity; it comes from the
 * constructor or, when null, from the first bound row's view.
 */
public class MomentAdapter extends BaseQuickAdapter<SocialCircleMomentBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private static final int RC_ADD_MOMENT = 1;
    private static final int PRC_PHOTO_PREVIEW = 1;
    private Context context;
    /**
     * Refreshed from OperateUserInfoSPUtil on every convert call and compared with each liker's
     * id.
     */
    private long userId;

    /**
     * Keeps the given context; the row layout is fixed to friendcircle_item_moment and the adapter
     * starts without data.
     */
    public MomentAdapter(Context context, int layoutResId) {
        super(R.layout.friendcircle_item_moment, null);
        this.context = context;
    }

    /**
     * Leaves context null; convert fills it from the row view before any use.
     */
    public MomentAdapter(int layoutResId, @Nullable List<SocialCircleMomentBean> data) {
        super(R.layout.friendcircle_item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialCircleMomentBean item) {
        if (context == null) {
            context = helper.itemView.getContext();
        }
        ImageView head = helper.getView(R.id.head);
        GlideUtil.setRounCircleHeadIcon(context, item.getChatHead(), head);
        helper.setText(R.id.tv_name, "" + StringUtils.checkNull(item.getPublishUserName()));
        helper.setText(R.id.tv_dep, "" + StringUtils.checkNull(item.getPublishDeptName()));
        helper.setText(R.id.tv_time, DateTool.getYMDHMDFROMT(item.getPublishDate()));
        List<?> socialCircleComments = item.getSocialCircleComments();
        // The badge shows only for one or more comments; with a null or empty list it is hidden
        // and its text cleared, so a recycled row keeps no earlier count.
        if (socialCircleComments != null && socialCircleComments.size() > 0) {
            helper.setVisible(R.id.tv_comment_count, true);
            helper.setText(R.id.tv_comment_count, "" + socialCircleComments.size());
        } else {
            helper.setVisible(R.id.tv_comment_count, false);
            helper.setText(R.id.tv_comment_count, "");
        }
        List<LikeUserDto> likeUserList = item.getLikeUserList();
        userId = OperateUserInfoSPUtil.getUserId();
        if (likeUserList != null && likeUserList.size() > 0) {
            helper.setVisible(R.id.tv_likes_count, true);
            helper.setText(R.id.tv_likes_count, "" + likeUserList.size());
            // Stops at the first liker whose id equals the current user and shows the pressed
            // icon; each non-matching liker before it sets the normal icon. Example: likers [5, 9]
            // and user 9 end on pressed, while user 7 ends on normal.
            for (int i = 0; i < likeUserList.size(); i++) {
                if (likeUserList.get(i).getUserId() == userId){
                    helper.setBackgroundRes(R.id.iv_likes, R.mipmap.friendcircle_moments_icon_like_press);
                    break;
                }else {
                    helper.setBackgroundRes(R.id.iv_likes, R.mipmap.friendcircle_moments_icon_like_nor);
                }
            }

        } else {
            // With no likers, the count is hidden and the icon reset, which recycled rows need.
            helper.setVisible(R.id.tv_likes_count, false);
            helper.setBackgroundRes(R.id.iv_likes, R.mipmap.friendcircle_moments_icon_like_nor);
        }
        helper.setText(R.id.tv_content, "" + StringUtils.checkNull(item.getPublishMsg()));
        // These ids are delivered to the host through BaseQuickAdapter's child-click listener.
        helper.addOnClickListener(R.id.ll_btn_share);
        helper.addOnClickListener(R.id.ll_btn_like);
        helper.addOnClickListener(R.id.ll_btn_msg);
        BGANinePhotoLayout contentImg = helper.getView(R.id.npl_item_moment_photos);
        // Routes grid taps to onClickNinePhotoItem below.
        contentImg.setDelegate(this);
        List<String> strings = new ArrayList<>();
        if (item.getPublishFilePath() != null) {
            helper.setGone(R.id.npl_item_moment_photos, true);
            // Each comma-separated segment becomes one download URL carrying the publish id and
            // that segment, in order; "a.jpg,b.jpg" gives two grid entries, a path without a comma
            // gives one.
            if (item.getPublishFilePath().contains(",")) {
                String[] split = item.getPublishFilePath().split(",");
                for (int i = 0; i < split.length; i++) {
                    String url = "https://social.example/api/travel-service/travel/socialCircle/getSocialDetailOneFile?id=" + item.getPublishId() + "&url=" + split[i];
                    strings.add(url);
                }
            } else {
                String url = "https://social.example/api/travel-service/travel/socialCircle/getSocialDetailOneFile?id=" + item.getPublishId() + "&url=" + item.getPublishFilePath();
                strings.add(url);
            }
            contentImg.setData(strings);
        } else {
            helper.setGone(R.id.npl_item_moment_photos, false);
        }
    }


    /**
     * The grid tapped most recently, shared between the click callback and the preview method.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();

    }

    /**
     * The annotation ties this method to request code RC_ADD_MOMENT, so EasyPermissions can call
     * it again once that request is granted.
     */
    @AfterPermissionGranted(RC_ADD_MOMENT)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                .saveImgDir((File) null); // 保存图片的目录

        // One photo previews the tapped item alone; several preview the whole list opened at the
        // tapped index, e.g. tapping the third of four starts at position 2.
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

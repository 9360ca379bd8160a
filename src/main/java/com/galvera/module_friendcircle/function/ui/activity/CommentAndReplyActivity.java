/*
 * Shows one friend-circle moment with its pictures, comments and likes, and lets the user post a
 * comment or reply with at most one attached picture. addBusiness reads the moment id from the
 * intent and asks CommentAndReplyPresenter for data. generateDataSuccess stores momentBean, fills
 * the header through showDetail and rebuilds the comment list from formateData. Both bottom-sheet
 * dialogs reuse the bottomSheetDialog and mPhotosSnpl fields, and the picker callbacks and
 * onActivityResult act on whichever dialog was opened last. Posting goes through uploadMuilFile to
 * presenter.addCommentMsg, and a successful post reloads the whole moment.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.roundview.RoundRelativeLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.CommentExpandableListView;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.CommentExpandAdapter;
import com.galvera.module_friendcircle.function.adpater.LikePeopleAdapter;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;
import com.galvera.module_friendcircle.function.bean.dto.LikeUserDto;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyContract;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the delegate for both the read-only header photo grid and
 * the editable photo grid inside the dialogs, and receives storage and camera permission results.
 */
public class CommentAndReplyActivity extends BaseActivity implements BGANinePhotoLayout.Delegate
        , BGASortableNinePhotoLayout.Delegate, CommentAndReplyContract.View, EasyPermissions.PermissionCallbacks {
    private SwipeRefreshLayout refreshLayout;

    private MyToolbar toolbar;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvDep;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvContent;

    private TextView tvCommentMsg;

    private BGANinePhotoLayout ninePhotoLayout;

    private CommentExpandableListView expandableListView;
    private LinearLayout llBtnShare;
    private LinearLayout llBtnMsg;
    private LinearLayout llBtnLikes;
    private TextView tvSharesCount;
    private TextView tvMsgCount;
    private TextView tvLikesCount;
    private ImageView ivShareIndicator;
    private ImageView ivMommentIndicator;
    private ImageView ivLikesIndicator;

    private LinearLayout llDetailComments;/*下面的评论区块*/
    private LinearLayout llBottomAddMsg;/*底部的发表评论*/

    private RoundRelativeLayout rlLikes;
    private GridView gvLikes;

    /**
     * Created in addBusiness; every load and every post goes through it, so nothing may call
     * loadData before addBusiness has run.
     */
    private CommentAndReplyPresenter presenter;
    private long publishId;//朋友圈id
    private long userId;//当前登陆用户id
    private long commentUserId;//回复给某人
    private long replyUserId;
    private long parentCommentId;
    /**
     * Null until the first generateDataSuccess, then replaced on every reload; the reply dialog
     * and the likes tab read their data from it.
     */
    private SocialCircleMomentBean momentBean;
    /**
     * Holds only the most recently opened comment or reply sheet, which its send button dismisses.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * A new adapter is built on every load instead of updating the old one.
     */
    private CommentExpandAdapter adapter;
    /**
     * Points at the photo grid of the latest dialog; the picker results in onActivityResult are
     * written into this grid.
     */
    private BGASortableNinePhotoLayout mPhotosSnpl;


    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_comment_reply_list;
    }

    /**
     * Only looks up views here; all listeners are attached in addListener.
     */
    @Override
    public void initView(View view) {

        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleText("" + getResources().getString(R.string.friendcircle_app_name));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        ivHead = (CircleImageView) view.findViewById(R.id.head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvDep = (TextView) view.findViewById(R.id.tv_dep);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCommentMsg = (TextView) view.findViewById(R.id.tv_comment_msg);

        ninePhotoLayout = (BGANinePhotoLayout) view.findViewById(R.id.npl_item_moment_photos);
        expandableListView = (CommentExpandableListView) view.findViewById(R.id.detail_page_lv_comment);

        llBtnShare = (LinearLayout) view.findViewById(R.id.ll_btn_share);
        llBtnMsg = (LinearLayout) view.findViewById(R.id.ll_btn_msg);
        llBtnLikes = (LinearLayout) view.findViewById(R.id.ll_btn_like);
        tvSharesCount = (TextView) view.findViewById(R.id.tv_shares_count);
        tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);
        tvLikesCount = (TextView) view.findViewById(R.id.tv_likes_count);
        ivShareIndicator = (ImageView) view.findViewById(R.id.iv_indicator_share);
        ivMommentIndicator = (ImageView) view.findViewById(R.id.iv_indicator_moment);
        ivLikesIndicator = (ImageView) view.findViewById(R.id.iv_indicator_likes);

        llDetailComments = (LinearLayout) view.findViewById(R.id.detail_page_comment_container);
        rlLikes = (RoundRelativeLayout) view.findViewById(R.id.rl_likes);
        gvLikes = (GridView) view.findViewById(R.id.gv_likes);

        llBottomAddMsg = (LinearLayout) view.findViewById(R.id.ll_bottom_add_comments);


    }

    /**
     * The message and like buttons switch between the comment section and the like grid through
     * showLikes; the toolbar's left title closes the screen.
     */
    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCommentMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog();
            }
        });

        //点击回复的按钮
        llBtnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLikes(false);
            }
        });

        llBtnLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLikes(true);
            }
        });

    }

    @Override
    public void addBusiness(Context context) {
        setEmployee(true);

        userId = OperateUserInfoSPUtil.getUserId();
        // The extra must be present: a missing value gives a null Long, and unboxing it into the
        // long field throws.
        publishId = (Long) getIntent().getExtras().getSerializable("publishId");
        presenter = new CommentAndReplyPresenter(this);
        // Loads once on start, and the pull-to-refresh listener below repeats the same request;
        // generateDataSuccess or loadFail stops the spinner.
        loadData();
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    private void loadData() {
        presenter.generateData(publishId);
    }

    /**
     * Binds the formatted comments as the groups of the expandable list and wires the clicks.
     * Tapping a group opens the reply dialog for that comment.
     */
    private void initExpandableListView(final List<SocialCirlceCommentsBean> commentList) {
        expandableListView.setGroupIndicator(null);
        // 创建并设置Adapter
        adapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(adapter);
        //展开全部
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        //一级子项点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                parent.isGroupExpanded(groupPosition);
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentList.get(groupPosition).getCommentId());
                SocialCirlceCommentsBean socialCirlceCommentsBean = commentList.get(groupPosition);
                showReplyDialog(socialCirlceCommentsBean, groupPosition);
                // Returning true consumes the click, so the list never collapses the group that
                // was expanded above.
                return true;
            }
        });

        //二级列表设置item点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Toast.makeText(CommentAndReplyActivity.this, "点击了回复", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        //分组展开
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }


    //评论布局
    private void showCommentDialog() {
        // Opens a bottom sheet for a top-level comment. The parent id and the user id text are
        // both sent as null, and the reply-to id is the current user's own id.
        bottomSheetDialog = new BottomSheetDialog(this);
        //需要给bottomSheetDialog 设置一个布局才会生成相应的实例对象，这样才不会报空指针异常。
        View view = LayoutInflater.from(this).inflate(R.layout.friendcircle_pop_reply_add, null);
        final EditText commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        mPhotosSnpl = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_moment_add_photos);
        final Button bt_comment = (Button) view.findViewById(R.id.btn_bottom);
        bt_comment.setText("发布");
        // Each comment can carry at most one picture. The same limit later sets how many photos
        // the picker may still choose.
        mPhotosSnpl.setMaxItemCount(1);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        bottomSheetDialog.setContentView(view);
        // The behavior is taken from the sheet's container, which exists only after
        // setContentView. Measuring with zero (unspecified) specs gives the full content height,
        // so the sheet peeks at its whole content.
        BottomSheetBehavior from = BottomSheetBehavior.from((View) view.getParent());
        view.measure(0, 0);
        from.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    //传值后，调用Dismiss()方法
                    bottomSheetDialog.dismiss();
                    // momentBean is set only in generateDataSuccess; until then the id from the
                    // starting intent is used. addCommentMsgSuccess or loadFail closes the loading
                    // dialog shown below.
                    long publishId = momentBean != null ? momentBean.getPublishId() : CommentAndReplyActivity.this.publishId;
                    long commentUserId = userId;
                    // These are local file paths from the picker; an empty list leads to a post
                    // with no file part.
                    ArrayList<String> objects = mPhotosSnpl.getData();
                    showLoadingDialog();
                   // The current user id becomes the reply-to id, and the type is JPG for every
                   // attached file.
                   uploadMuilFile(publishId, null, commentUserId, null, content, objects, MediaTypeConstant.MEDIA_TYPE_JPG);
                } else {
                    Toast.makeText(CommentAndReplyActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button's color changes; the send handler makes its own check on the
                // trimmed text.
                if (TextUtils.isEmpty(s)) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Opens the same sheet layout as showCommentDialog, but as a reply to the comment at position,
     * without setting a peek height and without showing the loading dialog.
     */
    private void showReplyDialog(final SocialCirlceCommentsBean bean, final int position) {
        bottomSheetDialog = new BottomSheetDialog(this);
        //需要给bottomSheetDialog 设置一个布局才会生成相应的实例对象，这样才不会报空指针异常。
        View view = LayoutInflater.from(this).inflate(R.layout.friendcircle_pop_reply_add, null);
        final EditText commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        mPhotosSnpl = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_moment_add_photos);
        final Button bt_comment = (Button) view.findViewById(R.id.btn_bottom);
        bt_comment.setText("发布");
        // The hint names the comment's reply user when there is one, otherwise its author; a null
        // bean keeps the layout's default hint.
        if (bean != null && bean.getReplyUserName() != null) {
            commentText.setHint("回复 " + StringUtils.checkNull(bean.getReplyUserName()) + " 的评论:");
        } else if (bean != null) {
            //生成回复某人的评论
            commentText.setHint("回复 " + StringUtils.checkNull(bean.getCommentUserName()) + " 的评论:");
        }
        mPhotosSnpl.setMaxItemCount(1);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);

        bottomSheetDialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    //传值后，调用Dismiss()方法
                    bottomSheetDialog.dismiss();
                    // momentBean is non-null here, because this dialog can only be opened from the
                    // comment list, and that list is built in generateDataSuccess only after
                    // momentBean has been set.
                    long publishId = momentBean.getPublishId();
                    // position indexes momentBean's comment list directly. This holds because
                    // formateData keeps every comment in its original order, so a group position
                    // equals a list index. This value is the tapped comment's id, sent as the
                    // parent id string.
                    long commentId = momentBean.getSocialCircleComments().get(position).getCommentId();
                    long commentUserId = momentBean.getSocialCircleComments().get(position).getCommentUserId();
                    String userIdText = "" + userId;
                    ArrayList<String> objects = mPhotosSnpl.getData();
                    // Sends the tapped comment's id as the parent, its author as the reply-to
                    // user, and the current user id as text.
                    uploadMuilFile(publishId,commentId+"",commentUserId,userIdText,content,objects,MediaTypeConstant.MEDIA_TYPE_JPG);
                 } else {
                    Toast.makeText(CommentAndReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the comment dialog, text of one or two characters keeps the inactive
                // color, although the send handler accepts any non-blank text.
                if (TextUtils.isEmpty(s) || s.length() <= 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bottomSheetDialog.show();
    }

    /*加载数据完成回调*/
    @Override
    public void generateDataSuccess(SocialCircleMomentBean momentBean) {
        //关闭刷新
        refreshLayout.setRefreshing(false);
        // The bean is stored before the list is rebuilt, so reply dialogs opened from the new
        // groups index the same data.
        this.momentBean = momentBean;
        showDetail(momentBean);
        // The reply-parent names are filled in before the list is bound, because the adapter
        // receives the already formatted beans.
        initExpandableListView(formateData(momentBean));
    }

    /*添加评论回调*/
    @Override
    public void addCommentMsgSuccess(SocialCirlceCommentsBean bean) {
        // Closes the loading dialog in every case. Only a non-null result shows the success toast
        // and reloads, which rebuilds the header and the list.
        dismissDialog();
        if (bean != null) {
            ToastUtils.showShortToast("评论成功");
            loadData();
        }
    }

    /**
     * Closes the loading dialog and stops the refresh spinner, so a failed load or post never
     * leaves either one running.
     */
    @Override
    public void loadFail(String error) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Remembers which read-only grid was tapped, so photoPreviewWrapper knows which pictures to
     * show.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The clicked position and models are not passed on, because photoPreviewWrapper reads
        // them back from the stored layout.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }


    /**
     * Fills the header from the moment and turns publishFilePath into image URLs for the
     * nine-photo grid.
     */
    private void showDetail(SocialCircleMomentBean socialCircleMomentBean) {
        GlideUtil.setRounCircleHeadIcon(this, socialCircleMomentBean.getChatHead(), ivHead);
        tvName.setText(StringUtils.checkNull(socialCircleMomentBean.getPublishUserName()));
        tvDep.setText(StringUtils.checkNull(socialCircleMomentBean.getPublishDeptName()));
        tvContent.setText("" + StringUtils.checkNull(socialCircleMomentBean.getPublishMsg()));
        tvTime.setText(DateTool.getYMDHMDFROMT(socialCircleMomentBean.getPublishDate()));

        ArrayList<String> imglist = new ArrayList<>();
        String publishFilePath = socialCircleMomentBean.getPublishFilePath();
        imglist.clear();
        if (!StringUtils.isEmpty(publishFilePath)) {
            // Each comma-separated stored path becomes one URL on a fixed download endpoint, with
            // the moment id added. For example, "a.jpg,b.jpg" yields two images, a single path
            // yields one, and an empty path yields an empty grid.
            if (publishFilePath.contains(",")) {
                String[] split = publishFilePath.split(",");
                for (int i = 0; i < split.length; i++) {
                    imglist.add("https://files.example/api/travel-service/travel/socialCircle/getSocialDetailOneFile?id="
                            + socialCircleMomentBean.getPublishId() + "&url=" + split[i]);
                }
            } else {
                imglist.add("https://files.example/api/travel-service/travel/socialCircle/getSocialDetailOneFile?id="
                        + socialCircleMomentBean.getPublishId() + "&url=" + publishFilePath);
            }
        }
        // setData replaces the grid's contents on every reload, so old images do not build up.
        ninePhotoLayout.setDelegate(this);
        ninePhotoLayout.setData(imglist);
        // The counts are only written when their lists are non-empty; otherwise the text views
        // keep whatever they showed before.
        if (socialCircleMomentBean.getLikeUserList() != null && socialCircleMomentBean.getLikeUserList().size() != 0) {
            tvLikesCount.setText("" + socialCircleMomentBean.getLikeUserList().size());
        }
        if (socialCircleMomentBean.getSocialCircleComments() != null && socialCircleMomentBean.getSocialCircleComments().size() != 0) {
            tvMsgCount.setText("" + socialCircleMomentBean.getSocialCircleComments().size());
        }
    }

    /**
     * For a single picture it previews only the tapped one. For several it passes the whole list
     * and starts at the tapped index. With no pictures the intent is built without any photos.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir((File) null);
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                    .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition());
        }

        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * true shows the like grid with its indicator and hides the comment section and the bottom
     * input bar; false reverses all of these. An adapter is built from a copy of the like users on
     * every switch, and the copy is empty while momentBean is null.
     */
    private void showLikes(boolean show) {
        if (show) {
            ivLikesIndicator.setVisibility(View.VISIBLE);
            ivMommentIndicator.setVisibility(View.INVISIBLE);
            rlLikes.setVisibility(View.VISIBLE);
            llDetailComments.setVisibility(View.GONE);
            llBottomAddMsg.setVisibility(View.GONE);
            ArrayList<LikeUserDto> likeUidsList = new ArrayList<>();
            likeUidsList.clear();
            if (momentBean != null && momentBean.getLikeUserList() != null &&
                    momentBean.getLikeUserList().size() > 0) {
                likeUidsList.addAll(momentBean.getLikeUserList());
            }
            LikePeopleAdapter likePeopleAdapter = new LikePeopleAdapter(this, likeUidsList);
            gvLikes.setAdapter(likePeopleAdapter);
        } else {
            ivMommentIndicator.setVisibility(View.VISIBLE);
            ivLikesIndicator.setVisibility(View.INVISIBLE);
            rlLikes.setVisibility(View.GONE);
            llDetailComments.setVisibility(View.VISIBLE);
            llBottomAddMsg.setVisibility(View.VISIBLE);
        }
    }



    //整理数据，回复某人的数据
    private List<SocialCirlceCommentsBean> formateData(SocialCircleMomentBean momentBean) {
        // For each comment that has a reply user name, finds the comment whose id equals its
        // parent id. It stores that comment's author name, or that comment's reply user name when
        // the author is null, as the reply-parent name. For example, a reply with parent id 5 gets
        // the name of comment 5. Order and count stay the same as the source list, and each
        // comment is compared with every other one. If several comments share the id, the last
        // match wins.
        List<SocialCirlceCommentsBean> resultList = new ArrayList<>();
        resultList.clear();
        List<SocialCirlceCommentsBean> socialCircleComments = momentBean.getSocialCircleComments();
        if (socialCircleComments != null && socialCircleComments.size() > 0) {
            for (int i = 0; i < socialCircleComments.size(); i++) {
                SocialCirlceCommentsBean bean = socialCircleComments.get(i);
                if (bean.getReplyUserName() != null) {
                    long parentCommentId = bean.getParentCommentId();
                    for (int j = 0; j < socialCircleComments.size(); j++) {
                        SocialCirlceCommentsBean bean2 = socialCircleComments.get(j);
                        if (parentCommentId == bean2.getCommentId()) {
                            if (bean2.getCommentUserName()!=null){
                                bean.setReplyParentUserName(bean2.getCommentUserName()); //回复给 某人:
                            }else{
                                bean.setReplyParentUserName(bean2.getReplyUserName()); //回复给 某人:
                            }
                        }
                    }
                }
                resultList.add(bean);
            }
        }
        return resultList;
    }


    /**
     * The permission request codes and the activity request codes below share the values 1 and 2.
     * They do not clash because they travel through separate callbacks.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    private static final int PRC_PHOTO_PREVIEW = 2;

    // 拍照的请求码
    private static final int RC_CHOOSE_PHOTO = 1;

    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * The plus cell of the dialog grid opens the picker, subject to the permission check in
     * choicePhotoWrapper.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList< String > models) {
        choicePhotoWrapper();
    }

    /**
     * Removes the picture only from the dialog's grid; nothing is sent until the user posts.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList< String > models) {
        mPhotosSnpl.removeItem(position);
    }

    /**
     * Previews the attached pictures with all of them selected. The result comes back as
     * RC_PHOTO_PREVIEW and replaces the grid's data.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList< String > models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 所有图片的路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片的最大数量
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    /**
     * With storage and camera granted, it opens the picker with the remaining room as the limit;
     * with max 1 and one picture present that is 0. Otherwise it asks for both permissions under
     * PRC_PHOTO_PICKER, the code this method's annotation is bound to.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 照相图片保存的目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 当前还能选择的图片数量
                    // ，这个数量是你允许用户最多能选择的图片数量减去 BGASortableNinePhotoLayout 中已有的图片数量
                    .selectedPhotos((ArrayList<String>) null) // 当前已选中的图片路径集合，可以传 null
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Reordering needs no handling, because the grid's own data is read when the user posts.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList< String > models) {

    }

    /**
     * A picker result is appended only on RESULT_OK. A preview result replaces the grid's data
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);

        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }


    /*评论多张图片*/
    public void uploadMuilFile(Long publishId,String publishPid,Long replyToUserId,String userIdText,String plContent,ArrayList<String> files,MediaType mediaType) {
        // Builds one multipart part per file. The map key embeds the base name after the last '/',
        // for example a path ending in /b.jpg gives the file name "b.jpg". Two files with the same
        // base name share one key, so the later one replaces the earlier. A null or empty list
        // sends a null map.
        if (files != null && files.size() > 0) {
            Map<String, RequestBody> params = new HashMap<>();
            for (int i = 0; i < files.size(); i++) {
                params.put("files\"; filename=\"" + files.get(i).substring(files.get(i).lastIndexOf("/") + 1, files.get(i).length()), RequestBody.create(mediaType, new File(files.get(i))));
            }
             presenter.addCommentMsg(publishId,publishPid,replyToUserId,userIdText,plContent,params);
        } else {
            presenter.addCommentMsg(publishId,publishPid,replyToUserId,userIdText,plContent,null);
        }

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}

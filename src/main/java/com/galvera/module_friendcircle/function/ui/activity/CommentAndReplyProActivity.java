/*
 * Shows one friend-circle post with its author, text, attachments, comments and likes, and lets
 * the user comment, reply, delete and open attachments. addBusiness reads the post id from the
 * intent, creates the presenters and the adapter, then refresh asks CommentAndReplyProPresenter
 * for the detail. generateDataSuccess passes the result to showDetail, which fills the header
 * views and the comment adapter. Composing is handed to separate add screens, which get messageId
 * and replyWhichUserId; when they post a refresh event on RxBus, the subscription made in
 * initRxbus reloads the page. Image comments go through compressing, one upload per file, then a
 * single addCommentMsg call once uploadSuccess has counted every upload.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.CommentListAdapter;
import com.galvera.module_friendcircle.function.bean.dto.AccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.CommentListDto;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.LikeListDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageDetailDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageListAccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyProContract;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyProPresenter;
import com.galvera.module_friendcircle.function.presenter.UploadFilePresenter;
import com.tencent.smtt.sdk.TbsVideo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评论回复详情页
 * 整合视频、图片、文件显示
 */
@Route(path = RouteConstant.FriendCircleDetail)
public class CommentAndReplyProActivity extends BaseActivity implements
        BGANinePhotoLayout.Delegate,
        BGASortableNinePhotoLayout.Delegate,
        DownAndOpenFileContract.View,
        CommentAndReplyProContract.View,
        UploadFileContract.View,
        EasyPermissions.PermissionCallbacks{
    /**
     * Used as the sender tag on this screen's RxBus events and as the "tag" extra given to the add
     * screens. It is not one of the tags initRxbus reacts to, so this screen's own events do not
     * make it reload again.
     */
    public static final String TAG = "CommentAndReplyProActiv";

    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last loaded post detail. It stays null until generateDataSuccess runs, and showLikes checks
     * it so the likes tab can be opened before loading ends.
     */
    private MessageDetailDto momentBean;
    private TextView tvLikesCount;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvDep;
    private TextView tvDelete;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvContent;
    private LinearLayout llFile; //显示文件
    private TextView tvFileName; //文件名
    private TextView tvFileSize;  //文件大小
    private FrameLayout flVideo; // 显示视频布局
    private ImageView ivVideo; // 视频缩略图
    private BGANinePhotoLayout ninePhotoLayout; // 显示图片的布局
    private RecyclerView rlvComment;
    private TextView tvSharesCount;
    private TextView tvMsgCount;
    private CommentAndReplyProPresenter presenter;
    private LinearLayout llDetailComments;
    private CommentListAdapter adapter;
    private LinearLayout llBtnShare;
    private LinearLayout llBtnMsg;
    private LinearLayout llBtnLikes;
    private ImageView ivShareIndicator;
    private ImageView ivMommentIndicator;
    private ImageView ivLikesIndicator;
    private RoundRelativeLayout rlLikes;
    private TagFlowLayout flLikes;
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout llBottomAddMsg;
    private TextView tvCommentMsg;
    private UploadFilePresenter uploadFilePresenter;
    /**
     * Holds the RxBus subscription made in initRxbus so onDestroy can release it.
     */
    private CompositeDisposable compositeDisposable;
    private int uploadCount = 0 ; // 已处理完的上传数量（成功或失败）
    private ArrayList<UploadFileResultDto> uploadFileResultDtoArrayList = new ArrayList<>(); // 返回结果集合
    private EasyPopup actionPop1;
    private EasyPopup actionPop2;

    /**
     * Nine-photo layout the user tapped last. photoPreviewWrapper reads its data and clicked
     * position, and returns early while it is still null.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    private BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Id of the post shown. It is set in addBusiness and passed to every presenter call and to
     * each add screen.
     */
    private int messageId;
    /**
     * Optional intent extra. When it is non-empty it is parsed as an int and replaces the
     * publishId value.
     */
    String shareContent;

    private static final int PRC_PHOTO_PREVIEW = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Id of the signed-in user, read from OperateUserInfoSPUtil. showDetail compares it with the
     * post's userId to decide whether the delete button shows.
     */
    private long userId;
    private static final int RC_ADD_MOMENT = 1;
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    /**
     * Text sent with an image comment in uploadSuccess; it starts empty.
     */
    private String sContent = "";
    /**
     * Id, as a string, of the user being replied to; empty means a comment on the post itself. The
     * comment box clears it, and tapping a comment row sets it to that comment's sender before an
     * add screen opens.
     */
    private String replyWhichUserId = "";

    /**
     * Loading is shown through showGLoading and the progress dialogs instead, so the contract
     * hooks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int bindLayout() {
        // Layout inflated by BaseActivity; initView looks up each view in it by id.
        return R.layout.friendcircle_activity_comment_list;
    }

    /**
     * Only looks up views and gives the comment list a vertical linear layout manager. Listeners
     * and data are attached later, in addListener and addBusiness.
     */
    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleText(""+getResources().getString(R.string.friendcircle_app_name));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        ivHead = view.findViewById(R.id.head);
        tvName = view.findViewById(R.id.tv_name);
        tvDep = view.findViewById(R.id.tv_dep);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvTime = view.findViewById(R.id.tv_time);
        tvLocation = view.findViewById(R.id.tv_location);
        tvContent = view.findViewById(R.id.tv_content);
        llFile = view.findViewById(R.id.ll_file);
        tvFileName = view.findViewById(R.id.tv_file_name);
        tvFileSize = view.findViewById(R.id.tv_file_size);
        flVideo = view.findViewById(R.id.fl_video);
        ivVideo = view.findViewById(R.id.iv_thumbnail);
        tvCommentMsg = view.findViewById(R.id.tv_comment_msg);

        ninePhotoLayout = view.findViewById(R.id.npl_item_moment_photos);
        rlvComment = view.findViewById(R.id.detail_page_lv_comment);
        // A RecyclerView needs a layout manager before it can lay out items; the adapter is
        // attached later, in initAdapter.
        rlvComment.setLayoutManager(new LinearLayoutManager(this));

        llBtnShare = view.findViewById(R.id.ll_btn_share);
        llBtnMsg = view.findViewById(R.id.ll_btn_msg);
        llBtnLikes = view.findViewById(R.id.ll_btn_like);
        tvSharesCount = view.findViewById(R.id.tv_shares_count);
        tvMsgCount = view.findViewById(R.id.tv_msg_count);
        tvLikesCount = view.findViewById(R.id.tv_likes_count);
        ivShareIndicator = view.findViewById(R.id.iv_indicator_share);
        ivMommentIndicator = view.findViewById(R.id.iv_indicator_moment);
        ivLikesIndicator = view.findViewById(R.id.iv_indicator_likes);
        llDetailComments = view.findViewById(R.id.detail_page_comment_container);

        rlLikes = view.findViewById(R.id.rl_likes);
        flLikes = view.findViewById(R.id.fl_likes);
        llBottomAddMsg = view.findViewById(R.id.ll_bottom_add_comments);

    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> finish());

        // Clearing replyWhichUserId first makes the new comment a reply to the post rather than to
        // the comment tapped last.
        tvCommentMsg.setOnClickListener(view -> {
            replyWhichUserId = "";
            goToMomentsAddIndexActivity();
        });

        // The two tab buttons switch between the comment list and the like list; the share button
        // gets no listener here.
        llBtnMsg.setOnClickListener(view -> showLikes(false));

        llBtnLikes.setOnClickListener(view -> showLikes(true));

        // Uses messageId as read in addBusiness. The button is visible only when the viewer wrote
        // the post, as set in showDetail.
        tvDelete.setOnClickListener(view -> showDeletePublishDialog(messageId));


    }
    /**
     * 初始化业务数据
     * @param context
     */
    @Override
    public void addBusiness(Context context) {
        initBottomAction1Pop(); //跳转到添加内容页面的弹窗1
        initBottomAction2Pop(); //跳转到添加内容页面的弹窗2

        setEmployee(true);

        userId = OperateUserInfoSPUtil.getUserId();
        // getExtras() must return non-null here, so the caller has to put extras into the intent.
        // If "publishId" is missing, Bundle.getInt returns 0.
        messageId = getIntent().getExtras().getInt("publishId");
        shareContent = getIntent().getStringExtra("shareContent");
        // A non-empty shareContent wins over publishId; for example, "42" gives messageId 42.
        // Integer.valueOf throws NumberFormatException if the text is not a decimal int.
        if(!StringUtils.isEmpty(shareContent)){
            messageId = Integer.valueOf(shareContent);
        }
        // Order matters: refresh calls presenter.generateData, and its result is drawn into
        // adapter, so both must exist before refresh runs.
        initPresenter();
        initAdapter();
        refresh();
        // Pull-to-refresh calls loadData, not refresh, because the layout already shows its own
        // spinner.
        refreshLayout.setOnRefreshListener(() -> loadData());

        initRxbus();

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Each presenter takes this activity as its view; DownAndOpenFilePresenter receives the
     * activity twice.
     */
    private void initPresenter(){
        presenter = new CommentAndReplyProPresenter(this);

        uploadFilePresenter = new UploadFilePresenter(this);

        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this,this);
    }

    /**
     * Shows the refresh spinner by hand and then loads. The measure call gives the layout a size
     * before setRefreshing(true) is applied.
     */
    private void refresh() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * Shows the loading state over refreshLayout and requests the detail. The answer arrives in
     * generateDataSuccess or loadFail, and both stop the spinner.
     */
    private void loadData() {
        showGLoading(refreshLayout);
        presenter.generateData(messageId);
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        refresh();
    }

    private void initAdapter() {
        adapter = new CommentListAdapter(this,R.layout.friendcircle_comment_item_layout);
        rlvComment.setAdapter(adapter);

        // Tapping a comment row starts a reply: the row's sender id becomes replyWhichUserId and
        // is carried to the add screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListDto listDto = (CommentListDto) adapter.getItem(position);
                replyWhichUserId = listDto.getSenderId()+"";
                goToMomentsAddIndexActivity(); //弹出评论页面
            }
        });

        // Child clicks are told apart by view id. The file and video areas open the comment's
        // attachment, and the delete button asks for confirmation using the comment's id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListDto listDto = (CommentListDto) adapter.getItem(position);
                if(listDto!=null){
                    if(view.getId()==R.id.ll_file||view.getId()==R.id.fl_video){
                        List<MessageListAccessoryListDto> accessoryListDtos = listDto.getAccessoryList();
                        // Only the first attachment is opened; a null or empty list does nothing.
                        if(accessoryListDtos!=null&&accessoryListDtos.size()>0){
                            MessageListAccessoryListDto accessoryListDto = accessoryListDtos.get(0);
                            itemClickFileDatas(accessoryListDto);
                        }
                    } else if(view.getId()==R.id.tv_delete){
                        int mpId = listDto.getId();

                        showDeleteCommentDialog(mpId);
                    }

                }
            }
        });

    }



    /**
     * A null detail shows the empty state instead of drawing. In both cases the dialog and the
     * spinner are closed first.
     */
    @Override
    public void generateDataSuccess(MessageDetailDto detailDto) {
        dismissDialog();
        refreshLayout.setRefreshing(false);
        momentBean = detailDto;
        if (momentBean != null) {
            showGLoadSuccess(refreshLayout);
            showDetail(momentBean);
        } else {
            showGEmpty(refreshLayout);
        }
    }

    /**
     * Shows the failed state; onLoadRetry reloads from there.
     */
    @Override
    public void loadFail(String msg) {
        showGLoadFailed(refreshLayout);
        dismissDialog();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Closes the bottom sheet and the dialog, then reloads with loadData so the new comment and
     * count appear. No RxBus event is sent here.
     */
    @Override
    public void addCommentMsgSuccess(Integer mpId) {

        dismissBottomDialog();
        dismissDialog();
        ToastUtils.showShortToast("评论成功");

        loadData();

    }

    @Override
    public void deleteCommentMsgSuccess(Boolean backVo) {
        ToastUtils.showShortToast("删除成功");
        RxBus.getInstance().post(new EventMsg(TAG,true));
        refresh();
    }

    @Override
    public void deletePublishSuccess(Boolean backVo) {
        ToastUtils.showShortToast("删除成功");
        RxBus.getInstance().post(new EventMsg(TAG,true));
        finish();
    }

    /**
     * Closes the progress dialog opened in itemClickFileDatas.
     */
    @Override
    public void openFileSuccess() {
        dismissDialog();
    }

    /**
     * Draws one post into the header views and the comment list. It runs on every successful load,
     * so each view state it sets is set again each time. The like count is the exception: it is
     * written only when positive.
     */
    private void showDetail(MessageDetailDto momentBean) {
        //---展示头像
        GlideUtil.setRounCircleHeadIcon(this,momentBean.getAvatar(),ivHead);
        //---展示名称
        if(!StringUtils.isEmpty(momentBean.getNickname())){
            tvName.setText(StringUtils.checkNull(momentBean.getNickname()));
        } else {
            if(!StringUtils.isEmpty(momentBean.getJobNo())){
                tvName.setText(StringUtils.checkNull(momentBean.getJobNo()));
            } else {
                tvName.setText("无昵称");
            }
        }

        int receiverId = momentBean.getUserId(); //发送人id
        //---是否可以删除
        if(userId == receiverId){
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        //---展示单位
        tvDep.setText(StringUtils.checkNull(momentBean.getDeptName()));
        //---展示内容
        tvContent.setText(""+StringUtils.checkNull(momentBean.getTextContent()));
        //---展示时间
        tvTime.setText(StringUtils.checkNull(momentBean.getCreateTime()));
        //--展示附件
        ArrayList<String> images = new ArrayList<>();
        // Attachments are walked in order, and each FILE, VIDEO or IMAGE entry sets which of the
        // three attachment views is visible, so the last matching entry wins. For IMAGE, IMAGE,
        // FILE, the file row shows and the nine-photo layout is hidden, even though images holds
        // two paths. Types that match no case change nothing.
        List<MessageListAccessoryListDto> accessoryList = momentBean.getAccessoryList();
        images.clear();
        if (accessoryList != null) {
            if (accessoryList.size() > 0) {
                for (int i = 0; i < accessoryList.size(); i++) {
                    final MessageListAccessoryListDto messageListAccessoryListDto = accessoryList.get(i);
                    switch (messageListAccessoryListDto.getType()) {
                        case "FILE":  //文件
                            ninePhotoLayout.setVisibility(View.GONE);
                            llFile.setVisibility(View.VISIBLE);
                            flVideo.setVisibility(View.GONE);
                            tvFileName.setText(messageListAccessoryListDto.getName());
                            // The listener captures this attachment, so with several FILE entries
                            // a tap opens the last one.
                            llFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickFileDatas(messageListAccessoryListDto);
                                }
                            });
                            break;
                        case "VIDEO":  //视频布局
                            ninePhotoLayout.setVisibility(View.GONE);
                            // Thumbnail and playback both resolve ids through
                            // GlideUtil.getPicPath: the thumbnail from getThumbnail, playback from
                            // getFileId.
                            GlideUtil.setImageView(this,GlideUtil.getPicPath(messageListAccessoryListDto.getThumbnail()),ivVideo);
                            llFile.setVisibility(View.GONE);
                            flVideo.setVisibility(View.VISIBLE);
                            flVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String videoPath = GlideUtil.getPicPath(messageListAccessoryListDto.getFileId());
                                    startPlay(videoPath);
                                }
                            });
                            break;
                        case "IMAGE": //图片布局
                            ninePhotoLayout.setVisibility(View.VISIBLE);
                            llFile.setVisibility(View.GONE);
                            flVideo.setVisibility(View.GONE);
                            // Only IMAGE entries add paths. They are collected in list order and
                            // given to the nine-photo layout after the loop.
                            images.add(GlideUtil.getPicPath(accessoryList.get(i).getFileId()));
                            break;
                    }
                }

            }
        }

        // The delegate is set so taps reach onClickNinePhotoItem. An empty list is still passed
        // when the post has no images.
        ninePhotoLayout.setDelegate(this);
        ninePhotoLayout.setData(images);

        // A count of zero or less leaves the text from the layout or from the previous load.
        int likeCount = momentBean.getLikeCount();
        if(likeCount>0){
            tvLikesCount.setText(likeCount+"");
        }

        int commentCount = momentBean.getCommentCount();
        if(commentCount>0){
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(commentCount+"");
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }

        List<CommentListDto> commentList = momentBean.getCommentList();
        // A null or empty comment list clears the adapter with setNewData(null).
        if (commentList == null || commentList.size() == 0) {
            adapter.setNewData(null);
        }else {
            adapter.setNewData(commentList);
        }
    }

    /**
     * Plays the URL in the TBS video player only when TbsVideo reports it can be used; otherwise
     * the tap does nothing.
     */
    private void startPlay(String videoPath) {
        if(TbsVideo.canUseTbsPlayer(getApplicationContext())){
            TbsVideo.openVideo(getApplicationContext(), videoPath);
        }
    }

    /**
     * Remembers which layout was tapped, so photoPreviewWrapper, which takes no arguments, can
     * read it.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    /**
     * The annotation makes EasyPermissions call this method again once request PRC_PHOTO_PREVIEW
     * is granted. This method requests no permission itself, so the usual path into it is
     * onClickNinePhotoItem.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir((File) null); // 保存图片的目录，传 null
        // One photo previews just the clicked item. Several preview the whole list starting at the
        // clicked index, so tapping the third of five opens at position 2. With zero items neither
        // branch runs, and the bare builder is started.
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                    .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
        }
        startActivity(photoPreviewIntentBuilder.build());
    }
    /**
     * 显示是否点赞
     * @param isLikes
     */
    private void showLikes(boolean isLikes){
        // The likes tab hides the comment list and the bottom add-comment bar; the comments tab
        // shows them again and hides the like panel.
        if(isLikes){
            ivLikesIndicator.setVisibility(View.VISIBLE);
            ivMommentIndicator.setVisibility(View.INVISIBLE);
            rlLikes.setVisibility(View.VISIBLE);
            llDetailComments.setVisibility(View.GONE);
            llBottomAddMsg.setVisibility(View.GONE);

            // Each liker becomes one tag: the nickname with a trailing ";", so two likers give
            // "A;" and "B;". A null momentBean or like list gives no tags. The adapter is rebuilt
            // on every tap, so it always matches the last loaded detail.
            ArrayList<String> data = new ArrayList<>();
            data.clear();
            if(momentBean!=null){
                if(momentBean.getLikeList()!=null&& momentBean.getLikeList().size()>0){
                    for (int i = 0; i < momentBean.getLikeList().size(); i++) {
                        data.add(StringUtils.checkNull(((LikeListDto) momentBean.getLikeList().get(i)).getSenderNickname())+";");

                    }
                }
            }
            LayoutInflater mInflater = LayoutInflater.from(this);
            flLikes.setAdapter(new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with attachToRoot false returns the TextView itself, which the
                    // flow layout then adds.
                    TextView tv = (TextView) mInflater.inflate(R.layout.friendcircle_item_like_person_name,
                            flLikes, false);
                    tv.setText(s);
                    return tv;
                }
            });

        } else {
            ivMommentIndicator.setVisibility(View.VISIBLE);
            ivLikesIndicator.setVisibility(View.INVISIBLE);
            rlLikes.setVisibility(View.GONE);
            llDetailComments.setVisibility(View.VISIBLE);
            llBottomAddMsg.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The plus cell of the sortable photo grid opens the picker through the permission-checking
     * wrapper.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    /**
     * Removes the tapped cell from the grid.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews the grid's photos with the same list as the selection. The result, under
        // RC_PHOTO_PREVIEW, replaces the grid with whatever is still selected.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 最多可以选择的图片张数
                .currentPosition(position) // 当前预览图片的位置
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW); // 请求码
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 相册 或拍照
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // Needs both storage and camera permission. Without them, EasyPermissions asks with the
        // rationale text and, once request PRC_PHOTO_PICKER is granted, calls this method again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The limit is the number of free slots: a grid that allows 9 and already holds 4 lets
            // 5 more be chosen.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照保存图片的目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 最多可以选择的图片张数
                    .selectedPhotos((ArrayList<String>) null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Routes results by request code. 1001 is the my-file picker and 1024 the local file picker.
     * RC_CHOOSE_PHOTO and RC_PHOTO_PREVIEW belong to the photo grid, and 512 is the video picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 512) { // 非视频选择的回调
            if (requestCode == 1001) { // 我的文件的回调
                // The my-file screen reports success with result code 123 and returns a name and a
                // URL. They become a single NormalFile, marked fromNetDisk 1.
                if (resultCode == 123) {
                    String fileName = data.getStringExtra("fileName");
                    String url = data.getStringExtra("url");
                    NormalFile normalFile = new NormalFile();
                    normalFile.setName(fileName);
                    normalFile.setPath(url);
                    ArrayList<NormalFile> normalFiles = new ArrayList<>();
                    normalFiles.add(normalFile);
                    int fromNetDisk = 1; // 来自我的文件
                    goToAddFileMomentActivity(fromNetDisk,normalFiles);
                }
                return;
            }
            // Any code other than 1024 is handled in this switch and returns, so only the local
            // picker's result reaches the code below.
            if (requestCode != 1024) {
                switch (requestCode) {
                    case RC_CHOOSE_PHOTO:  //拍照或者选择了图片的回调
                        if (resultCode == RESULT_OK) {
                            final ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                            mPhotosSnpl.addMoreData(photos);
                        }
                        return;

                    case RC_PHOTO_PREVIEW:  //照片预览的回调
                        // RC_PHOTO_PREVIEW replaces the grid whatever the result code is.
                        mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                        return;

                    default:
                        return;
                }
            }
            // 本地文件选择的回调
            if (resultCode == RESULT_OK) {
                ArrayList<NormalFile> normalFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                if(normalFiles!=null&&normalFiles.size()>0){
                    int fromNetDisk = 0; // 来自本地文件
                    goToAddFileMomentActivity(fromNetDisk,normalFiles);
                }
            }
        }
        // Video picks under "ResultPickVideo" are forwarded to the video add screen.
        if (resultCode == RESULT_OK) {
            ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
            if(videoFiles!=null&&videoFiles.size()>0){
                goToAddVideoMomentActivity(videoFiles);
            }
        }
    }

    /**
     * Compresses the given paths with Luban into AppInfoConstant.fileSavePath; files below 100 KB
     * (the ignoreBy threshold) are not compressed. Each file that Luban returns starts its own
     * upload through compressResult, so a batch of n files means n separate uploads.
     */
    private void compressFile(ArrayList<String> files, MediaType type) {
        Luban.with(this)
                .load(files)
                .ignoreBy(100)//不压缩的阈值，单位为K
                .setTargetDir(AppInfoConstant.fileSavePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onSuccess(File file) {
                        compressResult(file,type);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Shows the progress dialog and uploads one file. The result comes back in uploadSuccess or
     * uploadFail.
     */
    private void compressResult(File compressedFile,MediaType type) {//上传压缩后的文件
        showMyProgressDialog();
        uploadFilePresenter.uploadFile(compressedFile,type);
    }

    /**
     * 上传文件成功！
     * @param uploadFileResultDto
     */
    @Override
    public void uploadSuccess(UploadFileResultDto uploadFileResultDto) {
        // Counts each finished upload and keeps its result. Only when the count equals the number
        // of grid photos and at least one result exists does it build the comment. For 3 photos
        // that all succeed, the third call sees uploadCount 3 and submits three accessories.
        dismissDialog();

        if(uploadFileResultDto!=null){
            uploadCount++;
            uploadFileResultDtoArrayList.add(uploadFileResultDto);
        }
        // 全部上传完成后提交评论 包括文字内容 accessoryList

        ArrayList<String> photos = mPhotosSnpl.getData();

        if (uploadFileResultDtoArrayList!=null&&uploadFileResultDtoArrayList.size()>0&& uploadCount ==photos.size()){

            ContentAddDto contentAddDto = new ContentAddDto();
            ArrayList<AccessoryListDto> accessoryListDtos = new ArrayList<>();

            for (int i = 0; i < uploadFileResultDtoArrayList.size(); i++) {
                UploadFileResultDto resultDto = uploadFileResultDtoArrayList.get(i);
                String fileId = resultDto.getId();
                AccessoryListDto accessoryListDto = new AccessoryListDto();
                // Each accessory is typed IMAGE and gets orderIndex equal to its place in the
                // order the uploads finished, not their order in the grid.
                accessoryListDto.setOrderIndex(i);
                accessoryListDto.setName(resultDto.getOriginalName());
                accessoryListDto.setType("IMAGE");
                accessoryListDto.setFileId(fileId);

                accessoryListDtos.add(accessoryListDto);

            }

            contentAddDto.setContent(sContent);
            contentAddDto.setAccessoryList(accessoryListDtos);
            contentAddDto.setReplyWhichUserId(replyWhichUserId);

            // The reply lands in addCommentMsgSuccess, which closes the sheet and reloads.
            presenter.addCommentMsg(messageId,contentAddDto);


        }
    }

    @Override
    public void uploadFail(String message) {
        dismissDialog();
        uploadCount++;

    }

    /**
     * 关闭底部窗口
     */
    private void dismissBottomDialog(){
        // Does nothing when the sheet was never created or is already closed.
        if(bottomSheetDialog!=null&&bottomSheetDialog.isShowing()){
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * 初始化底部窗口动作1
     */
    public void initBottomAction1Pop() {
        // Builds the first bottom action sheet once, from addBusiness, so actionPop1 exists before
        // any show. Its four rows open the video picker, switch to the second sheet, open the
        // picture add screen, or just close. The sheet dims the screen to half black and can be
        // closed from outside.
        actionPop1 = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout action1Layout = view.findViewById(R.id.rll_action1);
                        RoundLinearLayout action2Layout = view.findViewById(R.id.rll_action2);
                        RoundLinearLayout action3Layout = view.findViewById(R.id.rll_action3);
                        RoundLinearLayout action4Layout = view.findViewById(R.id.rll_action4);
                        action1Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToChooseVideoActivity();
                                actionPop1.dismiss();
                            }
                        });
                        action2Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first sheet is dismissed before the second is shown at the
                                // bottom, so only one is on screen.
                                actionPop1.dismiss();
                                showAction2Pop(view);
                            }
                        });
                        action3Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToMomentAddPicActivity();
                                actionPop1.dismiss();
                            }
                        });
                        action4Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                actionPop1.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * 显示动作一
     * @param v
     */
    private void showAction1Pop(View v){
        // Shows the sheet at the bottom of the window that v belongs to; initBottomAction1Pop must
        // already have built actionPop1.
        actionPop1.showAtLocation(v,Gravity.BOTTOM,0,0);
    }

    /**
     * 初始化底部窗口动作2
     */
    public void initBottomAction2Pop() {
        // Second sheet: its rows open the local file picker or the my-file picker, or just close.
        // The third row is wired only when the layout provides it.
        actionPop2 = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet2)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout action1Layout = view.findViewById(R.id.rll_action1);
                        RoundLinearLayout action2Layout = view.findViewById(R.id.rll_action2);
                        RoundLinearLayout action3Layout = view.findViewById(R.id.rll_action3);

                        action1Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                actionPop2.dismiss();
                                goToChooseFileActivity();
                            }
                        });
                        action2Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToChooseMyFileActivity();
                                actionPop2.dismiss();
                            }
                        });
                        if (action3Layout != null) {
                            action3Layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    actionPop2.dismiss();
                                }
                            });
                        }
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }
    /**
     * 显示动作二
     * @param v
     *
     */
    private void showAction2Pop(View v){
        actionPop2.showAtLocation(v,Gravity.BOTTOM,0,0);
    }

    /**
     * Opens the text comment screen with this screen's TAG, the post id and the reply target.
     * Every add screen started here gets these same three extras.
     */
    private void goToMomentsAddIndexActivity() {
        Intent intent = new Intent(this,MomentsAddIndexActivity.class);
        intent.putExtra("tag",TAG);
        intent.putExtra("messageId",messageId);
        intent.putExtra("replyWhichUserId",replyWhichUserId);
        startActivity(intent);
    }

    /**
     * Single-video picker with camera and folder list; its result returns under request code 512.
     */
    private void goToChooseVideoActivity() {
        int maxNum = 1;//选择的数目
        boolean isNeedFolderList = true;
//是否需要相机
        boolean isNeedCamera = true;
        Intent intent = new Intent(this,
                VideoPickActivity.class);
        intent.putExtra("IsNeedCamera", isNeedCamera);
        intent.putExtra("MaxNumber", maxNum);
        intent.putExtra("isNeedFolderList", isNeedFolderList);
        startActivityForResult(intent, 512);
    }
    /**
     * Single-file picker limited to the listed suffixes; its result returns under 1024.
     */
    private void goToChooseFileActivity() {

        int maxNum = 1;//选择的数目
        boolean isNeedFolderList = true;
        String[] FileSuffix = {"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"};//想要过滤的文件格式
        Intent intent = new Intent(this,
                NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", maxNum);
        intent.putExtra("isNeedFolderList",
                isNeedFolderList);
        intent.putExtra("Suffix", FileSuffix);
        startActivityForResult(intent, 1024);
    }

    private void goToMomentAddPicActivity() {
        Intent intent = new Intent(this,MomentsAddProActivity.class);
        intent.putExtra("tag",TAG);
        intent.putExtra("messageId",messageId);
        intent.putExtra("replyWhichUserId",replyWhichUserId);
        startActivity(intent);
    }

    /**
     * Forwards the picked videos unchanged under the same "ResultPickVideo" key.
     */
    private void goToAddVideoMomentActivity(ArrayList<VideoFile> videoFiles) {
        Intent intent = new Intent(this,MomentsAddVideoActivity.class);
        intent.putParcelableArrayListExtra("ResultPickVideo",videoFiles);
        intent.putExtra("tag",TAG);
        intent.putExtra("messageId",messageId);
        intent.putExtra("replyWhichUserId",replyWhichUserId);

        startActivity(intent);
    }

    /**
     * fromNetDisk is 1 for my-file picks and 0 for local picks, and is passed as "isFromNetDisk".
     */
    private void goToAddFileMomentActivity(int fromNetDisk, ArrayList<NormalFile> normalFiles) {
        Intent intent = new Intent(this,MomentsAddFileActivity.class);
        intent.putParcelableArrayListExtra("ResultPickFILE",normalFiles);
        intent.putExtra("tag",TAG);
        intent.putExtra("messageId",messageId);
        intent.putExtra("replyWhichUserId",replyWhichUserId);
        intent.putExtra("isFromNetDisk",fromNetDisk);

        startActivity(intent);
    }

    /**
     * The result comes back under 1001, with result code 123 on success.
     */
    private void goToChooseMyFileActivity() {
        Intent intent = new Intent(this,
                ChooseFileActivity.class);
        startActivityForResult(intent, 1001);
    }
    /**
     * Downloads and opens an attachment. The URL comes from fileId, and the local path is the save
     * folder plus the attachment's name. A name that resolves outside the save folder is refused
     * with a toast before any dialog or download. Otherwise the progress dialog is shown, and
     * openFileSuccess closes it.
     */
    private void itemClickFileDatas(MessageListAccessoryListDto fileDataItem) {
//点击item 访问

        String url = GlideUtil.getPicPath(fileDataItem.getFileId());
        String path = AppInfoConstant.fileSavePath+fileDataItem.getName();
        if (!isInsideSaveFolder(path)) {
            ToastUtils.showShortToast("文件名无效");
            return;
        }
        showMyProgressDialog();
        downAndOpenFilePresenter.openFile(url,path);

    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. A separator is
     * appended to the base so a sibling folder sharing its prefix is refused. With base
     * /sdcard/app, /sdcard/app/a.pdf passes, while /sdcard/app2/a.pdf and /sdcard/app/../x.pdf
     * fail. An IOException while resolving counts as outside.
     */
    private static boolean isInsideSaveFolder(String path) {
        try {
            String base = new File(AppInfoConstant.fileSavePath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 订阅事件
     */
    private void initRxbus() {
        // Listens to every EventMsg on RxBus but reloads only for events from the four add screens
        // whose refresh flag is set. Errors and completion of the stream are ignored.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable is what lets onDestroy stop delivery.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(EventMsg eventMsg) {
                        if (eventMsg != null) {
                            if(eventMsg.getActTag() != null && (eventMsg.getActTag().equals("MomentsAddProActivity")||eventMsg.getActTag().equals("MomentsAddFileActivity")||eventMsg.getActTag().equals("MomentsAddVideoActivity")||eventMsg.getActTag().equals("MomentsAddIndexActivity"))){
                                if(eventMsg.isRefresh()){
                                    refresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 反注册
     */
    @Override
    public void onDestroy() {
        // Releases the RxBus subscription, so later events no longer call refresh on a closed
        // screen.
        super.onDestroy();
        RxBus.rxBusUnbund(compositeDisposable);
    }

    private void showDeleteCommentDialog(int mpId){
        // Deletes a comment by its id only after the user confirms; success arrives in
        // deleteCommentMsgSuccess.
        DialogUtils.showClickListenerDialog(this, "确定要删除该评论吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                presenter.deleteCommentMsg(mpId);
            }
        });
    }

    private void showDeletePublishDialog(int mpId){
        // The same confirmation for the whole post; success arrives in deletePublishSuccess, which
        // closes the screen.
        DialogUtils.showClickListenerDialog(this, "确定要删除该信息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                presenter.deletePublish(mpId);

            }
        });
    }
}

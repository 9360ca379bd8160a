/*
 * Composes and sends either a new friend-circle moment or a comment, chosen by the "tag" extra:
 * "MomentListProFragment" routes every send to the moment presenter, and any other tag routes it
 * to the comment presenter. The add button opens a bottom sheet that sets addType and launches a
 * video picker, a document picker, an in-app file chooser or the picture screen. onActivityResult
 * keeps the first returned VideoFile or NormalFile and swaps the preview views. The toolbar send
 * button branches on addType: text is sent at once, a video uploads a generated thumbnail, then
 * the video, then the post, a document uploads and then posts, and an in-app file posts directly.
 * Success callbacks broadcast an EventMsg keyed by TAG and close the screen.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.BitmapUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.AccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.AddCommentContract;
import com.galvera.module_friendcircle.function.contract.MomentAddProContract;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.contract.UploadThumbnailContract;
import com.galvera.module_friendcircle.function.presenter.AddCommentPresenter;
import com.galvera.module_friendcircle.function.presenter.MomentAddProPresenter;
import com.galvera.module_friendcircle.function.presenter.UploadFilePresenter;
import com.galvera.module_friendcircle.function.presenter.UploadThumbnailPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

/**
 * <p>类说明<p>
 * 动态、评论新增索引页
 *
 */
public class MomentsAddIndexActivity extends BaseActivity implements AddCommentContract.View,MomentAddProContract.View,UploadFileContract.View,UploadThumbnailContract.View{

    /**
     * Used as the key of the RxBus EventMsg posted after a successful send, so listening screens
     * know to reload.
     */
    public static final String TAG = "MomentsAddIndexActivity";
    private MyToolbar toolbar;
    private MomentAddProPresenter momentAddProPresenter;
    private AddCommentPresenter addCommentPresenter;
    private UploadFilePresenter uploadFilePresenter;
    private ImageView ivAdd;
    /**
     * Second-level sheet offering the two document sources; it is opened from the first sheet's
     * second item.
     */
    private EasyPopup actionPop2;
    /**
     * First-level sheet opened by ivAdd; both sheets are built once in addBusiness and only shown
     * afterwards.
     */
    private EasyPopup actionPop1;
    //来源页面标记
    private String tag;
    //评论的目标用户
    private String replyWhichUserId;
    private EditText etMsg;
    //评论的目标动态
    private int messageId;
    //新增类型：0-文本 1-图片 2-视频 3-文件 4-我的文件
    private int addType = 0;
    /**
     * Filled only by showHideAddVideo; uploadThumbnailSuccess reads it again to upload the video
     * itself once the thumbnail is on the server.
     */
    private VideoFile videoFile;
    /**
     * Filled by showHideAddFile from either the document picker or the in-app chooser; for the
     * chooser, its path holds the returned url rather than a local path.
     */
    private NormalFile normalFile;
    private UploadThumbnailPresenter uploadThumbnailPresenter;
    private RoundFrameLayout rflRadio;
    private ImageView ivThumbnail;
    private LinearLayout llFile;
    /**
     * Holds the server id returned for an uploaded video thumbnail, not a local path; it is
     * assigned only in uploadThumbnailSuccess.
     */
    private String thumpFilePath;
    private TextView tvFileName;
    private TextView tvFileSize;


    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_add_index;
    }

    @Override
    public void initView(View view) {
        // Only looks up views and sets toolbar text here; click handlers are attached separately
        // in addListener.
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        // The empty-string concatenation turns the resource lookup into a plain String for the
        // toolbar setter.
        toolbar.setLeftTitleText(""+this.getResources().getString(R.string.friendcircle_app_name));
        toolbar.setRightTitleText2(""+this.getResources().getString(R.string.friendcircle_btn_send));
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));

        etMsg = view.findViewById(R.id.et_moment_add_content);
        ivAdd = view.findViewById(R.id.iv_add);
        rflRadio = view.findViewById(R.id.fl_video);
        ivThumbnail = view.findViewById(R.id.iv_thumbnail);
        llFile = view.findViewById(R.id.ll_file);
        tvFileName = view.findViewById(R.id.tv_file_name);
        tvFileSize = view.findViewById(R.id.tv_file_size);

    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener((view -> {
            finish();
        }));
        // The send action lives on the toolbar's second right title; everything it does depends on
        // addType and on which file, if any, was picked.
        RxViewUtils.clickAction(toolbar.getLlRightTitle2(),new RxViewUtils.Action(){
            @Override
            public void click() {
                // The trimmed text is used only by the text case; the attachment cases read the
                // untrimmed text again, so a file can be sent with an empty message.
                String msg = etMsg.getText().toString().trim();
                switch (addType){
                    case 0://文本
                        if(StringUtils.isEmpty(msg)){
                            ToastUtils.showShortToast(MomentsAddIndexActivity.this.getResources().getString(R.string.friendcircle_toast_input_someone));
                            return;
                        }
                        // tag comes from the launching Intent in addBusiness; a caller that omits
                        // the "tag" extra makes this equals call throw.
                        if(tag.equals("MomentListProFragment")){
                            addMsg(msg);
                        }else {
                            addComment(msg);
                        }
                        break;
                    case 1://图片
                        // Picture posts are composed in MomentsAddProActivity, which replaces this
                        // screen when chosen, so there is nothing to send from here.
                        break;
                    case 2://视频
                        // videoFile stays null until the video picker returns at least one item,
                        // so pressing send before that does nothing.
                        if(videoFile == null){
                            return;
                        }
                        if(videoFile.getSize() == 0){
                            ToastUtils.showShortToast("此文件大小0M,无法上传");
                            return;
                        }
                        // A 100x100 micro thumbnail is cut from the local video, saved as an image
                        // file and uploaded as JPG. The video itself is uploaded only from
                        // uploadThumbnailSuccess, and the post only after that upload.
                        Bitmap videoThumbnail = BitmapUtils.getVideoThumbnail(videoFile.getPath(), 100, 100,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        String filePath = BitmapUtils.saveBitmap(MomentsAddIndexActivity.this, videoThumbnail);
                        File file = new File(filePath);
                        uploadThumbnailPresenter.uploadThumbnailFile(file, MediaTypeConstant.MEDIA_TYPE_JPG);
                        break;
                    case 3://文件
                        if (normalFile == null) {
                            return;
                        }
                        if (normalFile.getSize() == 0) {
                            ToastUtils.showShortToast("此文件大小0M,无法上传");
                            return;
                        }
                        // The document goes up with the generic object media type; the post or
                        // comment is built later in uploadSuccess from the server's result.
                        File fileToUpload = new File(normalFile.getPath());
                        uploadMuilFile(fileToUpload, MediaTypeConstant.MEDIA_TYPE_OBJECT);
                        break;
                    case 4:// 我的文件
                        if (normalFile == null) {
                            return;
                        }
                        String path = normalFile.getPath();
                        // Files from the in-app chooser are already on the server, so no upload
                        // happens: the id is everything after the last slash of the url, e.g.
                        // "a/b/abc123" gives "abc123". With no slash, lastIndexOf gives -1 and the
                        // whole string becomes the id.
                        String id = path.substring(path.lastIndexOf("/")+1, path.length());
                        UploadFileResultDto uploadFileResultDto = new UploadFileResultDto();
                        uploadFileResultDto.setId(id);
                        uploadFileResultDto.setOriginalName(normalFile.getName());
                        // Unlike the text case, no emptiness check is made, so the attachment
                        // alone is enough to send.
                        String mesString = etMsg.getText().toString();
                        if(tag.equals("MomentListProFragment")){
                            addMsg(uploadFileResultDto,mesString);
                        }else {
                            addComment(uploadFileResultDto,mesString);
                        }
                        break;
                }

            }
        });
        ivAdd.setOnClickListener((view)->{
            // The keyboard is hidden first so it does not stay over the bottom sheet that opens
            // next.
            SoftKeyboardUtil.hideSoftKeyboard(MomentsAddIndexActivity.this);
            showAction1Pop(view);
        });
    }

    @Override
    public void addBusiness(Context context) {
        // tag must be read before anything else here, because both the comment-specific setup
        // below and every send compare against it.
        tag = getIntent().getStringExtra("tag");
        //初始化底部弹出 - action1
        initBottomAction1Pop();
        //初始化底部弹出 - action2
        initBottomAction2Pop();

        // Only this tag loads the target message and reply user and changes the hint; with other
        // tags messageId stays 0 and replyWhichUserId stays null.
        if(tag.equals("CommentAndReplyProActiv")){
            messageId = getIntent().getIntExtra("messageId",0);
            replyWhichUserId = getIntent().getStringExtra("replyWhichUserId");
            ViewUtils.editHint(etMsg, "评论...");
        }
        //员工模式
        setEmployee(true);
        initPresenter();
    }

    /**
     * Each presenter receives this activity as its view, so results come back through the callback
     * methods implemented below.
     */
    private void initPresenter() {
        momentAddProPresenter = new MomentAddProPresenter(this);
        addCommentPresenter = new AddCommentPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        uploadThumbnailPresenter = new UploadThumbnailPresenter(this);
    }

    @Override
    public void loadFail(String msg) {
        // The raw error is formatted by BaseErrorInfoFormatByGson before display, and the progress
        // dialog shown by an attachment send is dismissed.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
        dismissDialog();
    }

    /**
     * 新增文本动态
     * @param msg1
     */
    private void addMsg(String msg1){
        // A text-only moment carries no accessory list and shows no progress dialog.
        MomentAddDto dto = new MomentAddDto();
        dto.setTextContent(msg1);
        momentAddProPresenter.addMsgItem(dto);
    }

    /**
     * 评论
     * @param msg1
     */
    private void addComment(String msg1) {
        // Sends the text as a comment on messageId, directed at replyWhichUserId, without
        // attachments.
        ContentAddDto contentAddDto = new ContentAddDto();
        contentAddDto.setContent(msg1);
        contentAddDto.setReplyWhichUserId(replyWhichUserId);
        addCommentPresenter.addCommentMsg(messageId,contentAddDto);
    }

    /**
     * 新增动态
     */
    private void addMsg(UploadFileResultDto uploadFileResultDto,String msg1) {
        // Builds a moment with exactly one accessory, which uses order index 1, from the upload
        // result or the id cut from a chooser url.
        MomentAddDto momentAddDto = new MomentAddDto();
        List<AccessoryListDto> accessoryListDtos = new ArrayList<>();
        AccessoryListDto accessoryListDto = new AccessoryListDto();
        accessoryListDto.setOrderIndex(1);
        accessoryListDto.setName(uploadFileResultDto.getOriginalName());
        //附件类型: 视频-VIDEO;文档-FILE
        if(addType == 2){
            accessoryListDto.setType("VIDEO");
        }else if(addType == 3 || addType == 4){
            accessoryListDto.setType("FILE");
        }
        accessoryListDto.setFileId(uploadFileResultDto.getId());
        // thumpFilePath is filled only after a thumbnail upload, so in practice the thumbnail id
        // comes from the video path.
        if(!StringUtils.isEmpty(thumpFilePath)){
            accessoryListDto.setThumbnail(thumpFilePath);
        }
        accessoryListDtos.add(accessoryListDto);
        momentAddDto.setTextContent(msg1);
        momentAddDto.setAccessoryList(accessoryListDtos);
        // The dialog stays up until the activity finishes on success or loadFail dismisses it.
        showMyProgressDialog();
        momentAddProPresenter.addMsgItem(momentAddDto);
    }

    /**
     * 评论回复
     * @param uploadFileResultDto
     * @param msg1
     */
    private void addComment(UploadFileResultDto uploadFileResultDto,String msg1){
        ContentAddDto contentAddDto = new ContentAddDto();
        List<AccessoryListDto> accessoryListDtos = new ArrayList<>();
        String id = uploadFileResultDto.getId();
        AccessoryListDto accessoryListDto = new AccessoryListDto();
        // The single comment accessory uses order index 0, while the moment accessory uses 1.
        accessoryListDto.setOrderIndex(0);
        accessoryListDto.setName(uploadFileResultDto.getOriginalName());
        //附件类型: 视频-VIDEO;文档-FILE
        if(addType == 2){
            accessoryListDto.setType("VIDEO");
        }else if(addType == 3 || addType == 4){
            accessoryListDto.setType("FILE");
        }
        accessoryListDto.setFileId(id);
        if(!StringUtils.isEmpty(thumpFilePath)){
            accessoryListDto.setThumbnail(thumpFilePath);
        }
        accessoryListDtos.add(accessoryListDto);

        contentAddDto.setContent(msg1);
        contentAddDto.setAccessoryList(accessoryListDtos);
        // When the screen was not opened from the comment tag, replyWhichUserId is still null
        // here.
        contentAddDto.setReplyWhichUserId(replyWhichUserId);
        showMyProgressDialog();
        addCommentPresenter.addCommentMsg(messageId,contentAddDto);
    }

    @Override
    public void addCommentMsgSuccess(Integer replyId) {
        // On success the user is told, listeners are asked to refresh through RxBus with TAG and
        // true, and the screen closes. Any exception is only printed.
        try{
            ToastUtils.showShortToast("添加成功");
            //发送重新刷新页面的通知
            RxBus.getInstance().post(new EventMsg(MomentsAddIndexActivity.TAG,true));
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void addMsgSuccess(Boolean bo) {
        try{
            // The Boolean result may be null; only an explicit true counts as success, and any
            // other value leaves the screen open without a message.
            if(bo != null && bo){
                ToastUtils.showShortToast("添加成功");
                //发送重新刷新页面的通知
                RxBus.getInstance().post(new EventMsg(MomentsAddIndexActivity.TAG,true));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFail(String msg) {
        // Closes the upload dialog opened by uploadMuilFile and shows the message, prefixed with
        // "" so a null message becomes the text "null".
        dismissDialog();
        ToastUtils.showShortToast(""+msg);
    }

    @Override
    public void uploadSuccess(UploadFileResultDto uploadFileResultDto) {
        // Reached after a document upload and after a video upload. It closes the upload dialog,
        // and the attachment send then opens a new one.
        dismissDialog();
        String mesString = etMsg.getText().toString();
        if(tag.equals("MomentListProFragment")){
            addMsg(uploadFileResultDto,mesString);
        }else {
            addComment(uploadFileResultDto,mesString);
        }
    }

    //=================================弹窗控制events=================================================
    /**
     * 动作1-视频、文件、图片
     */
    public void initBottomAction1Pop() {
        // First sheet: action1 picks a video, action2 opens the document-source sheet, action3
        // opens the picture screen, and action4 only closes the sheet.
        actionPop1 = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {

                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                       //录像
                       RoundLinearLayout rllAction1 = view.findViewById(R.id.rll_action1);
                       RoundLinearLayout rllAction2 = view.findViewById(R.id.rll_action2);
                       RoundLinearLayout rllAction3 = view.findViewById(R.id.rll_action3);
                       RoundLinearLayout rllAction4 = view.findViewById(R.id.rll_action4);
                        rllAction1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // addType is set before the picker starts so that both
                                // onActivityResult and the later send know that a video is
                                // expected.
                                addType = 2;
                                goToChooseVideoActivity();
                                actionPop1.dismiss();
                            }
                        });
                        rllAction2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first sheet closes before the second one opens at the
                                // bottom, so only one sheet is visible at a time.
                                actionPop1.dismiss();
                                showAction2Pop(view);
                            }
                        });
                        rllAction3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addType = 1;
                                goToMomentAddPicActivity();
                                actionPop1.dismiss();
                            }
                        });
                        rllAction4.setOnClickListener(new View.OnClickListener() {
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
                .setDimColor(Color.BLACK).apply();
    }
    private void showAction1Pop(View view) {
        actionPop1.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 动作2-文件
     */
    public void initBottomAction2Pop() {
        // Second sheet: action1 picks a local document (addType 3), action2 opens the in-app file
        // chooser (addType 4), and action3, if present, only closes the sheet.
        actionPop2 = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet2)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {

                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout rllAction1 = view.findViewById(R.id.rll_action1);
                        RoundLinearLayout rllAction2 = view.findViewById(R.id.rll_action2);
                        RoundLinearLayout rllAction3 = view.findViewById(R.id.rll_action3);

                        rllAction1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                actionPop2.dismiss();
                                addType = 3;
                                goToChooseFileActivity();
                            }
                        });
                        rllAction2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addType = 4;
                                goToChooseMyFileActivity();
                                actionPop2.dismiss();
                            }
                        });
                        // This layout may lack a third item, so its listener is attached only when
                        // findViewById finds it.
                        if (rllAction3 != null) {
                            rllAction3.setOnClickListener(new View.OnClickListener() {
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
                .setDimColor(Color.BLACK).apply();
    }

    private void showAction2Pop(View view) {
        actionPop2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    //=================================文件选择events==================================================
    private void goToChooseVideoActivity() {
        // Video picker with camera and folder list, limited to one pick; request code 512 is
        // matched in onActivityResult.
        Intent intent = new Intent(MomentsAddIndexActivity.this, VideoPickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 512);
    }

    private void goToChooseFileActivity() {
        // Document picker limited to one file and filtered by the given suffix list; request code
        // 1024 is matched in onActivityResult.
        Intent intent = new Intent(MomentsAddIndexActivity.this, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"});
        startActivityForResult(intent, 1024);
    }
    private void goToChooseMyFileActivity() {
        // The in-app chooser answers request 1001 with result code 123 and "fileName" and "url"
        // extras.
        Intent intent = new Intent(MomentsAddIndexActivity.this, ChooseFileActivity.class);
        startActivityForResult(intent, 1001);
    }
    private void goToMomentAddPicActivity() {
        // Passes the tag, trimmed text, target message and reply user, so the picture screen
        // carries on the same moment or comment flow.
        Intent intent = new Intent(MomentsAddIndexActivity.this, MomentsAddProActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("msg", etMsg.getText().toString().trim());
        intent.putExtra("messageId", messageId);
        intent.putExtra("replyWhichUserId", replyWhichUserId);

        startActivity(intent);
        // This screen closes here, so the picture post is sent entirely by the next activity.
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees the result first; the branches below then act only on the request
        // codes started from this screen.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 512:
                if (resultCode == RESULT_OK) {
                    //返回的视频路径数组
                    ArrayList<VideoFile> mSelectVideo = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (mSelectVideo != null && mSelectVideo.size() > 0) {
                        showHideAddVideo(mSelectVideo);
                    }
                }
                break;
            case 1024:
                if (resultCode == RESULT_OK) {
                    //返回的文件路径数组
                    ArrayList<NormalFile> mSelectFiles = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (mSelectFiles != null && mSelectFiles.size() > 0) {
                        showHideAddFile(mSelectFiles);
                    }
                }
                break;
            case 1001:
                // This branch checks the chooser's own result code 123, not RESULT_OK, so a
                // cancelled chooser leaves the current selection unchanged.
                if (resultCode == 123) {
                    String fileName = data.getStringExtra("fileName");
                    String url = data.getStringExtra("url");
                    NormalFile file = new NormalFile();
                    file.setName(fileName);
                    // The url is stored as the path so that the send case for addType 4 can cut
                    // the file id from its last segment; no size is set.
                    file.setPath(url);
                    ArrayList<NormalFile> files = new ArrayList<>();
                    files.add(file);
                    showHideAddFile(files);
                }
                break;
        }
    }
    //视频预览和添加按钮以及上传文件view的显示与隐藏
    private void showHideAddVideo(ArrayList<VideoFile> filePath) {
        //显示，隐藏
        rflRadio.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        llFile.setVisibility(View.GONE);
        // Only the first pick is kept. Glide loads a frame from its local path into the preview
        // with center crop and a cross-fade.
        videoFile = filePath.get(0);
        RequestOptions centerCrop = new RequestOptions().centerCrop();
        Glide
                .with(MomentsAddIndexActivity.this)
                .load(videoFile.getPath())
                .apply(centerCrop)
                .transition(withCrossFade())
                .into(ivThumbnail);

    }

    //主体文件和添加按钮以及上传文件view的显示与隐藏
    private void showHideAddFile(ArrayList<NormalFile> filePath) {
        //显示，隐藏
        rflRadio.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        llFile.setVisibility(View.VISIBLE);
        normalFile = filePath.get(0);
        // checkNull guards the displayed name; the size view is not filled in here.
        tvFileName.setText(StringUtils.checkNull(normalFile.getName()));

    }
    //=================================上传文件 events==================================================
    public void uploadMuilFile(File file , MediaType mediaType){
        // The progress dialog opened here is closed by uploadSuccess or uploadFail.
        showMyProgressDialog();
        uploadFilePresenter.uploadFile(file , mediaType);
    }
    //=================================上传视频缩略图 events==================================================
    @Override
    public void uploadThumbnailFail(String msg) {
        // A failed thumbnail upload only shows a toast; the video is not uploaded and no post is
        // made.
        ToastUtils.showShortToast(StringUtils.checkNull(msg));
    }

    @Override
    public void uploadThumbnailSuccess(UploadFileResultDto uploadFileResultDto) {
        // The dialog closes here and reopens in uploadMuilFile for the video upload that follows.
        dismissDialog();
        if (uploadFileResultDto != null) {
            // The server id of the thumbnail is stored so the accessory built after the video
            // upload can reference it.
            thumpFilePath = uploadFileResultDto.getId();
            uploadMuilFile(new File(videoFile.getPath()), MediaTypeConstant.MEDIA_TYPE_VIDEO);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


}

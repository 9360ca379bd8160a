/*
 * Lets the user post a moment or a comment/reply made of text plus one video chosen before this
 * screen opened. The first VideoFile in the "ResultPickVideo" extra is kept and its thumbnail is
 * shown with Glide. The send button requires a non-empty video and uploads it uncompressed through
 * UploadFilePresenter. When the upload succeeds, uploadSuccess wraps the returned file id in a
 * single VIDEO accessory. The "tag" extra then chooses MomentAddProPresenter for
 * "MomentListProFragment" and AddCommentPresenter otherwise. On success the screen posts an RxBus
 * event and finishes.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.AccessoryListDto;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.AddCommentContract;
import com.galvera.module_friendcircle.function.contract.MomentAddProContract;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.presenter.AddCommentPresenter;
import com.galvera.module_friendcircle.function.presenter.MomentAddProPresenter;
import com.galvera.module_friendcircle.function.presenter.UploadFilePresenter;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * 从原生添加朋友圈动态-视频与动态详情中评论/回复消息
 */
public class MomentsAddVideoActivity extends BaseActivity implements  AddCommentContract.View, MomentAddProContract.View, UploadFileContract.View {
    public static final String TAG = "MomentsAddVideoActivity";
    private UploadFilePresenter uploadFilePresenter;
    private MomentAddProPresenter momentAddProPresenter;
    private AddCommentPresenter addCommentPresenter;

    private MyToolbar toolbar;
    private EditText etMsg;
    private ImageView ivThumbnail;//缩略图

    private String tag;
    /**
     * Only the first element becomes videoFile, so any further entries are ignored.
     */
    private ArrayList<VideoFile> videoFiles;//返回的视屏数据
    private VideoFile videoFile;//单个视频数据
    private int messageId;//动态Id
    private String replyWhichUserId;//回复用户

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_add_video;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleText(""+getResources().getString(R.string.friendcircle_app_name));
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setRightTitleText2("发送");
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));
        etMsg = view.findViewById(R.id.et_moment_add_content);
        ivThumbnail = view.findViewById(R.id.iv_thumbnail);
    }

    @Override
    public void addListener() {
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = etMsg.getText().toString().trim();
                // This check lets text without a video pass, but the videoFile check below then
                // stops it. A video is therefore required for every send.
                if(StringUtils.isEmpty(msg)&&(videoFiles == null || videoFiles.size()==0)){
                    ToastUtils.showShortToast("请输入相关内容");
                    return;
                }

                if(videoFile == null){
                    ToastUtils.showShortToast("请选择视频");
                    return;
                }

                // A zero-byte video is rejected before any upload starts.
                if(videoFile.getSize()==0){
                    ToastUtils.showShortToast("此文件大小0M,无法上传");
                    return;
                }

                // A single upload of the original file; unlike the photo screen there is no
                // compression step.
                uploadMuilFile(new File(videoFile.getPath()),MediaTypeConstant.MEDIA_TYPE_VIDEO);
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        //初始化数据
        initData();
        //初始化Presenter
        initPresenter();
    }
    private void initData() {
        setEmployee(true);
        videoFiles = getIntent().getParcelableArrayListExtra("ResultPickVideo");
        // Without the extra, videoFile stays null, and pressing send shows the "请选择视频" prompt.
        if(videoFiles!=null && videoFiles.size()>0){
            videoFile = videoFiles.get(0);
            RequestOptions requestOptions = new RequestOptions();
            // Glide loads an image from the local video path, center-cropped with a cross-fade, as
            // the preview.
            Glide.with(this).load(videoFile.getPath()).apply(requestOptions.centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(ivThumbnail);
        }
        tag = getIntent().getStringExtra("tag");
        // Same rule as the photo screen: only the comment/reply entry point supplies messageId and
        // replyWhichUserId.
        if(tag.equals("CommentAndReplyProActiv")){
            messageId = getIntent().getIntExtra("messageId",0);
            replyWhichUserId = getIntent().getStringExtra("replyWhichUserId");
        }
    }

    /**
     * Presenter
     */
    private void initPresenter() {
        momentAddProPresenter = new MomentAddProPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        addCommentPresenter = new AddCommentPresenter(this);
    }



    /**
     * 请求失败
     * @param errorInfo
     */
    @Override
    public void loadFail(String errorInfo) {
        // Closes the dialog and shows the error formatted through BaseErrorInfoFormatByGson.
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));

    }

    /**
     * 上传文件
     * @param files
     * @param mediaTypeJpg
     */
    public void uploadMuilFile(File files, MediaType mediaTypeJpg) {
        // The dialog opened here is closed by uploadSuccess or uploadFail.
        showMyProgressDialog();
        uploadFilePresenter.uploadFile(files,mediaTypeJpg);
    }


    /**
     * 添加动态
     * @param obj
     */
    @Override
    public void addMsgSuccess(Boolean obj) {
        dismissDialog();
        if(obj == null){
            return;
        }
        try{
            if(obj){
                ToastUtils.showShortToast("添加成功");
                RxBus.getInstance().post(new EventMsg("MomentsAddVideoActivity", true));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 上传文件失败
     * @param errorInfo
     */
    @Override
    public void uploadFail(String errorInfo) {
        dismissDialog();
        // Shows the raw error text; only loadFail formats it through BaseErrorInfoFormatByGson.
        ToastUtils.showShortToast(""+errorInfo);
    }


    /**
     * 上传文件成功返回视频id
     * @param uploadFileResultDto
     */
    @Override
    public void uploadSuccess(UploadFileResultDto uploadFileResultDto) {
        // The upload dialog is closed here, and addMsg or addComment opens a new one for the post
        // request.
        dismissDialog();

        String msg = etMsg.getText().toString();
        // The tag chooses the target: "MomentListProFragment" posts a moment, and any other value
        // posts a comment/reply to messageId.
        if (tag.equals("MomentListProFragment")) {
            addMsg(uploadFileResultDto, msg);
        } else {
            addComment(uploadFileResultDto,msg);
        }
    }

    /**
     * 添加动态文字带有一个视频文件
     * @param uploadFileResultDto
     */
    private void addMsg(UploadFileResultDto uploadFileResultDto,String msg) {
        // Wraps the uploaded video as the moment's only accessory, typed VIDEO, with orderIndex 1
        // and the id returned by the upload.
        MomentAddDto momentDto = new MomentAddDto();
        ArrayList<AccessoryListDto> listDtos = new ArrayList<AccessoryListDto>();

            AccessoryListDto accessoryListDto = new AccessoryListDto();
            accessoryListDto.setOrderIndex(1);
            accessoryListDto.setName(uploadFileResultDto.getOriginalName());
            accessoryListDto.setType("VIDEO");//视频
            accessoryListDto.setFileId(uploadFileResultDto.getId());

            listDtos.add(accessoryListDto);
        momentDto.setTextContent(msg);
        momentDto.setAccessoryList(listDtos);
        showMyProgressDialog();
        momentAddProPresenter.addMsgItem(momentDto);
    }

    /**
     * 添加评论/回复
     * @param uploadFileResultDto
     */
    private void addComment(UploadFileResultDto uploadFileResultDto,String msg) {
        // Wraps the uploaded video as the comment's only accessory with orderIndex 0 and sends it
        // with the target message and reply user.
        ContentAddDto contentDto = new ContentAddDto();
        ArrayList<AccessoryListDto> listDtos = new ArrayList<AccessoryListDto>();
        String id = uploadFileResultDto.getId();

        AccessoryListDto accessoryListDto = new AccessoryListDto();
        accessoryListDto.setOrderIndex(0);
        accessoryListDto.setName(uploadFileResultDto.getOriginalName());
        accessoryListDto.setType("VIDEO");//视频
        accessoryListDto.setFileId(id);

        listDtos.add(accessoryListDto);

        contentDto.setContent(msg);
        contentDto.setAccessoryList(listDtos);
        contentDto.setReplyWhichUserId(replyWhichUserId);
        showMyProgressDialog();
        addCommentPresenter.addCommentMsg(messageId,contentDto);
    }

    @Override
    public void addCommentMsgSuccess(Integer obj) {
            // The Integer result is not inspected: the call is treated as success and the screen
            // closes.
            dismissDialog();
        try{
            ToastUtils.showShortToast("添加成功");
            // Carries this class's name so RxBus subscribers can tell a video post from a photo
            // post.
            RxBus.getInstance().post(new EventMsg("MomentsAddVideoActivity", true));
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}

/*
 * Sends one picked file, with optional text, either as a new post or as a reply comment, chosen by
 * the "tag" intent extra. initData reads the first file from "ResultPickFILE", the tag, the reply
 * target in comment mode and the net-disk flag. On send, a net-disk file skips the upload and its
 * id is taken from the path; any other file is uploaded first, and uploadSuccess continues. Both
 * paths end in addMsg or addComment. A success posts an RxBus event under TAG and closes the
 * screen.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libfilepicker.filter.entity.NormalFile;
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

public class MomentsAddFileActivity extends BaseActivity implements AddCommentContract.View, MomentAddProContract.View, UploadFileContract.View {
    public static final String TAG = "MomentsAddFileActivity";
    private MyToolbar toolbar;
    private EditText etMsg;
    private ArrayList<NormalFile> files;
    private MomentAddProPresenter momentAddProPresenter;
    private UploadFilePresenter uploadFilePresenter;
    private NormalFile normalFile;
    private TextView tvFileName;
    private TextView tvFileSize;
    private String tag;
    private int messageId;
    private String replyWhichUserId;
    private AddCommentPresenter addCommentPresenter;
    /**
     * 1 means the file is already on the server and needs no upload; the default is 0.
     */
    private int isFromNetDisk;

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_add_file;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleText("" + getResources().getString(R.string.friendcircle_app_name));
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomentsAddFileActivity.this.finish();
            }
        });
        toolbar.setRightTitleText2("发送");
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));

        etMsg = (EditText) view.findViewById(R.id.et_moment_add_content);
        tvFileName = (TextView) view.findViewById(R.id.tv_file_name);
        tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);


    }

    @Override
    public void addListener() {
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is refused when no file was passed, whatever the text.
                if (normalFile == null) {
                    ToastUtils.showShortToast("请输入相关内容");
                    return;
                }
                if (isFromNetDisk == 1) {
                    // files from the net disk are already uploaded; the id is the last path segment
                    UploadFileResultDto dto = new UploadFileResultDto();
                    String path = normalFile.getPath();
                    // The id is the text after the last slash, so "/disk/abc123" gives "abc123". A
                    // path with no slash gives lastIndexOf -1, and the whole path becomes the id.
                    String id = path.substring(path.lastIndexOf("/") + 1, path.length());
                    dto.setId(id);
                    dto.setOriginalName(normalFile.getName());
                    String content = etMsg.getText().toString();
                    // "MomentListProFragment" creates a post; any other tag sends a comment on
                    // messageId.
                    if (tag.equals("MomentListProFragment")) {
                        addMsg(dto,content);
                    } else {
                        addComment(dto,content);
                    }
                } else {
                    // The zero-size check applies only to local files, because net-disk files
                    // never reach the upload.
                    if (normalFile.getSize() == 0){
                        ToastUtils.showShortToast("此文件大小0M,无法上传");
                        return;
                    }
                    uploadMuilFile(new File(normalFile.getPath()), MediaTypeConstant.MEDIA_TYPE_OBJECT);
                }
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        initData();
        setEmployee(true);
        initPresenter();
    }

    private void initData() {
        // Only the first picked file is used, and with no files normalFile stays null, so send is
        // refused.
        files = getIntent().getParcelableArrayListExtra("ResultPickFILE");
        if (files!=null&&files.size()>0) {
            normalFile = files.get(0);
            tvFileName.setText(StringUtils.checkNull(normalFile.getName()));
        }
        tag = getIntent().getStringExtra("tag");
        // The reply fields are read only for this tag. Otherwise messageId stays 0 and
        // replyWhichUserId stays null.
        if (tag.equals("CommentAndReplyProActiv")) {
            messageId = getIntent().getIntExtra("messageId", 0);
            replyWhichUserId = getIntent().getStringExtra("replyWhichUserId");
        }
        isFromNetDisk = getIntent().getIntExtra("isFromNetDisk", 0);
    }


    private void initPresenter() {
        momentAddProPresenter = new MomentAddProPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        addCommentPresenter = new AddCommentPresenter(this);
    }

    @Override
    public void loadFail(String message) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(message));
    }

    @Override
    public void addMsgSuccess(Boolean flag) {
        // The screen closes only for true. A false or null result keeps it open with the text
        // intact.
        dismissDialog();
        try {
            if (flag != null) {
                if (flag) {
                    ToastUtils.showShortToast("添加成功");
                    RxBus.getInstance().post(new EventMsg(TAG, true));
                    MomentsAddFileActivity.this.finish();
                }
            }
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void uploadFail(String message) {
        dismissDialog();
        ToastUtils.showShortToast("" + message);
    }

    @Override
    public void uploadSuccess(UploadFileResultDto dto) {
        // The upload dialog is closed here, and addMsg or addComment opens a new one for the
        // publish request.
        dismissDialog();
        String content = etMsg.getText().toString();
        if (tag.equals("MomentListProFragment")) {
            addMsg(dto,content);
        } else {
            addComment(dto,content);
        }
    }

    private void addMsg(UploadFileResultDto dto,String content) {

        MomentAddDto momentAddDto = new MomentAddDto();
        ArrayList<AccessoryListDto> accessoryList = new ArrayList<>();
        AccessoryListDto accessoryListDto = new AccessoryListDto();
        // The post uses order index 1 for its single attachment, whereas addComment uses 0.
        accessoryListDto.setOrderIndex(1);
        accessoryListDto.setName(dto.getOriginalName());
        accessoryListDto.setType("FILE");
        accessoryListDto.setFileId(dto.getId());
        accessoryList.add(accessoryListDto);
        momentAddDto.setTextContent(content);
        momentAddDto.setAccessoryList(accessoryList);
        // This dialog is closed by addMsgSuccess or loadFail.
        showMyProgressDialog();



        momentAddProPresenter.addMsgItem(momentAddDto);
    }

    private void addComment(UploadFileResultDto dto,String content) {
        ContentAddDto contentAddDto = new ContentAddDto();
        ArrayList<AccessoryListDto> accessoryList = new ArrayList<>();
        String id = dto.getId();
        AccessoryListDto accessoryListDto = new AccessoryListDto();
        accessoryListDto.setOrderIndex(0);
        accessoryListDto.setName(dto.getOriginalName());
        accessoryListDto.setType("FILE");
        accessoryListDto.setFileId(id);
        accessoryList.add(accessoryListDto);
        contentAddDto.setContent(content);
        contentAddDto.setAccessoryList(accessoryList);
        // The reply target comes from the intent in comment mode and is null otherwise.
        contentAddDto.setReplyWhichUserId(replyWhichUserId);
        showMyProgressDialog();
        addCommentPresenter.addCommentMsg(messageId,contentAddDto);
    }

    public void uploadMuilFile(File file, MediaType mediaType) {
        // uploadSuccess or uploadFail dismisses this dialog.
        showMyProgressDialog();
        uploadFilePresenter.uploadFile(file,mediaType);
    }
    @Override
    public void addCommentMsgSuccess(Integer id) {
        dismissDialog();
        try {
            ToastUtils.showShortToast("添加成功");
            // Unlike addMsgSuccess, this closes the screen for any returned id, null included.
            RxBus.getInstance().post(new EventMsg(TAG, true));
            MomentsAddFileActivity.this.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null rather than this activity.
        return null;
    }
}

/*
 * Lets the user post a moment or a comment/reply made of text plus up to three photos. The send
 * button checks that some content exists and resets the upload state. With no photos it sends the
 * text at once. Otherwise Luban compresses each photo and each compressed file goes to
 * UploadFilePresenter. Each upload or compression outcome goes through uploadSuccess, which
 * collects the results and sends once the count matches the photo count. The intent extra "tag"
 * chooses the destination: "MomentListProFragment" goes to MomentAddProPresenter and any other
 * value to AddCommentPresenter. On success the screen posts an RxBus event and finishes.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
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
import java.util.List;

import okhttp3.MediaType;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 从原生添加朋友圈动态与动态详情中评论/回复消息
 */
public class MomentsAddProActivity extends BaseActivity implements
        BGASortableNinePhotoLayout.Delegate, AddCommentContract.View, MomentAddProContract.View, UploadFileContract.View, EasyPermissions.PermissionCallbacks {
    public static final String TAG = "MomentsAddProActivity";
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int RC_CHOOSE_PHOTO = 1;//选择图片

    private static final int PRC_PHOTO_PICKER = 1;//图片选择权限
    /**
     * Lets onActivityResult tell a preview result apart from a picker result.
     */
    private static final int RC_PHOTO_PREVIEW = 2;//预览图片

    private MomentAddProPresenter momentAddProPresenter;
    private UploadFilePresenter uploadFilePresenter;
    private AddCommentPresenter addCommentPresenter;

    private MyToolbar toolbar;
    private EditText etMsg;
    private BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Read from the intent in initData and compared on every send. "MomentListProFragment" routes
     * to addMsg and any other value to addComment. "CommentAndReplyProActiv" also loads the target
     * message and reply user.
     */
    private String tag;
    /**
     * Stays 0 unless tag is "CommentAndReplyProActiv", and addComment sends it as it is.
     */
    private int messageId;//动态Id
    private String replyWhichUserId;//回复用户

    /**
     * Counts finished attempts, failed compressions and uploads included, while
     * uploadFileResultDtoArrayList holds only successful results. Both are reset before each send.
     */
    private int uploadCount = 0;//获取上传成功个数
    private ArrayList<UploadFileResultDto> uploadFileResultDtoArrayList = new ArrayList<UploadFileResultDto>();
    /**
     * Initial text from the "msg" extra, used only to prefill the text box. The methods below read
     * the box again instead.
     */
    private String msg;

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_add;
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
        // Right title 2 is the send button, and its click listener is attached in addListener.
        toolbar.setRightTitleText2("发送");
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));
        etMsg = view.findViewById(R.id.et_moment_add_content);
        mPhotosSnpl = view.findViewById(R.id.snpl_moment_add_photos);
    }

    @Override
    public void addListener() {
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = etMsg.getText().toString().trim();
                ArrayList<String> data = mPhotosSnpl.getData();
                // Sending is refused only when the trimmed text is empty and there are no photos,
                // so text-only or photo-only posts go through.
                if(StringUtils.isEmpty(msg)&&(data == null || data.size()==0)){
                    ToastUtils.showShortToast("请输入相关内容");
                    return;
                }
                // Clears the results of an earlier send attempt so they are not counted again or
                // attached a second time.
                uploadCount = 0;
                uploadFileResultDtoArrayList.clear();
                uploadMuilFile(data,MediaTypeConstant.MEDIA_TYPE_JPG);
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        //初始化数据
        initData();
        //是否显示员工布局
        setEmployee(true);
        // The presenters are created here. No send can start before this, because the picker
        // opened below is the first thing the user interacts with.
        initPresenter();


        // 配置拖拽排序相关必填项目
        mPhotosSnpl.setMaxItemCount(3);//图片最大三张
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);

        // Opens the photo picker as soon as the screen starts. It must run after the limits above,
        // since the picker's choose count is read from the layout.
        choicePhotoWrapper();
    }

    private void initData() {
        tag = getIntent().getStringExtra("tag");
        msg = getIntent().getStringExtra("msg");
        etMsg.setText(StringUtils.checkNull(msg));
        //把光标设置到文字末尾
        ViewUtils.setTextLastByEdittext(etMsg);
        // Only the comment/reply entry point supplies messageId and replyWhichUserId. For the
        // other entry point they stay 0 and null.
        if(tag.equals("CommentAndReplyProActiv")){
            messageId = getIntent().getIntExtra("messageId",0);
            replyWhichUserId = getIntent().getStringExtra("replyWhichUserId");
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        momentAddProPresenter = new MomentAddProPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        addCommentPresenter = new AddCommentPresenter(this);
    }



    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus cell reopens the picker, limited to the slots still free.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes the current list as both the previewed and the selected photos. onActivityResult
        // then replaces the layout data with what is still selected, so photos deselected in the
        // preview are removed.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * EasyPermissions calls this method again after both permissions are granted for
     * RC_CHOOSE_PHOTO, which is why onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera from inside the picker are stored in this folder on
            // external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // The choose count is the number of free slots: with a maximum of 3 and 1 photo
            // already added, the picker allows 2 more.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos((ArrayList<String>) null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将请求权限的结果交给 EasyPermissions 处理，对应 onPermissionsGranted() 和 onPermissionsDenied() 两个方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here, because the annotated choicePhotoWrapper re-runs itself after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied photo request sends the user to a dialog that points at the app settings.
        if (requestCode == RC_CHOOSE_PHOTO) {
            PermissionUtils.showAppSettingsDialogWithActivity(this,
                    getResources().getString(R.string.toast_permission_denied_title),
                    getResources().getString(R.string.toast_permission_info_storage_camara));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // New picks are appended to the existing photos. The preview branch below replaces the
        // whole list instead.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * 请求失败
     * @param errorInfo
     */
    @Override
    public void loadFail(String errorInfo) {
        // Closes the progress dialog and leaves uploadCount and the result list untouched.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
        dismissDialog();
    }

    /**
     * 多个文件上传
     * @param files
     * @param mediaTypeJpg
     */
    public void uploadMuilFile(ArrayList<String> files, MediaType mediaTypeJpg) {
        String msg = etMsg.getText().toString().trim();
        // Photos delay the post until every compression and upload has reported. Without photos
        // the list was just cleared, so the text goes out with no attachments.
        if(files != null && files.size() > 0){
            compressFile(files,mediaTypeJpg);
        }else{
            if (tag.equals("MomentListProFragment")) {
                addMsg(msg);
            } else {
                addComment(msg);
            }
        }
    }

    /**
     * 压缩图片
     * @param mediaTypeJpg
     * @param files
     */
    private void compressFile(ArrayList<String> files, final MediaType mediaTypeJpg) {
        // Luban compresses every path in the list into AppInfoConstant.fileSavePath. ignoreBy(100)
        // sets the size threshold below which Luban leaves a file uncompressed.
        Luban.with(this)
                .load(files)  //传人要压缩的图片列表
                .ignoreBy(100)
                .setTargetDir(AppInfoConstant.fileSavePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩完成，上传结果文件
                        compressResult(file,mediaTypeJpg);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression still counts toward the total, so the remaining
                        // uploads can still complete the send. Passing null adds nothing to the
                        // list.
                        ToastUtils.showShortToast("图片压缩失败");
                        uploadCount ++;
                        uploadSuccess(null);
                    }
                }).launch();
    }

    /**
     * 压缩文件回调并上传
     * @param file
     * @param mediaTypeJpg
     */
    private void compressResult(File file, MediaType mediaTypeJpg) {
        // A progress dialog is shown for each upload, and each upload callback dismisses it.
        showMyProgressDialog();
        uploadFilePresenter.uploadFile(file,mediaTypeJpg);
    }

    /**
     * 上传文件异常
     * @param errorInfo
     */
    @Override
    public void uploadFail(String errorInfo) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
        // Counted the same way as a compression failure, so a failed upload does not stall the
        // count.
        uploadCount ++;
        uploadSuccess(null);
    }

    /**
     * 上传文件成功回调
     * @param obj
     */
    @Override
    public void uploadSuccess(UploadFileResultDto obj) {
        dismissDialog();
        // A null argument comes from a failure path that has already incremented uploadCount
        // itself.
        if(obj != null){
            uploadCount ++;
            uploadFileResultDtoArrayList.add(obj);
        }
        // The total is the layout's current photo count. If every attempt failed, the result list
        // stays empty and nothing is sent.
        ArrayList<String> files = mPhotosSnpl.getData();
        // The post is sent only once uploadCount reaches the photo count. For example, with 3
        // photos the third result triggers it. uploadFail also advances uploadCount and checks the
        // total through this method, so the post goes out whichever callback arrives last.
        if(uploadFileResultDtoArrayList != null && uploadFileResultDtoArrayList.size() > 0 && uploadCount == files.size()){
            // Read untrimmed here, unlike the trimmed copy used for the emptiness check.
            String msg = etMsg.getText().toString();
            if(tag.equals("MomentListProFragment")){
                addMsg( msg);
            }else{
                addComment(msg);
            }
        }
    }


    /**
     * 添加动态文字成功,也可能带有一张、两张、三张图片
     * @param obj
     */
    @Override
    public void addMsgSuccess(Boolean obj) {
        // A null result only closes the dialog, and the screen stays open with no message.
        dismissDialog();
        if(obj == null){
            return;
        }
        try{
            // A false result leaves the screen open without a toast.
            if(obj){
                ToastUtils.showShortToast("添加成功");
                // Listeners subscribed to RxBus receive this class name with true, presumably to
                // refresh their content, before the screen closes.
                RxBus.getInstance().post(new EventMsg("MomentsAddProActivity", true));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the moment from the text and one IMAGE accessory per uploaded file. orderIndex is the
     * position in the result list, starting at 0. For example, three results get indexes 0, 1 and
     * 2.
     */
    private void addMsg(String msg) {
        //文字加图片
        MomentAddDto momentAddDto = new MomentAddDto();
        momentAddDto.setTextContent(msg);
        // A text-only moment leaves the accessory list unset instead of sending an empty one.
        if(uploadFileResultDtoArrayList !=null && uploadFileResultDtoArrayList.size()>0){

            ArrayList<AccessoryListDto> accessoryListDtos = new ArrayList<AccessoryListDto>();
            for (int i = 0;i<uploadFileResultDtoArrayList.size();i++){
                UploadFileResultDto uploadFileResultDto = uploadFileResultDtoArrayList.get(i);
                String id = uploadFileResultDto.getId();

                AccessoryListDto accessoryListDto = new AccessoryListDto();
                accessoryListDto.setOrderIndex(i);
                accessoryListDto.setName(uploadFileResultDto.getOriginalName());
                accessoryListDto.setType("IMAGE");
                accessoryListDto.setFileId(id);
                accessoryListDtos.add(accessoryListDto);
            }


            momentAddDto.setAccessoryList(accessoryListDtos);
        }
        showMyProgressDialog();
        momentAddProPresenter.addMsgItem(momentAddDto);
    }



    /**
     * Builds the comment or reply with the same IMAGE accessories and sends it with messageId and
     * replyWhichUserId taken from initData.
     */
    private void addComment(String msg) {
        //文字加图片
        ContentAddDto contentAddDto = new ContentAddDto();

        if(uploadFileResultDtoArrayList !=null && uploadFileResultDtoArrayList.size()>0){
            ArrayList<AccessoryListDto> listDtos = new ArrayList<AccessoryListDto>();

            for (int i = 0;i<uploadFileResultDtoArrayList.size();i++){
                UploadFileResultDto uploadFileResultDto = uploadFileResultDtoArrayList.get(i);
                String id = uploadFileResultDto.getId();

                AccessoryListDto accessoryListDto = new AccessoryListDto();
                accessoryListDto.setOrderIndex(i);
                accessoryListDto.setName(uploadFileResultDto.getOriginalName());
                accessoryListDto.setType("IMAGE");
                accessoryListDto.setFileId(id);
                listDtos.add(accessoryListDto);
            }

            contentAddDto.setAccessoryList(listDtos);
        }
        contentAddDto.setContent(msg);
        contentAddDto.setReplyWhichUserId(replyWhichUserId);
        showMyProgressDialog();
        addCommentPresenter.addCommentMsg(messageId,contentAddDto);
    }

    /**
     * 添加评论成功、回复成功回调
     * @param obj
     */
    @Override
    public void addCommentMsgSuccess(Integer obj) {
            // The returned Integer is not inspected: any call is treated as success, and the
            // screen closes.
            dismissDialog();
        try{
            ToastUtils.showShortToast("添加成功");
            RxBus.getInstance().post(new EventMsg("MomentsAddProActivity", true));
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loading feedback is handled by showMyProgressDialog and dismissDialog instead, so this and
     * hideLoading are empty.
     */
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

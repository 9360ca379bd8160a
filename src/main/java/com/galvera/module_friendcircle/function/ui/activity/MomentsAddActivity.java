/*
 * Lets the user compose a post of text plus up to nine photos and publish it. The sortable photo
 * grid reports add, delete, tap and reorder events back to this activity. Adding first checks the
 * storage and camera permissions and then opens the picker. Picker and preview results are written
 * back into the grid in onActivityResult. On send, a post with no text and no photos is refused;
 * text alone goes straight to the presenter. With photos, each image is compressed asynchronously
 * and collected in the shared files map, and the presenter is called once the map holds one entry
 * per grid photo.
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
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.bean.dto.SocialCirclePublishDto;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.MomentAddContract;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.presenter.MomentAddPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MomentsAddActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, MomentAddContract.View, UploadFileContract.View, EasyPermissions.PermissionCallbacks {
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";

    /**
     * PRC_PHOTO_PICKER and RC_CHOOSE_PHOTO share the value 1 without clashing, because permission
     * results and activity results arrive through separate callbacks.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;

    private BGASortableNinePhotoLayout mPhotosSnpl;
    private MomentAddPresenter presenter;
    /**
     * Multipart parts for the photos, keyed by a fragment of the part header so that each becomes
     * a "files" part with its own filename; the map is cleared at the start of every photo upload
     * and filled by compressResult.
     */
    private Map<String, RequestBody> files = new HashMap<>();
    private long userId;
    private String deptId;
    private MyToolbar toolbar;
    private EditText etMsg;

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_moment_add;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleText("" + getResources().getString(R.string.friendcircle_app_name));
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomentsAddActivity.this.finish();
            }
        });
        toolbar.setRightTitleText2("发送");
        toolbar.setRightTitle2Color(getResources().getColor(R.color.bg_5d9ffa));

        etMsg = (EditText) view.findViewById(R.id.et_moment_add_content);
        mPhotosSnpl = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_moment_add_photos);
    }

    @Override
    public void addListener() {
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgText = etMsg.getText().toString().trim();
                ArrayList<String> list = mPhotosSnpl.getData();
                // Only the case where both the trimmed text and the photo list are empty is
                // refused; either one alone is enough to send.
                if (StringUtils.isEmpty(msgText) && (list == null || list.size() == 0)) {
                    ToastUtils.showShortToast("请输入相关内容");
                    return;
                }

                // The dialog stays up until loadFail, a compression error or addMsgSuccess
                // dismisses it.
                showMyProgressDialog();
                uploadMuilFile(list, MediaTypeConstant.MEDIA_TYPE_JPG);
            }
        });

        // The limit of 9 also sets how many more photos the picker may return, as the grid maximum
        // minus the photos already shown.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void addBusiness(Context context) {
        userId = OperateUserInfoSPUtil.getUserId();
        // Read from the "Apses" preferences file, with "" when no department id has been stored.
        deptId = (String) SharedPreferencesHelper.getInstance(this, "Apses").getSharedPreference("deptId", "");
        setEmployee(true);
        presenter = new MomentAddPresenter(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview gets the current photos both as the list to show and as the selection, so
        // whatever is still selected when it returns replaces the grid.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 浏览时最多选择9张图片
                .currentPosition(position) // 当前预览的图片位置
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * EasyPermissions calls this method again for request code PRC_PHOTO_PICKER once the
     * permissions are granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // For example, with 4 photos already in the grid the picker allows 5 more.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 图片拍摄保存路径，可不设置
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos((ArrayList) null) // 当前已选中的图片路径集合，可以传null
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions lets it dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {

            // On denial the user is sent to a dialog that points to the app settings, where the
            // permissions can be granted by hand.
            PermissionUtils.showAppSettingsDialogWithActivity(MomentsAddActivity.this, getResources().getString(R.string.toast_permission_denied_title),
                    getResources().getString(R.string.toast_permission_info_storage_camara));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked photos are appended only on RESULT_OK, while the preview branch replaces the grid
        // data whatever the result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }


    @Override
    public void loadFail(String message) {
        // The server message is formatted before display, and the progress dialog is closed so
        // that the user can send again.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(message));
        dismissDialog();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void uploadSuccess(UploadFileResultDto dto) {

    }

    @Override
    public void uploadFail(String message) {

    }


    public void uploadMuilFile(ArrayList<String> result, final MediaType mediaType) {
        // With photos, stale parts from an earlier attempt are cleared before compression; with
        // none, only the text is published and the file map is passed as null.
        if (result != null && result.size() > 0) {
            files.clear();
            compressFile(result, mediaType);
        } else {
            presenter.addMsgItem(userId, deptId, etMsg.getText().toString().trim(), "", 0, null);
        }
    }

    @Override
    public void addMsgSuccess(SocialCirclePublishDto dto) {
        dismissDialog();
        // The dialog closes either way, but the screen closes only when the presenter returned a
        // result.
        if (dto != null) {
            ToastUtils.showShortToast("添加成功");
            finish();
        }
    }

    private void compressFile(ArrayList<String> result, final MediaType mediaType) {
        // Luban calls onSuccess once for each input file, and files under the 100 KB threshold are
        // passed through uncompressed.
        Luban.with(this)
                .load(result)
                .ignoreBy(100)
                .setTargetDir(AppInfoConstant.fileSavePath)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        compressResult(file, mediaType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissDialog();
                        // After an error no publish happens. Parts already collected stay in the
                        // map until the next send clears it.
                        ToastUtils.showShortToast("图片压缩失败");
                    }
                }).launch();
    }

    private void compressResult(File file, MediaType mediaType) {
        String fileName = file.getName();
        // Duplicate names are prefixed with the current map size. For example, a second "a.jpg"
        // arrives when the map holds 1 entry, so it is stored as "1_a.jpg".
        if (files.containsKey("files\"; filename=\"" + fileName)) {
            fileName = files.size() + "_" + fileName;
        }
        // Keys must stay distinct, or the size check below would never reach the photo count and
        // the post would not be sent.
        files.put("files\"; filename=\"" + fileName, RequestBody.create(mediaType, file));
        // publish once every selected photo has been compressed
        if (mPhotosSnpl.getData().size() == files.size()) {
            presenter.addMsgItem(userId, deptId, etMsg.getText().toString().trim(), "", 0, files);
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null rather than this activity.
        return null;
    }
}

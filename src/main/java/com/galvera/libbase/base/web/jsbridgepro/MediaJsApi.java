/*
 * Lets web pages scan a QR code or pick one photo through a JavaScript bridge. Each call stores
 * its callback in a static map keyed by the activity request code, then on the UI thread starts
 * the scanner or picker, or asks for permissions; a grant reruns that step. Activity results
 * arrive as ResultEventBean events on EventBus, so the constructor registers and destory must
 * unregister. Each result is matched to its callback by request code, answered, and removed.
 */
package com.galvera.libbase.base.web.jsbridgepro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.galvera.android.web.jsbridge.BaseJsApi;
import com.galvera.android.web.jsbridge.Callback2;
import com.galvera.libbase.R;
import com.galvera.libbase.base.bean.QdJsbridgeResultBean;
import com.galvera.libbase.base.bean.QdJsbridgeResultFileBean;
import com.galvera.libbase.base.bean.ResultEventBean;
import com.galvera.libutils.common.FilesUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.compressimg.LuBanCompressUtil;
import com.galvera.libutils.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MediaJsApi extends BaseJsApi implements EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_QR = 0x11;
    public static final int REQUEST_CODE_PICKPHOTO = 0x13;
    private static final String TAG = MediaJsApi.class.getSimpleName();
    private Activity activity;
    private View view;
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int PRC_PHOTO_QRCODE = 0x66;
    /**
     * Static, so shared by every instance; one pending callback per request code, and a second
     * call before the result replaces the first.
     */
    private static ConcurrentHashMap<Integer,Callback2> handlerMap = new ConcurrentHashMap<Integer,Callback2>();

    public MediaJsApi(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 功能描述：扫描二维码
     */
    @JavascriptInterface
    public void scanQRCode(final Object jsonObject, final Callback2 handler) {
        try {
            // Stored before startQr so it is in place when the result arrives; with a null
            // activity startQr returns and nothing replies.
            handlerMap.put(REQUEST_CODE_QR, handler);
            startQr();
        } catch(Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,e.getMessage());
            Callback2 callback2 = handlerMap.get(REQUEST_CODE_QR);
            if(callback2 != null) {
                callback2.onComplete(toJsonResult("500",e.getMessage(),"调用异常"));
                handlerMap.remove(REQUEST_CODE_QR);
            }
        }
    }

    public void startQr() {
        if(activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] permissions = {Manifest.permission.CAMERA};
                // 已经有权限了
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    startCaptureActivity();
                } else {
                    // 没有权限
                    EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_info_code),
                            PRC_PHOTO_QRCODE, permissions);
                }
            }
        });

    }

    /**
     * 功能描述：多媒体的图片挑选
     */
    @JavascriptInterface
    public void chooseImage(final Object jsonObject, final Callback2 handler) {
        try {
            // As in scanQRCode the callback is stored first, so a null activity leaves it stored
            // with no reply.
            handlerMap.put(REQUEST_CODE_PICKPHOTO, handler);
            if(activity == null)
                return;
            // pickPhoto posts to the UI thread again; runOnUiThread runs inline when already
            // there, so the nesting adds no delay.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pickPhoto();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,e.getMessage());
            Callback2 callback2 = handlerMap.get(REQUEST_CODE_PICKPHOTO);
            if(callback2 != null) {
                callback2.onComplete(toJsonResult("500",e.getMessage(),"调用异常"));
                handlerMap.remove(REQUEST_CODE_PICKPHOTO);
            }
        }
    }

    /**
     * Runs on the main thread for each posted ResultEventBean; request codes other than the two
     * here match no branch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(ResultEventBean bean) {
        if(bean == null)
            return;
        int requestCode = bean.getRequestCode();
        int resultCode = bean.getResultCode();
        Intent data = bean.getData();
        // A cancelled or empty result for either request replies 500 with 用户取消; remove returns
        // null when nothing was stored, and then no reply is sent.
        if((requestCode == REQUEST_CODE_QR || requestCode == REQUEST_CODE_PICKPHOTO) && (resultCode != Activity.RESULT_OK || data == null)) {
            Callback2 cancelCallback = handlerMap.remove(requestCode);
            if(cancelCallback != null) {
                cancelCallback.onComplete(toJsonResult("500","","用户取消"));
            }
            return;
        }
        if(requestCode == REQUEST_CODE_QR && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            // An OK result with an empty result extra sends nothing and leaves the callback in the
            // map.
            if(!TextUtils.isEmpty(result)){
                Callback2 callback2 = handlerMap.get(REQUEST_CODE_QR);
                if(callback2 != null) {
                    callback2.onComplete(toJsonResult("200",result,"查询成功"));
                    handlerMap.remove(REQUEST_CODE_QR);
                }
            }
        }
        if(requestCode == REQUEST_CODE_PICKPHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> mSelectedImageList = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            final ArrayList<QdJsbridgeResultFileBean> fileBeans = new ArrayList<>();
            // The reply is built in the compression callback, so it may arrive after this method
            // returns.
            LuBanCompressUtil.lubanImageList(activity, mSelectedImageList, new LuBanCompressUtil.OnLubanFinishListener() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void finish(ArrayList<String> lubanList) {
                    // A null or empty compressed list sends no reply.
                    if(lubanList != null && lubanList.size() > 0) {
                        for(int i = 0;i < lubanList.size(); i++) {
                            String mSelectedImage = lubanList.get(i);
                            String base64Image = FilesUtils.getFileToBase64(mSelectedImage);
                            // The extension is the text after the last dot, e.g. /sdcard/a/img.jpg
                            // gives jpg and a data URI starting data:image/jpg;base64,; with no
                            // dot, lastIndexOf is -1, so the whole path becomes the extension.
                            String extension = mSelectedImage.substring(mSelectedImage.lastIndexOf(".") + 1, mSelectedImage.length());
                            QdJsbridgeResultFileBean fileBean = new QdJsbridgeResultFileBean(mSelectedImage,"data:image/"+extension+";base64,"+base64Image);
                            fileBeans.add(fileBean);
                            LogUtils.i(base64Image);
                        }
                        QdJsbridgeResultBean rBean = new QdJsbridgeResultBean();
                        rBean.setCode("200");
                        // Data here is the list of file beans, each pairing a compressed path with
                        // its data URI, rather than a string as in toJsonResult.
                        rBean.setData(fileBeans);
                        rBean.setMsg("返回成功");
                        LogUtils.i(JsonUtils.toJson(rBean));
                        Callback2 callback2 = handlerMap.get(REQUEST_CODE_PICKPHOTO);
                        if(callback2 != null) {
                            callback2.onComplete(JsonUtils.toJson(rBean));
                            handlerMap.remove(REQUEST_CODE_PICKPHOTO);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    private void pickPhoto() {
        if(activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // 已经有权限了
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    // Photos taken with the camera are saved in this directory on external
                    // storage; the picker opens only with both storage-write and camera
                    // permission.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ApsesPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                            .cameraFileDir(takePhotoDir) // 保存图片的目录，如果传 null，则没有拍照功能
                            .maxChooseCount(1) // 最多选择照片数量
                            .pauseOnScroll(false).build(); // 滚动列表时不暂停加载图片
                    // The result comes back as a ResultEventBean with this code and is handled in
                    // onActivityResult.
                    activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_PICKPHOTO);
                } else {
                    // 没有权限
                    EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_info_camara_picture),
                            PRC_PHOTO_PICKER, permissions);
                }
            }
        });

    }

    private String toJsonResult(String code, String data, String msg) {
        QdJsbridgeResultBean rBean = new QdJsbridgeResultBean();
        rBean.setCode(code);
        rBean.setData(data);
        rBean.setMsg(msg);
        LogUtils.i(JsonUtils.toJson(rBean));
        return JsonUtils.toJson(rBean);
    }

    //拍照等权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsGranted");
        if(requestCode == PRC_PHOTO_QRCODE) {
            startCaptureActivity();
        } else if(requestCode == PRC_PHOTO_PICKER) {
            pickPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsDenied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult");
    }

    /**
     * Checks neither activity nor camera permission; startQr and onPermissionsGranted call it only
     * after the permission is known.
     */
    public void startCaptureActivity() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_QR);
    }
}

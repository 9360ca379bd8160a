/*
 * Lets a web page start a QR code scan or pick one photo, and answers each call with a JSON string
 * holding code, data and msg. Each call stores its CompletionHandler in a static map keyed by its
 * activity request code. It then checks permissions on the UI thread and either starts the scanner
 * or picker for a result, or asks for the permissions. Results arrive as ResultEventBean events on
 * the EventBus, which the constructor registers and destory unregisters. onActivityResult
 * completes the stored handler and removes it. Scan permission outcomes come through the
 * EasyPermissions callbacks.
 */
package com.galvera.libbase.base.web.tbsjsbridge.api;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.galvera.libbase.R;
import com.galvera.libbase.base.bean.QdJsbridgeResultBean;
import com.galvera.libbase.base.bean.QdJsbridgeResultFileBean;
import com.galvera.libbase.base.bean.ResultEventBean;
import com.galvera.libbase.base.web.tbsjsbridge.BaseJSApi;
import com.galvera.libbase.base.web.tbsjsbridge.CompletionHandler;
import com.galvera.libutils.common.FilesUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.StringUtils;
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

/**
 * qrCode / 照片选择
 * js相关接口
 */
public class TbsMediaJsApi extends BaseJSApi implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "TbsMediaJsApi";
    private View view;
    private Activity activity;

    /**
     * Static, so every instance shares one pending handler per request code. A second call of the
     * same kind before the first returns replaces the stored handler.
     */
    private static ConcurrentHashMap<Integer, CompletionHandler> handlerMap = new ConcurrentHashMap<Integer, CompletionHandler>();

    public static final int REQUEST_CODE_QR = 17; //请求二维码码
    public static final int REQUEST_CODE_PICKPHOTO = 19; //选择照片
    /**
     * Permission request codes for EasyPermissions, kept apart from the activity request codes
     * above. Only PRC_PHOTO_QRCODE is acted on in the permission callbacks.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int PRC_PHOTO_QRCODE = 102;

    public TbsMediaJsApi(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        //如果没注册则注册
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    //调起二维码扫描
    @JavascriptInterface
    public void scanQRCode(Object paramObject, CompletionHandler handler){
        try{
            // The handler is stored before anything starts, so both the later result event and the
            // catch block below can find it. A failure completes it with code 500 and removes it.
            handlerMap.put(REQUEST_CODE_QR, handler);
           startQr();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
            CompletionHandler pendingHandler = handlerMap.get(REQUEST_CODE_QR);
            if(pendingHandler!=null){
                pendingHandler.complete(toJsonResult("500", "调用异常", "调用异常"));
                handlerMap.remove(REQUEST_CODE_QR);
            }
        }
    }

    public void startQr(){
        // With no activity the method returns at once, and the handler stored by scanQRCode stays
        // in the map.
        if(activity==null)
            return;
        // Bridge calls may arrive off the main thread, so the permission check and activity start
        // are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(activity, perms)) {
                    startCaptureActivity();
                }else{
                    // If camera permission is missing it is requested under PRC_PHOTO_QRCODE.
                    // onPermissionsGranted then starts the scanner and onPermissionsDenied fails
                    // the call.
                    EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_info_code),
                            PRC_PHOTO_QRCODE, perms);

                }
            }
        });
    }

    //调起照片选择
    @JavascriptInterface
    public void chooseImage(Object paramObject, CompletionHandler handler){
        try{
            handlerMap.put(REQUEST_CODE_PICKPHOTO, handler);
            // As in startQr, a null activity leaves the stored handler pending.
            if(activity==null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pickPhoto();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
            CompletionHandler pendingHandler = handlerMap.get(REQUEST_CODE_PICKPHOTO);
            if(pendingHandler!=null){
                pendingHandler.complete(toJsonResult("500", "调用异常", "调用异常"));
                handlerMap.remove(REQUEST_CODE_PICKPHOTO);
            }
        }
    }

    private void pickPhoto() {
        if(activity==null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The picker needs both storage and camera, since it can also take a new photo.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(activity, perms)) {
                    // New photos are saved in a folder at the root of external storage, and
                    // maxChooseCount(1) limits the selection to one image.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ApsesPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                            .cameraFileDir(takePhotoDir) // 拍照保存图片的目录
                            .maxChooseCount(1)   // 最大图片选择数
                            .pauseOnScroll(false) // 滚动时是否暂停加载图片
                            .build();
                    activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_PICKPHOTO);
                } else {
                    EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_info_camara_picture),
                            PRC_PHOTO_PICKER, perms);
                }
            }
        });
    }

    //接收返回数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(ResultEventBean bean){
        // Events with any other request code pass through both branches below and are ignored.
        if(bean==null)
            return;
        int requestCode = bean.getRequestCode();
        int resultCode = bean.getResultCode();
        Intent data = bean.getData();
        //扫描二维码返回
        if(requestCode == REQUEST_CODE_QR && resultCode == Activity.RESULT_OK && data!=null){
            String result = data.getStringExtra("result");
            if(!TextUtils.isEmpty(result)){
                CompletionHandler handler = handlerMap.get(REQUEST_CODE_QR);
                if(handler!=null){
                    handler.complete(toJsonResult("200", result, "查询成功"));
                    handlerMap.remove(REQUEST_CODE_QR);
                }
            }
        }else if(requestCode == REQUEST_CODE_QR){
            // Any other scan outcome, such as a cancel or null data, fails the call with code 500.
            completeFail(REQUEST_CODE_QR, "用户取消");
        }
        //获取选择的照片返回的数据
        if(requestCode == REQUEST_CODE_PICKPHOTO && resultCode == Activity.RESULT_OK && data !=null){
            // 获取返回的图片列表
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            final ArrayList<QdJsbridgeResultFileBean> qdJsbridgeResultFileBeans = new ArrayList<>();
            // Photos are compressed asynchronously, and the handler is completed only in finish
            // once the compressed paths are ready.
            LuBanCompressUtil.lubanImageList(activity, selectedPhotos, new LuBanCompressUtil.OnLubanFinishListener() {
                @Override
                public void finish(ArrayList<String> lubanList) {
                    // A null or empty compressed list completes nothing, so the handler stays
                    // stored.
                    if(lubanList!=null && lubanList.size()>0){
                        for(int i=0; i<lubanList.size(); i++){
                            String filepath = lubanList.get(i);
                            if(StringUtils.isEmpty(filepath))
                                continue;
                            String base64 = FilesUtils.getFileToBase64(filepath);
                            // The text after the last dot becomes the MIME subtype. For example,
                            // "/x/a.jpg" gives "jpg" and the prefix "data:image/jpg;base64,". A
                            // path with no dot makes lastIndexOf return -1, so the whole path is
                            // used.
                            String duffixName = filepath.substring(filepath.lastIndexOf(".")+1, filepath.length()); //png jpge
                            String valuePreffixSymbol = "data:image/"+duffixName+";base64,"; //data:image/png;base64, data:image/jpeg;base64,
                            // Each result bean pairs the local path with a data URL the page can
                            // use directly.
                            QdJsbridgeResultFileBean bean = new QdJsbridgeResultFileBean(filepath, valuePreffixSymbol + base64);
                            qdJsbridgeResultFileBeans.add(bean);
                            LogUtils.i(base64);
                        }
                        QdJsbridgeResultBean<ArrayList<QdJsbridgeResultFileBean>> qdJsbridgeResultBean = new QdJsbridgeResultBean<>();
                        qdJsbridgeResultBean.setCode("200");
                        qdJsbridgeResultBean.setData(qdJsbridgeResultFileBeans);
                        qdJsbridgeResultBean.setMsg("返回成功");
                        LogUtils.i(JsonUtils.toJson(qdJsbridgeResultBean));
                        CompletionHandler handler = handlerMap.get(REQUEST_CODE_PICKPHOTO);
                        if(handler!=null){
                            handler.complete(JsonUtils.toJson(qdJsbridgeResultBean));
                            handlerMap.remove(REQUEST_CODE_PICKPHOTO);
                        }
                    }
                }
            });
        }else if(requestCode == REQUEST_CODE_PICKPHOTO){
            // A non-OK result or missing data fails the pick with code 500.
            completeFail(REQUEST_CODE_PICKPHOTO, "用户取消");
        }
    }

    @Override
    public void destory() {
        // After this, result events no longer reach this object, so pending handlers are not
        // completed by onActivityResult.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps code, data and msg in a QdJsbridgeResultBean and serializes it to JSON. It serializes
     * twice: once for the log and once for the return value.
     */
    private String toJsonResult(String code, String data, String msg){
        QdJsbridgeResultBean<String> qdJsbridgeResultBean = new QdJsbridgeResultBean<>();
        qdJsbridgeResultBean.setCode(code);
        qdJsbridgeResultBean.setData(data);
        qdJsbridgeResultBean.setMsg(msg);
        LogUtils.i(JsonUtils.toJson(qdJsbridgeResultBean));
        return JsonUtils.toJson(qdJsbridgeResultBean);
    }

    private void completeFail(int key, String msg){
        // remove returns the handler and drops it in one step, so each handler is completed at
        // most once here.
        CompletionHandler handler = handlerMap.remove(key);
        if(handler!=null){
            handler.complete(toJsonResult("500", msg, msg));
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the scan permission is handled; a grant under PRC_PHOTO_PICKER does not reopen the
        // picker.
        if(requestCode == PRC_PHOTO_QRCODE){
            startCaptureActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsDenied");
        if(requestCode == PRC_PHOTO_QRCODE){
            completeFail(REQUEST_CODE_QR, "没有相机权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult");
    }

    public void startCaptureActivity(){
        // There is no null check on activity; callers reach this after startQr has checked it, or
        // from a permission grant. The result returns under REQUEST_CODE_QR.
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_QR);
    }

}

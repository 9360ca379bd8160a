/*
 * Exposes storage calls to JavaScript. getStorage answers with the phone number from
 * OperateUserInfoSPUtil whatever the parameter is. getStorageSync goes through _getStorage, which
 * only checks for a key. The two set calls do nothing, and setStorageSync returns null.
 */
package com.galvera.libbase.base.web.tbsjsbridge.api;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.web.storage.StorageBean;
import com.galvera.libbase.base.web.tbsjsbridge.BaseJSApi;
import com.galvera.libbase.base.web.tbsjsbridge.CompletionHandler;
import com.galvera.libutils.common.GsonUtils;

/**
 * storage
 * js相关接口
 */
public class TbsStorageJsApi extends BaseJSApi {
    private static final String TAG = "TbsStorageJsApi";
    private Activity activity;

    public TbsStorageJsApi(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void destory() {

    }

    @JavascriptInterface
    public Object getStorageSync(Object paramObject){
        return _getStorage(paramObject, null);
    }

    @JavascriptInterface
    public void getStorage(Object paramObject, CompletionHandler handler){
        // paramObject is not read, and handler must be non-null or this throws.
        handler.complete(OperateUserInfoSPUtil.getUserPhone());
    }

    @JavascriptInterface
    public  void setStorage(Object paramObject, CompletionHandler handler){
    }

    @JavascriptInterface
    public  Object setStorageSync(Object paramObject){
        return null;
    }

    /**
     * Returns null when parsing fails or the key is empty, and "" when a key is present. For
     * example, {"key":"token"} gives "". With a handler, that value goes to the handler and the
     * method returns null.
     */
    public  Object _getStorage(Object paramObject, CompletionHandler handler){
        String result = null;
        try{
            // A null paramObject throws here and lands in the catch, giving null.
            StorageBean storageBean = GsonUtils.buildGson().fromJson(paramObject.toString(), StorageBean.class);
            if(storageBean==null || TextUtils.isEmpty(storageBean.getKey())){
                if(handler!=null){
                    handler.complete(result);
                    return null;
                }
                return null;
            }
            result = "";
            if(handler!=null){
                handler.complete(result);
                return null;
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
            if(handler!=null){
                handler.complete(result);
                return null;
            }
            return result;
        }
    }

}

package com.norsabex;

/**
 * SDK 结果回调
 */
public interface SDKInterface {

    /** 上传推送 device token 的结果 */
    interface OnUploadDeviceTokenResult {
        void successCase(String result);

        void failCase();

        void defaultCase();
    }
}

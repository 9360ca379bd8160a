/*
 * Plain callback with an argument-less onStart and an onResponse that takes a raw ResponseBody.
 */
package com.galvera.main.contract;

import okhttp3.ResponseBody;

public interface ResponseCallbackContract {
    interface Callback2{
        void onStart();
        void onResponse(ResponseBody responseBody);
    }
}

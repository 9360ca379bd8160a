/*
 * Immutable carrier of the three onActivityResult arguments, so they can be posted as a single
 * event. data may be null, as it can be in onActivityResult.
 */
package com.galvera.libbase.base.bean;

import android.content.Intent;

/**
 * 承载网页Activity的onActivityResult,经EventBus转给JS接口
 */
public class ResultEventBean {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ResultEventBean(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}

/*
 * Exposes the resources of the context stored by Utils, which must be initialized first.
 */
package com.galvera.libutils.http;

import android.content.res.Resources;

import com.galvera.libutils.common.Utils;

/**
 * 网络层用到的公共参数
 */
public class ClientParam {

    public static Resources getAppResources() {
        return Utils.getContext().getResources();
    }
}

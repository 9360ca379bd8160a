/*
 * VR config from the server, with web_url and socket_url mapped to Java fields.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

public class VRConfig {
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("socket_url")
    public String socketUrl;
}

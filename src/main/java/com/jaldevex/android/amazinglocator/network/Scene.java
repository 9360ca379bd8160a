/*
 * One scene of the scene list as mapped by Gson, with sensors_socket read into sensorsSocket.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

public class Scene {
    @SerializedName("sensors_socket")
    public String sensorsSocket;
    public String group;
    public String type;
    public String floor;
}

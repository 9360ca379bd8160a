package com.galvera.android.web.jsbridge;

public class BridgeMessage {
    // 功能调用时方法名
    private String method;

    // 回调 id
    private int callbackId;

    // 传递的数据
    private String data;

    @Override
    public String toString() {
        org.json.JSONObject json =  new org.json.JSONObject();
        // If an org.json.JSONException is thrown, the trace is printed and json is still serialized with
        // whatever it already holds.
        try {
            json.put("method",method);
            json.put("callbackId",callbackId);
            json.put("data",data);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return  json.toString();
    }
}

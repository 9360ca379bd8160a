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
        org.json.JSONObject jsona =  new org.json.JSONObject();
        // If an org.json.JSONException is thrown, the trace is printed and jsona is still serialized with
        // whatever it already holds.
        try {
            jsona.put("method",(Object)method);
            jsona.put("callbackId",callbackId);
            jsona.put("data",(Object)data);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return  jsona.toString();
    }
}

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
        org.d.c_2 jsona =  new org.d.c_2();
        // If an org.d.b_2 is thrown, the trace is printed and jsona is still serialized with
        // whatever it already holds.
        try {
            jsona.a("method",(Object)method);
            jsona.b("callbackId",callbackId);
            jsona.a("data",(Object)data);
        } catch (org.d.b_2 e) {
            e.printStackTrace();
        }
        return  jsona.toString();
    }
}

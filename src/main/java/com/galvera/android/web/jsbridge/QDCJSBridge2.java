/*
 * Exposes itself to page JavaScript under BRIDGE_NAME and dispatches each call by reflection to an
 * object registered in jsObjects under the namespace part of the method name. call parses the
 * arguments, picks a synchronous or asynchronous signature depending on whether a callbackId was
 * sent, and answers with a JSON code/data string. Asynchronous methods get a handler whose results
 * are posted to the main looper and run as a script calling RETURN_FUNCTION in whichever WebView
 * was bound.
 */
package com.galvera.android.web.jsbridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.galvera.libbase.base.web.tbsjsbridge.BaseJSApi;
import com.galvera.libutils.common.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JS 桥：页面通过 assets/myjs/main.js 中的 QDCJSBridge.call("命名空间.方法名", 参数, 回调) 调用
 * 已注册 API 对象上带 @JavascriptInterface 的方法。
 * <p>
 * 同步方法签名 Object m(Object data)：返回值直接作为 call 的结果；
 * 异步方法签名 void m(Object data, Callback2|CompletionHandler handler)：结果经
 * window._qdcjsbridgeReturn(callbackId, data, complete) 回传给页面。
 * call 的结果为 JSON：{"code":0,"data":返回值}，找不到对象或方法时 {"code":-1,"data":"错误信息"}。
 */
public class QDCJSBridge2 {
    private static final String TAG = "QDCJSBridge2";
    /** 注入页面的 Java 对象名 */
    public static final String BRIDGE_NAME = "_qdcjsbridge";
    /** 页面接收异步结果的函数 */
    public static final String RETURN_FUNCTION = "window._qdcjsbridgeReturn";

    /**
     * A concurrent map, because call runs on the WebView's JavaScript thread while registration
     * and removal may happen on other threads.
     */
    private final Map<String, Object> jsObjects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private android.webkit.WebView webView;
    private com.tencent.smtt.sdk.WebView x5WebView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void bindWebView(android.webkit.WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is visible to pages loaded after this call, so bind before loading the
        // page.
        webView.addJavascriptInterface(this, BRIDGE_NAME);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void bindWebView(com.tencent.smtt.sdk.WebView webView) {
        this.x5WebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, BRIDGE_NAME);
    }

    /**
     * 注册 API 对象，namespace 为页面调用时方法名前的部分
     */
    public void addJsObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        // A second object under the same namespace replaces the first; a null namespace is stored
        // as "", so it serves method names without a dot.
        jsObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * 移除全部 API 对象并释放它们的资源
     */
    public void removeAllJsObject() {
        for (Object object : jsObjects.values()) {
            // Two base classes from different packages are released; objects of any other type are
            // simply dropped by clear.
            if (object instanceof BaseJsApi) {
                ((BaseJsApi) object).destory();
            } else if (object instanceof BaseJSApi) {
                ((BaseJSApi) object).destory();
            }
        }
        jsObjects.clear();
    }

    /**
     * 页面调用入口
     *
     * @param method "命名空间.方法名"
     * @param args   JSON：{"data": 参数, "callbackId": 异步回调 id（异步调用时才有）}
     */
    @JavascriptInterface
    public String call(String method, String args) {
        String namespace = "";
        String name = method == null ? "" : method;
        // lastIndexOf splits on the final dot: "a.b.getX" gives namespace "a.b" and name "getX";
        // with no dot the namespace stays "".
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        Object data = null;
        int callbackId = -1;
        try {
            // Null or empty args becomes "{}". Invalid JSON is only logged, leaving data null and
            // callbackId -1, so the call proceeds as synchronous.
            JSONObject arg = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
            data = arg.opt("data");
            // JSON null in "data" becomes Java null, so methods see null rather than the
            // JSONObject.NULL sentinel.
            if (data == JSONObject.NULL) {
                data = null;
            }
            callbackId = arg.optInt("callbackId", -1);
        } catch (JSONException e) {
            LogUtils.e(TAG, "参数不是 JSON：" + args);
        }
        Object jsObject = jsObjects.get(namespace);
        if (jsObject == null) {
            return result(-1, "找不到 JS 对象：" + namespace);
        }
        boolean async = callbackId >= 0;
        Method target = findMethod(jsObject, name, async);
        if (target == null) {
            return result(-1, "找不到方法：" + method + (async ? "（异步）" : "（同步）"));
        }
        try {
            if (async) {
                target.invoke(jsObject, data, handlerFor(target.getParameterTypes()[1], callbackId));
                // The asynchronous call answers at once with code 0 and null data; the real result
                // arrives later through the handler.
                return result(0, null);
            }
            return result(0, target.invoke(jsObject, data));
        } catch (InvocationTargetException e) {
            LogUtils.e(TAG, method + " 调用异常：" + e.getCause());
            // The exception thrown by the target method is reported as its toString in data.
            return result(-1, String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            return result(-1, e.getMessage());
        }
    }

    private static Method findMethod(Object jsObject, String name, boolean async) {
        // getMethods includes inherited public methods; the first whose name, annotation and exact
        // parameter types match wins, so a sync and an async method may share a name.
        for (Method method : jsObject.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // The first parameter must be declared exactly Object; a narrower type such as String
            // does not match.
            if (async && types.length == 2 && types[0] == Object.class && isHandlerType(types[1])) {
                return method;
            }
            if (!async && types.length == 1 && types[0] == Object.class) {
                return method;
            }
        }
        return null;
    }

    private static boolean isHandlerType(Class<?> type) {
        return type == Callback2.class || type == CompletionHandler.class
                || type == com.galvera.libbase.base.web.tbsjsbridge.CompletionHandler.class;
    }

    /**
     * 按方法声明的回调类型生成回调，结果都回传到同一个 callbackId
     */
    private Object handlerFor(Class<?> type, final int callbackId) {
        if (type == Callback2.class) {
            return new Callback2<Object>() {
                @Override
                public void onComplete(Object o) {
                    sendResult(callbackId, o, true);
                }
            };
        }
        if (type == CompletionHandler.class) {
            return new CompletionHandler<Object>() {
                @Override
                public void complete() {
                    sendResult(callbackId, null, true);
                }

                @Override
                public void complete(Object retValue) {
                    sendResult(callbackId, retValue, true);
                }

                @Override
                public void setProgressData(Object value) {
                    sendResult(callbackId, value, false);
                }
            };
        }
        // Reached only for the libbase CompletionHandler, since isHandlerType admits just three
        // handler types.
        return new com.galvera.libbase.base.web.tbsjsbridge.CompletionHandler<Object>() {
            @Override
            public void complete(Object text) {
                sendResult(callbackId, text, true);
            }

            @Override
            public void complete() {
                sendResult(callbackId, null, true);
            }

            @Override
            public void setProgressData(Object text) {
                sendResult(callbackId, text, false);
            }
        };
    }

    private void sendResult(int callbackId, Object data, boolean complete) {
        // Example: callbackId 3 and data "ok" build window._qdcjsbridgeReturn(3,"ok",true);.
        final String script = RETURN_FUNCTION + "(" + callbackId + "," + toJsValue(data) + "," + complete + ");";
        // Posted to the main looper because a WebView must be driven from the UI thread, while
        // handlers may be invoked on any thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script);
            }
        });
    }

    private void evaluateJavascript(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        } else if (x5WebView != null) {
            x5WebView.evaluateJavascript(script, null);
        }
    }

    private static String toJsValue(Object data) {
        if (data == null) {
            return "null";
        }
        // Numbers, booleans, JSONObject and JSONArray already form JavaScript literals; anything
        // else is quoted and escaped via toString, so 42 stays 42 but a Map becomes a string.
        if (data instanceof Number || data instanceof Boolean || data instanceof JSONObject
                || data instanceof JSONArray) {
            return data.toString();
        }
        return JSONObject.quote(data.toString());
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            // Null becomes JSONObject.NULL so "data" is still emitted; put throws for a non-finite
            // number such as NaN, and the object is then returned without "data".
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}

/*
 * Turns a throwable from an Rx request into an RxException that holds a number code and a message
 * for the user. handleException keeps real HTTP status codes and uses the response's error body as
 * the message. It sorts network, null-pointer, SSL, cast, parse and state failures into codes 1000
 * to 1006 with fixed Chinese texts. handleException2 is a second mapping with its own code
 * numbers, and it loads its messages from string resources through ClientParam. Callers read the
 * public code field and getExMessage().
 */
package com.galvera.libbase.base.rxhttp;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.galvera.libutils.R;
import com.galvera.libutils.http.ClientParam;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/****
 * 自定义Rx异常的处理类
 *
 */
class RxExceptionHandle {

    public static final String TAG = "ResponeThrowable";

    //401
    public static final int UNAUTHORIZED = 401;
    //403
    public static final int FORBIDDEN = 403;
    //404
    public static final int NOT_FOUND = 404;
    //408
    public static final int REQUEST_TIMEOUT = 408;
    //500
    public static final int INTERNAL_SERVER_ERROR = 500;
    //502
    public static final int BAD_GATEWAY = 502;
    //503
    public static final int SERVICE_UNAVAILABLE = 503;
    //504
    public static final int GATEWAY_TIMEOUT = 504;

    public static final int REDIRECT = 302;

    public static final String FORBIDDENMSG = "登录异常,请重新登录";


    /**
     * The checks run from top to bottom and the first instanceof match wins. A new type therefore
     * has to go above any branch for a type it extends, or that branch will catch it first.
     */
    static RxException handleException(Throwable e) {
        Log.e(TAG, "e.toString = " + e.toString(), e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // HTTP errors keep their real status code, so a 403 response gives code 403, the value
            // both observers test for.
            RxException rxException = new RxException(httpException, httpException.code());

                try {
                    // The message becomes the raw error-body text, which RxCommonObserver later
                    // parses on a 500. If reading the body throws IOException, that exception's
                    // message is used instead.
                    rxException.message = httpException.response().errorBody().string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    rxException.message = e1.getMessage();
                }
            return rxException;

        } else if (e instanceof SocketTimeoutException) {
            //请求超时
            RxException rxException = new RxException(e, 1001);
            rxException.message = "网络连接超时，请检查您的网络状态，稍后重试！";
            return rxException;
        } else if (e instanceof ConnectException) {
            //网络连接异常
            RxException rxException = new RxException(e, 1001);
            rxException.message = "网络连接异常，请检查您的网络状态，稍后重试！";
            return rxException;
        } else if (e instanceof ConnectTimeoutException) {
            //网络连接超时
            RxException rxException = new RxException(e, 1001);
            rxException.message = "网络连接超时，请检查您的网络状态，稍后重试！";
            return rxException;
        } else if (e instanceof UnknownHostException) {
            //网络连接异常
            RxException rxException = new RxException(e, 1001);
            rxException.message = "网络连接异常，请检查您的网络状态，稍后重试！";
            return rxException;
        } else if (e instanceof NullPointerException) {
            //空指针异常
            RxException rxException = new RxException(e, 1002);
            rxException.message = "空指针异常";
            return rxException;
        } else if (e instanceof SSLHandshakeException) {
            //证书验证失败
            RxException rxException = new RxException(e, 1003);
            rxException.message = "证书验证失败";
            return rxException;
        } else if (e instanceof ClassCastException) {
            //类型转换错误
            RxException rxException = new RxException(e, 1004);
            rxException.message = "类型转换错误";
            return rxException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {

            RxException rxException = new RxException(e, 1005);
            rxException.message = "解析错误";
            return rxException;
        } else if (e instanceof IllegalStateException) {
            // IllegalStateException keeps its own message, so the text shown depends entirely on
            // whatever threw it.
            RxException rxException = new RxException(e, 1006);
            rxException.message =e.getMessage();
            return rxException;
        } else {
            // Any throwable that matches none of the checks above ends up here with code 1000.
            RxException rxException = new RxException(e, 1000);
            rxException.message = "未知错误";
            return rxException;
        }

    }



    /**
     * Keeps the original throwable as its cause. The public message field is separate from
     * Throwable.getMessage(), which returns the cause's toString(). getExMessage() returns the
     * field, which stays null until a handler sets it.
     */
    static class RxException extends Exception {

         public int code;

         public String message;

        RxException(Throwable throwable, int code) {
             super(throwable);
            this.code = code;
        }

          String getExMessage() {
            return message;
       }
    }

    /**
     * 服务器返回的异常
     */
    private class ServerException extends RuntimeException {
        int code;
        String message;
    }


    /**
     * 另一套异常映射，提示语取自资源文件
     */
    static RxException handleException2(Throwable e) {
        Log.e(TAG, "e.toString = " + e.toString());
        if (e instanceof retrofit2.adapter.rxjava2.HttpException) {
            retrofit2.adapter.rxjava2.HttpException httpException = (retrofit2.adapter.rxjava2.HttpException) e;
            // Unlike handleException, this does not carry the HTTP status into the result. Every
            // such exception gets code 1003 and the same resource message, so a caller cannot tell
            // a 403 from a 500 through this mapping.
            RxException rxException = new RxException(e, 1003);

            httpException.code();
            String msg = ClientParam.getAppResources().getString(R.string.http_error_http);
            rxException.message = msg;
            return rxException;

        } else if (e instanceof ServerException) {
            // Errors raised by the server keep their own code and message as they are.
            RxException rxException = new RxException(e, ((ServerException) e).code);
            rxException.message = ((ServerException) e).message;
            return rxException;

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
               ) {
            // The codes here mean different things than in handleException: 1001 is a parse error
            // here but a network failure there. A caller must know which mapping produced a code
            // before it acts on it.
            RxException rxException = new RxException(e, 1001);
            rxException.message = ClientParam.getAppResources().getString(R.string.http_error_parse);
            return rxException;

        } else if (e instanceof ConnectException) {
            RxException rxException = new RxException(e, 1002);
            rxException.message = ClientParam.getAppResources().getString(R.string.http_error_connect);
            return rxException;

        } else if (e instanceof SSLHandshakeException) {
            RxException rxException = new RxException(e, 1005);
            rxException.message = ClientParam.getAppResources().getString(R.string.http_error_ssl);
            return rxException;

        } else if (e instanceof SocketTimeoutException){
            RxException rxException = new RxException(e, 1004);
            rxException.message = ClientParam.getAppResources().getString(R.string.http_error_socket);
            return rxException;

        } else {
            // The fallback code 1000 means an unknown error in both mappings.
            RxException rxException = new RxException(e, 1000);
            rxException.message = ClientParam.getAppResources().getString(R.string.http_error_unknown);
            return rxException;
        }
    }

}

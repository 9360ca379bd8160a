/*
 * Obtains a client id from the server when none is stored, then optionally runs a queued business
 * request. request_install sends a C2sSDKInstall describing the device through installConcreteNet
 * with installHandler and request id 1. A reply with stat 1 goes to install_success, which saves
 * pcuuid as client_uuid, sends the queued request and reports success; message code 2 leads to
 * install_fail. doBusiness(Req, Resp) either installs first or sends directly with Mhandler, whose
 * messages doNetMessage translates for the Resp handler. The done flag ensures at most one result
 * message is forwarded per send.
 */
package com.norsabex.business;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.norsabex.android.msky.push.t;
import com.norsabex.data.C2sSDKInstall;
import com.norsabex.umesdk.a.b;
import com.norsabex.umesdk.busz.Req;
import com.norsabex.umesdk.busz.Resp;
import com.norsabex.umesdk.data.S2cInstall;
import com.norsabex.umesdk.helper.Global;
import com.norsabex.umesdk.helper.PreferenceData;
import com.norsabex.umesdk.helper.Tools;

import java.util.UUID;

public class InstallHelper {
    private Req mReq;
    private Resp mResp;
    private Handler mHandler;
    private Context mContext;
    /**
     * Built from the first mReq and mResp and reused on later sends; only the data and response id
     * are supplied per call.
     */
    private b concreteNet;
    private b installConcreteNet = null;
    /**
     * Set when a request goes out and cleared once a result message is forwarded. While it is
     * false, Mhandler drops messages and showMessageDialog does nothing.
     */
    boolean done;
    boolean isShowProgress;
    private static final String JSONERRTITLE = "出错啦";
    private static final String JSONERRDES = "Json解析失败";
    private InstallCallback installCallback;

    public InstallHelper(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        } else if (Global.context != null) {
            mContext = Global.context.getApplicationContext();
        }

    }

    /**
     * Returns true for every status except 2; the private doBusiness sends nothing when the status
     * is 2.
     */
    private boolean checkNet() {
        if (Tools.checkNetStatus() != 2) {
            return true;
        }
        return false;
    }

    /**
     * A json_return of -1, or a pret of 0 with a perror from 3 to 7 inclusive, goes through
     * showMessageDialog and returns true; anything else returns false.
     */
    final boolean commonErr(int requestId, Bundle bundle) {
        if (bundle.getInt("json_return") == -1) {
            showMessageDialog(JSONERRTITLE, JSONERRDES);
            return true;
        }
        if (bundle.getInt("pret") == 0) {
            if (bundle.getInt("perror") == 3 || bundle.getInt("perror") == 4
                    || bundle.getInt("perror") == 5
                    || bundle.getInt("perror") == 6
                    || bundle.getInt("perror") == 7) {
                showMessageDialog(null, bundle.getString("pmessage"));
                return true;
            }

        }
        return false;
    }

    /**
     * Sends nothing without a Req or when checkNet fails. It passes mHandler and the Resp id so
     * that doNetMessage can match the reply.
     */
    private void doBusiness() {
        done = true;
        if (!checkNet() || mReq == null) {
            return;
        }
        if (concreteNet == null) {
            concreteNet = new b(mReq.getRequestName(), mReq.getRequestId(),
                    mReq.getUrlType(), mReq.getKey(), mResp.getS2cClassName());
        }
        concreteNet.a(mReq.getData(), mHandler, mResp.getRespId());
    }

    /**
     * Code 1 forwards response_data only when pret is 1, perrcode is 0 and requestid equals the
     * Resp id; for example, requestid 5 against Resp id 6 goes to errorHandle. Codes 2, 3 and 5
     * send a failure with error 0, codes 4 and 7 go to errorHandle, and other codes are ignored.
     */
    final void doNetMessage(int msgID, Bundle b) {
        Bundle resultBundle = null;
        int requestId = b.getInt("requestid");
        switch (msgID) {
        case 1:
            try {
                if (b.getInt("pret") == 1) {
                    resultBundle = b.getBundle("response_data");
                    if (resultBundle != null) {
                        if (resultBundle.getInt("perrcode") == 0) {
                            if (requestId == mResp.getRespId()) {
                                sendRespMsg(1, requestId,
                                        resultBundle);
                                return;
                            }
                        }
                    }
                }

                // resultBundle may still be null here, and errorHandle accepts that.
                errorHandle(resultBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        case 2:
        case 3:
        case 5:
            if (mResp != null) {
                sendRespMsg(2, mResp.getRespId(), 0);
            }
            break;

        case 4:
        case 7:
            errorHandle(b);
            break;
        }
        System.gc();
    }

    /**
     * Prefers the server's pmessage, then the Resp error string. A non-empty message ends as code
     * 2 with arg1 1 via showMessageDialog; no message sends code 2 with arg1 0.
     */
    private void errorHandle(Bundle b) {
        String message = null;
        if (b != null) {
            message = b.getString("pmessage");
        }
        if (null == message && mResp != null) {
            message = mResp.getErrorStr();
        }
        if (null != message && message.length() > 0) {
            showMessageDialog(null, message);
        } else if (mResp != null) {
            sendRespMsg(2, mResp.getRespId(), 0);
        }
    }

    /**
     * Unlike errorHandle, a non-null but empty pmessage still goes to showMessageDialog, which
     * then sends nothing. The install callback's fail() runs in every case.
     */
    final void install_fail(Bundle b) {
        String message = null;
        if (b != null) {
            message = b.getString("pmessage");
        }
        if (message != null) {
            showMessageDialog(null, message);
        } else if (mResp != null) {
            sendRespMsg(2, mResp.getRespId(), 0);
        }
        if (installCallback != null) {
            installCallback.fail();
        }
    }

    final void install_success(S2cInstall s2c) {
        // Requires getPcuuid() to be non-null; an empty id is treated as a failed install.
        if (s2c != null && s2c.getPcuuid().length() > 0) {
            PreferenceData.putMQCString("client_uuid", s2c.getPcuuid());
            if ((s2c.getEjabberdIp() != null)
                    && !"".equals(s2c.getEjabberdIp())) {
                com.norsabex.android.msky.push.b.a = s2c.getEjabberdIp();
            }
            // After a direct request_install with no prior doBusiness call, mReq is null, so this
            // sends nothing.
            doBusiness();
        } else {
            if (mResp != null) {
                sendRespMsg(2, mResp.getRespId(), 0);
            }
            if (installCallback != null) {
                installCallback.fail();
            }
            return;
        }
        t.b(mContext, s2c.getPcuuid());
        t.a(mContext, PreferenceData.getMQCString("push_ip", ""), "");
        if (installCallback != null) {
            installCallback.success();
        }
    }

    /**
     * Both overloads send only while done is set and clear it afterwards even without a handler,
     * so a second result for the same request is dropped; mResp must be non-null then.
     */
    private void sendRespMsg(int what, int requestId, int errorCode) {
        if (done) {
            Handler handler = mResp.getHandler();
            if (null != handler) {
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putInt("requestid", requestId);
                msg.setData(data);
                msg.arg1 = errorCode;
                msg.sendToTarget();
            }
            done = false;
        }
    }

    /**
     * Writes requestid into the caller's bundle and sends that same bundle as the message data.
     */
    private void sendRespMsg(int what, int requestId, Bundle b) {

        if (done) {
            Handler handler = mResp.getHandler();
            if (null != handler) {
                Message msg = handler.obtainMessage(what);
                b.putInt("requestid", requestId);
                msg.setData(b);
                msg.sendToTarget();
            }
            done = false;
            System.gc();
        }
    }

    /**
     * Displays nothing. It only turns a non-empty message into code 2 with arg1 1, and only while
     * done is set and Global.context exists.
     */
    private void showMessageDialog(String s, String s1) {
        if (!done) {
            return;
        }
        if (Global.context == null) {
            return;
        }
        if (TextUtils.isEmpty(s1)) {
            return;
        }
        if (mResp != null) {
            sendRespMsg(2, mResp.getRespId(), 1);
        }

    }

    /**
     * Installs first when no client_uuid is stored; install_success later uses the Req and Resp
     * saved here. A new Mhandler replaces the previous one on each call.
     */
    public void doBusiness(Req req, Resp resp) {
        this.mReq = req;
        this.mResp = resp;
        isShowProgress = true;
        mHandler = new Mhandler();
        String cUUID = PreferenceData.getMQCString("client_uuid", "");
        if (TextUtils.isEmpty(cUUID)) {
            request_install();
        } else {
            doBusiness();
        }

    }

    public void doBusiness(Req req, Resp resp, Activity activity) {
        this.mReq = req;
        this.mResp = resp;
        isShowProgress = true;
        mHandler = new Mhandler();
        String cUUID = PreferenceData.getMQCString("client_uuid", "");
        if (TextUtils.isEmpty(cUUID)) {
            request_install();
        } else {
            doBusiness();
        }
    }

    /**
     * installConcreteNet and its key are built on the first call and reused, so a repeated call
     * signs with the client_uuid stored at that first call.
     */
    public void request_install() {
        String uuid = PreferenceData.getMQCString("_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceData.putMQCString("_uuid", uuid);
        }
        DisplayMetrics dm = this.mContext.getApplicationContext()
                .getResources().getDisplayMetrics();
        Bundle b = new Bundle();
        C2sSDKInstall c2s = new C2sSDKInstall();
        c2s.setArea("");
        c2s.setDeviceToken("");
        c2s.setImei("");
        if (Build.MODEL != null) {
            c2s.setMobileType(Build.MODEL);
        }
        c2s.setOsType(Build.VERSION.RELEASE);
        c2s.setScreen(dm.widthPixels + "");
        c2s.setManufacturer(Build.MANUFACTURER);
        b.putSerializable("rparams", c2s);
        if (installConcreteNet == null) {
            String key = Tools.getKey(mContext,
                    new String[] { dm.widthPixels + "", "", Build.VERSION.RELEASE,
                            String.valueOf(PreferenceData.getMQCString(
                                    "client_uuid", "")) });
            installConcreteNet = new b("query", "1010001", key,
                    "com.norsabex.umesdk.data.S2cInstall", "1.0");
        }
        installConcreteNet.a(b, installHandler, 1);
        // Marks a result as pending so that install_success or install_fail can forward one
        // message to the Resp handler.
        done = true;
    }

    private Handler installHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            int requestId = b.getInt("requestid");
            Bundle resultBundle;
            switch (msg.what) {
            case 1:
                resultBundle = b.getBundle("response_data");
                // Only replies tagged with request id 1, the id used in request_install, are
                // handled. A stat other than 1 or a missing S2cInstall ends with no callback.
                if (null == resultBundle || requestId != 1) {
                    break;
                }
                S2cInstall s2c = (S2cInstall) resultBundle
                        .getSerializable("data");
                if (null != s2c && s2c.getStat() == 1) {
                    install_success(s2c);
                }

                break;

            case 2:
                install_fail(b);
                break;

            }

        }
    };

    public void setInstallCallback(InstallCallback callback) {
        installCallback = callback;
    }

    /**
     * Drops every message once done is cleared, so messages arriving after the first forwarded
     * result are ignored.
     */
    class Mhandler extends Handler {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            if (done) {
                doNetMessage(msg.what, b);
            }
        }
    }

}

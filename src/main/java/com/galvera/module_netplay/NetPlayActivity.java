/*
 * Offers to join a wireless network once the page's business step runs, and reports the outcome
 * through toasts. initView finds the toolbar, addListener makes its back button finish the page,
 * and addBusiness opens a confirm dialog whose positive click builds a WifiConnector and starts
 * the connection.
 */
package com.galvera.module_netplay;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.WifiConnector;

/*
 * 一键上网页面
 */
@Route(path = RouteConstant.NETPLAY)
public class NetPlayActivity extends BaseActivity {
    private SimpleToolbar toolbar;
    /**
     * Set on each confirm click, so repeated clicks replace both the manager and the connector.
     */
    WifiManager wifiManager;
    WifiConnector wifiConnector;

    @Override
    public int bindLayout() {
        return R.layout.netplay_activity_netplay;
    }

    @Override
    public void initView(View view) {
        this.toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("一键上网");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Uses the toolbar found in initView, so that step must run first or this throws a
     * NullPointerException.
     */
    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::onBackClick);
    }

    @Override
    public void addBusiness(Context context) {
        showConnectDialog();
    }
    private void showConnectDialog() {
        DialogUtils.showClickListenerDialog(this, "当前有免费wifi，是否立即连接?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                connectWifi();
            }
        });
    }

    private void connectWifi() {
        // The system service is taken from the application context, so the manager does not hold
        // on to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiConnector = new WifiConnector(this.wifiManager);
        try {
            wifiConnector.connect("Test", "", "".equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS : WifiConnector.WifiCipherType.WIFICIPHER_WPA);
        } catch (Exception e) {
            ToastUtils.showShortToast(e.getMessage() + "");
        }
        // The no-argument Handler binds to the looper of the thread running this dialog click, the
        // main thread, and shows each message's obj as a toast.
        wifiConnector.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ToastUtils.showShortToast(msg.obj + "");
                super.handleMessage(msg);
            }
        };
    }
}

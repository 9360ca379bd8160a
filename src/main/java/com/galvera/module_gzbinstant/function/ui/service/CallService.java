/*
 * Keeps SIP calling registered and turns VoIP call events into the call screen. Each start pings
 * the SIP call manager with keepAlive and, if its account is offline, fetches the SIP
 * configuration from the CTI manager, hands the two SBC endpoints and the SIP server to the call
 * manager, and only then registers the account. From onCreate to onDestroy the service listens to
 * the VoIP toolkit through @Subscribe handlers marked for the main thread. Incoming non-meeting
 * calls and outgoing calls each look up a VCard by number and open CallActivity with its name and
 * avatar, or with the bare number if the lookup fails.
 */
package com.galvera.module_gzbinstant.function.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.cti.CtiManager;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.entity.SipPhoneCall;
import com.jm.voiptoolkit.event.CallEvents;
import com.jm.voiptoolkit.event.RegStateChangeEvent;
import com.jm.voiptoolkit.manager.SipCallManager;
import com.galvera.module_gzbinstant.function.ui.activity.CallActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallService extends Service {

    public CallService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started, and each start re-checks SIP
        // registration.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, paired with unRegister in onDestroy, means call events reach this
        // object only while the service is alive.
        register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SipCallManager sipCallManager = JMVoIPToolkit.instance().getSipCallManager();
        // With no call manager the start does nothing besides the default return.
        if (sipCallManager != null) {
            sipCallManager.keepAlive();
            //检查SIP帐号注册状态
            boolean sipAccountOnline = sipCallManager.isSipAccountOnline();

            //未在线，重新注册
            if (!sipAccountOnline) {
                // Re-registration runs asynchronously, so this returns before the account is
                // online.
                getPrivacySipConfig();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends the subscription begun in onCreate; without it the toolkit would keep
        // this destroyed instance as a listener.
        unRegister();
    }

    private void register() {
        JMVoIPToolkit.instance().registerListener(this);
    }

    private void unRegister() {
        JMVoIPToolkit.instance().unregisterListener(this);
    }

    private void getPrivacySipConfig() {
        CtiManager ctiManager = JMToolkit.instance().getCtiManager();
        // The result arrives through this callback; onError does nothing, so a failed fetch leaves
        // the account offline until a later onStartCommand finds it offline and tries again.
        ctiManager.getPrivacySipConfig(new IJMCallback<SipConfig, JMResult>() {
            @Override
            public void onSuccess(SipConfig sipConfig) {
                String sipAccount = sipConfig.getSipAccount();
                String password = sipConfig.getPassword();
                String sbcServer1 = sipConfig.getSbcServer1();
                int sbcServer1TlsPort = sipConfig.getSbcServer1TlsPort();
                String sbcServer2 = sipConfig.getSbcServer2();
                int sbcServer2TlsPort = sipConfig.getSbcServer2TlsPort();
                String sipServer = sipConfig.getSipServer();
                // Server info is set before register so the registration uses the endpoints from
                // this same config.
                setServerInfo(sbcServer1, sbcServer1TlsPort, sbcServer2, sbcServer2TlsPort, sipServer);
                registerSip(sipAccount, password);
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    /**
     * Each SBC comes as an address and TLS port pair; the call manager is used here without the
     * null check that onStartCommand makes.
     */
    private void setServerInfo(String sbcIp1, int sbcPort1, String sbcIp2, int sbcPort2, String sipServer) {
        SipCallManager sipCallManager = JMVoIPToolkit.instance().getSipCallManager();
        sipCallManager.setServerInfo(sbcIp1, sbcPort1, sbcIp2, sbcPort2, sipServer);
    }

    private void registerSip(String sipAccount, String password) {
        SipCallManager sipCallManager = JMVoIPToolkit.instance().getSipCallManager();
        sipCallManager.register(sipAccount, password);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegStateChangeEvent event) {
    }

    /**
     * 呼入事件回调，在主线程调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.IncomingCallEvent event) {

        //是否为会议呼叫
        boolean meetingCall = event.isMeetingCall();
        // Meeting calls are skipped, so no call screen is opened from here for them.
        if (!meetingCall) {
            String callNumber = event.getCallNumber();
            IJMCallback<VCard, JMResult> vCardConllback = new IJMCallback<VCard, JMResult>() {
                @Override
                public void onSuccess(VCard vCard) {
                    String userName = vCard.getName();
                    String userPhoto = vCard.getAvatarUrl();
                    // If the VCard lookup fails, onError opens the call screen with the number as
                    // the name.
                    goToForIncomingCallActivity(callNumber, userName, userPhoto);
                }

                @Override
                public void onError(JMResult jmResult) {
                    goToForIncomingCallActivity(callNumber, callNumber, null);
                }
            };

            // The lookup is asynchronous; CallActivity opens only from one of the two callbacks
            // above, with the caller number as its account.
            JMToolkit.instance().getOrgManager().getVCardByNumber(callNumber, false, vCardConllback);
        }

    }

    /**
     * 拨出事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CallingOutEvent event) {
        SipPhoneCall call = event.getCall();
        // The callee string serves as the account, the lookup key and, on failure, the display
        // name.
        final String toStr = call.getToStr();
        IJMCallback<VCard, JMResult> vCardConllback = new IJMCallback<VCard, JMResult>() {
            @Override
            public void onSuccess(VCard vCard) {
                String userName = vCard.getName();
                String userPhoto = vCard.getAvatarUrl();
                goToCallOutActivity(toStr, userName, userPhoto);
            }

            @Override
            public void onError(JMResult jmResult) {
                // For example, if the lookup for a callee string fails, the screen shows that same
                // string as the name and no photo.
                goToCallOutActivity(toStr, toStr, null);
            }
        };
        JMToolkit.instance().getOrgManager().getVCardByNumber(toStr, false, vCardConllback);
    }

    private void goToCallOutActivity(String sipAccount, String userName, String photoUrl) {
        CallActivity.startActivityForCallOut(this, sipAccount, userName, photoUrl);
    }

    private void goToForIncomingCallActivity(String sipAccount, String userName, String photoUrl) {
        CallActivity.startActivityForIncomingCall(this, sipAccount, userName, photoUrl);
    }
}

/*
 * Shows an incoming conference call screen for one conference serial number and puts the
 * conference subject in the title. Answering, when the SIP call manager accepts it, opens
 * ConfControlActivity for the same serial number and closes this screen. Rejecting closes the
 * screen in both outcomes. Between setupListener and onDestroy the activity is registered with
 * JMVoIPToolkit, and a call-disconnected event closes it.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.conference.entity.Conference;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.event.CallEvents;
import com.galvera.module_gzbinstant.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfIncomingCallActivity extends AppCompatActivity {
    private static final String TAG = "ConfIncomingActivity";
    private static final String CONF_SERIALNUMBER = "CONF_SERIALNUMBER";
    private String mSerialNumber;

    public static void startActivity(Context context, String serialNumber) {
        Intent it = new Intent(context , ConfIncomingCallActivity.class);
        // An Application context has no task, so NEW_TASK is required.
        if (context instanceof Application) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.putExtra(CONF_SERIALNUMBER, serialNumber);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_incoming_call);
        mSerialNumber = getIntent().getStringExtra(CONF_SERIALNUMBER);
        // setupListener registers for VoIP events before the subject query starts; onDestroy
        // unregisters.
        setupListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMVoIPToolkit.instance().unregisterListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // As in ConfControlActivity, back goes to the home screen instead of finishing, so the
        // ringing call screen stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent it=new Intent(Intent.ACTION_MAIN);

            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_HOME);

            startActivity(it);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void loadData() {
        // On error the query is only logged, and the title keeps whatever text the layout gives
        // it.
        JMToolkit.instance().getConfManager().queryConference("", mSerialNumber, new IJMCallback<Conference, JMResult>() {
            @Override
            public void onSuccess(Conference conference) {
                final Conference result = conference;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = (TextView) findViewById(R.id.textTitle);
                        textView.setText(result.getSubject());
                    }
                });
            }

            @Override
            public void onError(JMResult jmResult) {
                Log.e(TAG, "queryConference error：" + jmResult);
            }
        });
    }

    private void setupListener() {
        JMVoIPToolkit.instance().registerListener(this);
        findViewById(R.id.btnHangupCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast reports whether the reject succeeded, but the screen closes either way
                // because finish also runs after the if/else.
                if (JMVoIPToolkit.instance().getSipCallManager().rejectCall(0)) {
                    Toast.makeText(ConfIncomingCallActivity.this,"挂断成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(ConfIncomingCallActivity.this,"挂断失败",Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
        findViewById(R.id.btnAnswerCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed answer leaves this screen open so the user can try again; a successful
                // one hands the same serial number to the control screen.
                if (!JMVoIPToolkit.instance().getSipCallManager().answerCall()) {
                    Log.e(TAG, "answer conf call failed");
                    Toast.makeText(ConfIncomingCallActivity.this,"接听失败",Toast.LENGTH_SHORT).show();
                } else {
                    ConfControlActivity.startActivity(ConfIncomingCallActivity.this, mSerialNumber);
                    finish();
                }
            }
        });
    }

    /**
     * Closes on any call-disconnected event; the event is not checked against this conference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CallDisconnectedEvent event) {
        finish();
    }
}

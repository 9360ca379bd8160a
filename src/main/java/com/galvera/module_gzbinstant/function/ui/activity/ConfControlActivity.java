/*
 * Shows and controls one live conference, named by the serial number in the launching intent. On
 * creation it registers for toolkit events, builds the member list, shows a blocking progress
 * dialog and queries the conference. The result is stored in mConference, and the same object is
 * handed to ConfMemberAdapter, so the activity and the adapter share one participator list.
 * Participator update events patch that list in place and rebind it. Volume events feed
 * per-participator UpdateVolumeTask runnables, which repaint single rows through payload-only
 * notifications on the main thread. Row buttons ask the conference manager to mute, unmute, hang
 * up or recall a member; their success callbacks do nothing, so rows change only when a later
 * update event or reload arrives.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.conference.entity.Conference;
import com.jm.toolkit.manager.conference.entity.MemberRole;
import com.jm.toolkit.manager.conference.entity.MemberState;
import com.jm.toolkit.manager.conference.entity.Participator;
import com.jm.toolkit.manager.conference.event.FinishConferenceEvent;
import com.jm.toolkit.manager.conference.event.UpdateParticipatorEvent;
import com.jm.toolkit.manager.conference.event.UpdateVolumeEvent;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.galvera.module_gzbinstant.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfControlActivity extends AppCompatActivity {
    private static final String TAG = "ConfControlDemoActivity";
    /**
     * Intent extra key for the serial number; startActivity writes it and onCreate reads it back.
     */
    private static final String CONF_SERIAL_NUMBER = "CONF_SERIAL_NUMBER";
    private String mSerialNumber;
    private ConfMemberAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private Conference mConference;
    /**
     * Holds at most one live volume task per participator ID. A task removes its own entry when it
     * finds no new sample, so the next volume event for that ID starts a fresh task.
     */
    private Map<String, UpdateVolumeTask> mTaskMap = new ConcurrentHashMap<String, UpdateVolumeTask>();
    /**
     * Volume tasks re-post themselves through this handler, so every later run stays on the UI
     * thread, like the adapter calls they make.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike ConfIncomingCallActivity.startActivity, this sets no FLAG_ACTIVITY_NEW_TASK, so the
     * context passed in is expected to be an activity.
     */
    public static void startActivity(Context context, String serialNumber) {
        Intent intent = new Intent(context, ConfControlActivity.class);
        intent.putExtra(CONF_SERIAL_NUMBER, serialNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_control);
        mSerialNumber = getIntent().getStringExtra(CONF_SERIAL_NUMBER);
        // Registration comes before the query. An update event that arrives before the query
        // returns reaches onEvent with mConference still null, and that branch triggers another
        // load. onDestroy undoes this registration.
        JMToolkit.instance().registerListener(this);
        initView();
        // The dialog cannot be cancelled by the user; only the success or error path of
        // loadConfData closes it.
        showLoadingDialog();
        loadConfData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMToolkit.instance().unregisterListener(this);
    }

    // 返回键回到桌面，不关闭会议界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back launches the home screen as a new task and returns true, so the default back
        // handling never finishes this activity and the conference screen stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent it = new Intent(Intent.ACTION_MAIN);

            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_HOME);

            startActivity(it);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void showErrorMessageDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.show();
    }

    private void showLoadingDialog() {
        mProgressDialog = new ProgressDialog(ConfControlActivity.this);
        mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mProgressDialog.setMessage("正在获取会议信息...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * The field is cleared only after a dismiss, so a second call finds it null and does nothing.
     */
    private void closeLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void initView() {
        mAdapter = new ConfMemberAdapter();
        RecyclerView list = (RecyclerView) findViewById(R.id.memberList);
        list.setAdapter(mAdapter);
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the conference closes this screen only on success; on error it is just
                // logged and the screen stays open.
                JMToolkit.instance().getConfManager().deleteConference(mSerialNumber, new IJMCallback<Void, JMResult>() {
                    @Override
                    public void onSuccess(Void data) {
                        finish();
                    }

                    @Override
                    public void onError(JMResult e) {
                        Log.e(TAG, "finish conference error:" + e);
                    }
                });
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent unchanged as the number, and also appended to a fixed
                // prefix to make the display name; for example, 1001 gives the name 新号码1001.
                final EditText editText = new EditText(ConfControlActivity.this);
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(ConfControlActivity.this);
                inputDialog.setTitle("输入号码").setView(editText);
                inputDialog.setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String num = editText.getText().toString();
                        // The success callback is empty; the new member shows in the list only
                        // once an update event or a reload adds it.
                        JMToolkit.instance().getConfManager().addParticipator(mSerialNumber, "",
                                num, "新号码" + num, "", new IJMCallback<Void, JMResult>() {
                                    @Override
                                    public void onSuccess(Void data) {

                                    }

                                    @Override
                                    public void onError(JMResult e) {
                                        Log.e(TAG, "add participator error:" + e);
                                    }
                                });
                    }
                }).create().show();
            }
        });
    }

    private void loadConfData() {
        // Both callbacks switch to the UI thread with runOnUiThread because they touch the dialog,
        // mConference and the adapter.
        JMToolkit.instance().getConfManager().queryConference("", mSerialNumber, new IJMCallback<Conference, JMResult>() {
            @Override
            public void onSuccess(final Conference result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                        // The adapter gets the same object stored here, so later in-place edits to
                        // mConference's list are what the adapter draws.
                        mConference = result;
                        mAdapter.updateConference(result);
                    }
                });
            }

            @Override
            public void onError(JMResult e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                        showErrorMessageDialog("获取会议信息失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Ignores events for other serial numbers. A linear search by participator ID leaves index
     * equal to the list size when no match is found. That value selects the branch: with list [A,
     * B], a non-deleted event for C gives index 2, which equals the size, so C is appended; a
     * deleted event for C changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateParticipatorEvent event) {
        if (TextUtils.equals(event.getSerialNumber(), mSerialNumber)) {
            if (mConference == null) {
                // 当前会议对象为空，但是收到了更新与会者事件，
                // 这个时候重新加载一次
                Log.w(TAG, "conference is null but receive UpdateParticipatorEvent");
                loadConfData();
            } else {
                // find participator
                int index = 0;
                while (index < mConference.getParticipators().size()) {
                    if (TextUtils.equals(mConference.getParticipators().get(index).getParticipatorID(), event.getParticipator().getParticipatorID())) {
                        break;
                    }
                    ++index;
                }
                if (event.getParticipator().getState() == MemberState.STATE_DELETED) {
                    if (index < mConference.getParticipators().size()) {
                        mConference.getParticipators().remove(index);
                    }
                } else {
                    if (index < mConference.getParticipators().size()) {
                        // 与会者状态信息更新了
                        mConference.getParticipators().set(index, event.getParticipator());
                    } else {
                        // 新与会者
                        mConference.getParticipators().add(event.getParticipator());
                    }
                }
                // Rebinds the whole list through notifyDataSetChanged, whichever branch ran.
                mAdapter.updateConference(mConference);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishConferenceEvent event) {
        // the conf finished, drop call and finish activity
        JMVoIPToolkit.instance().getSipCallManager().hangupCall();
        finish();
    }

    /**
     * Each sampling entry is routed to its participator's task. A new task is stored, fed, and run
     * at once; runOnUiThread runs it straight away because this subscriber is already on the main
     * thread. An existing task is only fed, because it has already scheduled its next run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVolumeEvent event) {
        if (TextUtils.equals(event.getSerialNumber(), mSerialNumber)) {
            for (UpdateVolumeEvent.SamplingInfo info : event.getParticipators()) {
                Log.d(TAG, "update volume:" + info.getParticipatorID() + ", sampling:" + info.getSampling());
                UpdateVolumeTask task = mTaskMap.get(info.getParticipatorID());
                if (task == null) {
                    task = new UpdateVolumeTask(info.getParticipatorID());
                    mTaskMap.put(info.getParticipatorID(), task);
                    task.pushSimplingInfo(info.getSampling(), event.getInterval());
                    runOnUiThread(task);
                } else {
                    task.pushSimplingInfo(info.getSampling(), event.getInterval());
                }
            }
        }
    }

    /**
     * Self-rescheduling runnable that shows the latest volume for one participator. It keeps
     * running while new samples keep arriving, and stops and leaves mTaskMap when a check finds
     * its queue empty.
     */
    class UpdateVolumeTask implements Runnable {
        private String mParticipatorId;
        private LinkedBlockingQueue<VolumePackage> mVolumeQueue = new LinkedBlockingQueue<VolumePackage>();
        private int mCurrentVolume;

        UpdateVolumeTask(String participatorId) {
            mParticipatorId = participatorId;
        }

        /**
         * Each sample clears the queue before it is put, so after the loop only the last one is
         * left. For example, sampling [3, 7, 5] with interval 200 leaves the single package (5,
         * 200). The queue has no capacity limit, so put does not block.
         */
        void pushSimplingInfo(List<Integer> sampling, int interval) {
            for (Integer i : sampling) {
                VolumePackage p = new VolumePackage(i, interval);
                try {
                    // 只更新最后一次音量，之前的抛弃
                    mVolumeQueue.clear();
                    mVolumeQueue.put(p);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        int getCurrentVolume() {
            return mCurrentVolume;
        }

        @Override
        public void run() {
            // No sample arrived since the last run, so the task ends here; the next volume event
            // creates a new task.
            if (mVolumeQueue.size() == 0) {
                // 没有新值，不继续更新
                mTaskMap.remove(mParticipatorId);
            } else {
                // Takes the single queued package. The volume is stored before the scan so that
                // getCurrentVolume reports the value last sent to the rows.
                VolumePackage p = mVolumeQueue.poll();
                mCurrentVolume = p.getVolume();
                // Notifies every row whose participator ID matches, passing the volume as the
                // payload so the adapter updates only the volume text.
                for (int i = 0; i < mConference.getParticipators().size(); ++i) {
                    if (mParticipatorId.equals(mConference.getParticipators().get(i).getParticipatorID())) {
                        mAdapter.notifyItemChanged(i, mCurrentVolume);
                    }
                }
                // The next check runs after the package's interval in milliseconds, so a row
                // refreshes at most once per interval. For example, with interval 200 and no new
                // event within those 200 ms, the next run finds the queue empty and the task ends.
                mMainHandler.postDelayed(this, p.getInterval());
            }
        }
    }

    /**
     * One volume sample, plus the delay that UpdateVolumeTask waits before its next check.
     */
    class VolumePackage {
        int volume;
        int interval;

        public VolumePackage(int volume, int interval) {
            this.volume = volume;
            this.interval = interval;
        }

        public int getVolume() {
            return volume;
        }

        public int getInterval() {
            return interval;
        }
    }

    /**
     * Static, so it cannot reach the activity. It draws whatever Conference it was last given,
     * which is the same object the activity edits.
     */
    static class ConfMemberAdapter extends RecyclerView.Adapter<ConfMemberViewHolder> {
        private Conference mConference;

        public void updateConference(Conference conference) {
            mConference = conference;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Shows no rows until the first updateConference call.
            return mConference == null ? 0 : mConference.getParticipators().size();
        }

        @Override
        public ConfMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_conf_member, parent, false);
            // Each holder keeps the serial number it is given at creation and uses it for its
            // mute, hang-up and recall requests.
            return new ConfMemberViewHolder(v, mConference == null ? "" : mConference.getSerialNumber());
        }

        @Override
        public void onBindViewHolder(ConfMemberViewHolder vh, int position) {
            vh.onBind(mConference.getParticipators().get(position));
        }

        @Override
        public void onBindViewHolder(ConfMemberViewHolder holder, int position, List<Object> payloads) {
            // Empty payloads mean a full rebind. Otherwise the first payload is the Integer volume
            // passed to notifyItemChanged by UpdateVolumeTask, and the cast unboxes it.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                int volume = (int) payloads.get(0);
                Log.i(TAG, "onBindViewHolder:" + volume);
                if (holder instanceof ConfMemberViewHolder) {
                    holder.updateVolume(volume);
                }
            }
        }
    }

    /**
     * Draws one participator row and turns button clicks into conference manager requests for that
     * participator.
     */
    static class ConfMemberViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ConfMemberViewHolder";
        private TextView mTextName;
        private TextView mTextVolume;
        private TextView mTextStatus;
        private Button mButtonMute;
        private Button mButtonCall;
        private String mSerialNumber;

        ConfMemberViewHolder(View v, String serialNumber) {
            super(v);
            mTextName = (TextView) v.findViewById(R.id.name);
            mTextVolume = (TextView) v.findViewById(R.id.volume);
            mTextStatus = (TextView) v.findViewById(R.id.status);
            mButtonMute = (Button) v.findViewById(R.id.mute);
            mButtonCall = (Button) v.findViewById(R.id.call);
            mSerialNumber = serialNumber;
        }

        void updateVolume(int volume) {
            mTextVolume.setText(String.format("(%s)", volume));
        }

        /**
         * Any code outside 0–4 falls back to the default text.
         */
        private String getIdleReasonText(int code) {
            String errorText;
            switch (code) {
                case 1:
                    // 超时
                    errorText = "连接超时";
                    break;
                case 2:
                    // 异常
                    errorText = "连接异常";
                    break;
                case 0:
                case 3:
                case 4:
                    // 正常结束
                    errorText = "已退出";
                    break;
                default:
                    errorText = "未接通";
                    break;
            }
            return errorText;
        }

        /**
         * Codes 4 and 11 share their text with the default branch, so any unlisted code reads the
         * same as those two.
         */
        private String getCallFailReasonText(int code) {
            String errorText;
            switch (code) {
                case 0:
                    // 无应答
                    errorText = "无应答";
                    break;
                case 1:
                    // 不在线
                    errorText = "不在线";
                    break;
                case 2:
                    // 对方忙
                    errorText = "对方忙";
                    break;
                case 3:
                    // 无此号
                    errorText = "无此号";
                    break;
                case 4:
                case 11:
                    // 未接通
                    errorText = "未接通";
                    break;
                case 5:
                    // 外线全忙
                    errorText = "外线全忙";
                    break;
                case 6:
                    // 时长不足
                    errorText = "时长不足";
                    break;
                case 7:
                    // 市话时长不足
                    errorText = "市话时长不足";
                    break;
                case 8:
                    // 国内时长不足
                    errorText = "国内时长不足";
                    break;
                case 9:
                    // 国际时长不足
                    errorText = "国际时长不足";
                    break;
                case 10:
                    errorText = "已取消";
                    break;
                default:
                    // 未接通
                    errorText = "未接通";
                    break;
            }
            return errorText;
        }

        // 对与会成员操作，静音/发言
        public void muteParticipator(Participator participator, boolean mute) {
            // Mute keeps a chairman in the chair, using the muted chairman role, while any other
            // member becomes an audience member. Unmute restores the chairman or normal role. The
            // role goes to the server as its numeric value in string form.
            MemberRole role;
            if (mute) {
                if (participator.isChairMan()) {
                    role = MemberRole.ROLE_CHAIRMAN_MUTE;
                } else {
                    role = MemberRole.ROLE_AUDIENCE;
                }
            } else {
                if (participator.isChairMan()) {
                    role = MemberRole.ROLE_CHAIRMAN;
                } else {
                    role = MemberRole.ROLE_NORMAL;
                }
            }
            JMToolkit.instance().getConfManager().modifyParticipatorRole(mSerialNumber,
                    participator.getParticipatorID(), String.valueOf(role.getValue()), participator.getName(), new IJMCallback<Void, JMResult>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onError(JMResult e) {
                            Log.e(TAG, "muteParticipator error:" + e);
                        }
                    });
        }

        // 对与会成员操作，挂断
        private void hangupParticipator(final Participator participator) {
            JMToolkit.instance().getConfManager().hangupParticipator(mSerialNumber,
                    participator.getParticipatorID(), new IJMCallback<Void, JMResult>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onError(JMResult e) {
                            Log.e(TAG, "hangupParticipator error:" + e);
                        }
                    });
        }

        // 对与会成员操作，呼叫
        private void recallParticipator(final Participator participator) {
            // Recall sends the participator's own ID, number and name back to updateParticipator
            // for the same conference.
            JMToolkit.instance().getConfManager().updateParticipator(mSerialNumber,
                    participator.getParticipatorID(), participator.getCallNumber(),
                    participator.getName(), new IJMCallback<Void, JMResult>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onError(JMResult e) {
                            Log.e(TAG, "recallParticipator error:" + e);
                        }
                    });
        }

        private void setupListener(final Participator participator) {
            // The four in-call states get a hang-up button; every other state gets a call button.
            // Listeners are replaced on every bind, so a recycled holder never acts on the
            // participator it showed before.
            switch (participator.getState()) {
                case STATE_VIDEO:
                case STATE_CONNECTED:
                case STATE_CALLING:
                case STATE_HOLDING:
                    mButtonCall.setText("挂断");
                    mButtonCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hangupParticipator(participator);
                        }
                    });
                    break;
                default:
                    mButtonCall.setText("呼叫");
                    mButtonCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recallParticipator(participator);
                        }
                    });
                    break;
            }
            mButtonMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle uses the mute flag captured at bind time; the label flips only
                    // after the list is rebound with new data.
                    muteParticipator(participator, !participator.isMute());
                }
            });
        }

        /**
         * The name line reads name(number)[role], for example Name(1001)[成员]. The mute button is
         * set back to visible first, because a recycled holder may still have it hidden from an
         * idle, failed or unknown state.
         */
        public void onBind(Participator participator) {
            String name = String.format("%s(%s)[%s]", participator.getName(), participator.getCallNumber(),
                    participator.isChairMan() ? "主席" : "成员");
            mTextName.setText(name);
            mButtonMute.setVisibility(View.VISIBLE);
            switch (participator.getState()) {
                case STATE_VIDEO:
                case STATE_CONNECTED:
                case STATE_HOLDING:
                    mTextStatus.setText("已入会");
                    break;
                case STATE_CALLING:
                    mTextStatus.setText("呼叫中");
                    break;
                case STATE_READY:
                    mTextStatus.setText("待呼叫");
                    break;
                case STATE_IDLE:
                    mTextStatus.setText("已挂断(原因：" + getIdleReasonText(participator.getErrorCode()) + ")");
                    mButtonMute.setVisibility(View.GONE);
                    break;
                case STATE_FAIL:
                    mTextStatus.setText("呼叫失败(原因：" + getCallFailReasonText(participator.getErrorCode()) + ")");
                    mButtonMute.setVisibility(View.GONE);
                    break;
                default:
                    // Any unmatched state shows its raw value so it can still be identified.
                    mTextStatus.setText("位置状态(状态码：" + participator.getState() + ")");
                    mButtonMute.setVisibility(View.GONE);
                    break;
            }
            if (participator.isMute()) {
                mButtonMute.setText("发言");
            } else {
                mButtonMute.setText("静音");
            }
            setupListener(participator);
        }
    }
}

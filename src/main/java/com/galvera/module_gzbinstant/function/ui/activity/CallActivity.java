/*
 * Runs the screen for one SIP call placed through JMVoIPToolkit: either an outgoing call or a
 * ringing incoming one, chosen by the extras that the two static starters put into the Intent.
 * addBusiness reads those extras, subscribes this activity to toolkit call events and installs a
 * video callback. Button taps call the toolkit's SipCallManager directly. Call-state events,
 * delivered on the main thread, switch which of the mute, answer, hang-up and speaker rows are
 * shown, and close the screen when the call ends, fails to answer or is hung up. Destroying the
 * activity hangs up and unsubscribes.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.roundview.RoundTextView;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.event.CallEvents;
import com.jm.voiptoolkit.event.RegStateChangeEvent;
import com.jm.voiptoolkit.listener.IVideoCallback;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.utils.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jmav.renderer.SurfaceViewRenderer;

public class CallActivity extends BaseActivity {
    private static final String IS_CALL_OUT = "IS_CALL_OUT";
    private static final String NUMBER = "NUMBER";
    private static final String USERNAME = "USERNAME";
    private static final String USERPHOTO = "USERPHOTO";
    /**
     * Width and margin of the small video window start in dp and are overwritten with pixel values
     * by initScreenHeight, which must therefore run exactly once, before any zoomOpera call.
     */
    private int defaultLocalwidth = 90;
    /**
     * Pixel height of the small window, derived in initScreenHeight so that it keeps the screen's
     * height-to-width ratio.
     */
    private int defaultLocalHeight;
    private int defaultLocalMargin = 20;
    private ImageView mButtonMute;
    private ImageView mButtonAnswer;
    private ImageView mButtonHangup;
    private TextView mTextStatus;
    private SurfaceViewRenderer mRenderLocal;
    private SurfaceViewRenderer mRenderRemote;
    private RoundTextView mButtonLocalVideo;
    private RoundTextView mButtonRemoteVideo;
    private ImageView mButtonSpeaker;

    /**
     * 是否外放
     */
    private boolean mIsSpeakerMode;
    /**
     * 是否静音
     */
    private boolean mIsMute;
    /**
     * When true, a successful registration event places the call to mNumber through doMakeCall,
     * which clears the flag so that later registration events do not dial again.
     */
    private boolean mIsPendingForCall;
    /**
     * True only after the user has hidden an incoming remote stream with the remote-video button;
     * the next tap shows the stream again and resets it.
     */
    private boolean remoteVideo = false;
    /**
     * 对方用户电话
     */
    private String mNumber;
    /**
     * Containers of the remote and local renderers; zoomOpera swaps which one fills the parent and
     * which one sits in the small corner window.
     */
    private RelativeLayout rlRemote;
    private RelativeLayout rlLocal;

    /**
     * 是否是主动外呼，true：是当前用当前手机去外呼联系对方，flase：是收到来电弹出该activity
     */
    private boolean mIsCallOut;
    private LinearLayout llUserInfo;
    private CircleImageView ivHead;
    private TextView tvUserName;
    private LinearLayout llMute;
    private LinearLayout llAnswer;
    private LinearLayout llHangup;
    private LinearLayout llSpeaker;
    private TextView tvMute;
    private TextView tvAnswer;
    private TextView tvHangup;
    private TextView tvSpeaker;
    private String mUserName;
    private String mUserPhoto;
    private FrameLayout flUserHead;
    private ImageView ivIconVideo;


    /**
     * @param context      上下文
     * @param callerNumber 主叫号码
     * @param userName     对方用户名
     * @param userPhoto    对方头像
     */
    public static void startActivityForIncomingCall(Context context, String callerNumber, String userName, String userPhoto) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra(CallActivity.NUMBER, callerNumber);
        intent.putExtra(CallActivity.USERNAME, userName);
        intent.putExtra(CallActivity.USERPHOTO, userPhoto);
        intent.putExtra(CallActivity.IS_CALL_OUT, false);
        // Started from the call service or the toolkit handler: outside an Activity it needs a task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param context      上下文
     * @param calleeNumber 被叫号码,即需要呼叫的号码
     * @param userName     对方用户名
     * @param userPhoto    对方头像
     */
    public static void startActivityForCallOut(Context context, String calleeNumber, String userName, String userPhoto) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra(CallActivity.NUMBER, calleeNumber);
        intent.putExtra(CallActivity.IS_CALL_OUT, true);
        intent.putExtra(CallActivity.USERNAME, userName);
        intent.putExtra(CallActivity.USERPHOTO, userPhoto);
        // Same extras as the incoming starter except IS_CALL_OUT is true; initData reads them
        // back, and a context that is not an Activity again needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_call;
    }

    @Override
    public void initView(View view) {
        llUserInfo = view.findViewById(R.id.ll_userInfo);
        ivHead = view.findViewById(R.id.head);
        tvUserName = view.findViewById(R.id.tv_name);
        mTextStatus = view.findViewById(R.id.textStatus);
        llMute = view.findViewById(R.id.ll_mute);
        llAnswer = view.findViewById(R.id.ll_answer);
        llHangup = view.findViewById(R.id.ll_hangup);
        llSpeaker = view.findViewById(R.id.ll_speaker);
        mButtonMute = view.findViewById(R.id.buttonMute);
        tvMute = view.findViewById(R.id.tv_mute);
        mButtonAnswer = view.findViewById(R.id.buttonAnswer);
        mButtonHangup = view.findViewById(R.id.buttonHangup);
        mButtonSpeaker = view.findViewById(R.id.buttonSpeaker);
        tvSpeaker = view.findViewById(R.id.tv_speaker);
        tvAnswer = view.findViewById(R.id.tv_answer);
        tvHangup = view.findViewById(R.id.tv_hangup);
        rlRemote = findViewById(R.id.rl_remote);
        mButtonLocalVideo = view.findViewById(R.id.buttonLocalVideo);
        mButtonRemoteVideo = view.findViewById(R.id.buttonRemoteVideo);
        rlLocal = findViewById(R.id.rl_local);
        mRenderLocal = view.findViewById(R.id.rendererLocalVideo);
        mRenderRemote = view.findViewById(R.id.rendererRemoteVideo);
        flUserHead = view.findViewById(R.id.fl_user_head);
        ivIconVideo = view.findViewById(R.id.iv_icon_video);

    }

    @Override
    public void addListener() {
        // Mute state is kept only in mIsMute and pushed to the SDK; the label and icon then show
        // the action the next tap will perform.
        llMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改全局静音变量状态
                mIsMute = !mIsMute;
                //SDK接口
                JMVoIPToolkit.instance().getSipCallManager().setMicMute(mIsMute);
                if (mIsMute) {
                    tvMute.setText("解除静音");
                    mButtonMute.setBackground(getResources().getDrawable(R.mipmap.icon_newcall_mute_no));
                } else {
                    mButtonMute.setBackground(getResources().getDrawable(R.mipmap.icon_newcall_mute));
                    tvMute.setText("静音");
                }
            }
        });
        llAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接听电话
                JMVoIPToolkit.instance().getSipCallManager().answerCall();
            }
        });
        llHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JMVoIPToolkit.instance().getSipCallManager().hangupCall();
            }
        });
        // The new speaker state is the inverse of what the SDK reports now, not of the cached
        // field, so the toggle stays correct even if the SDK mode was changed elsewhere.
        llSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //外放状态取反
                mIsSpeakerMode = !JMVoIPToolkit.instance().getSipCallManager().isSpeakerMode();
                //外放接口
                JMVoIPToolkit.instance().getSipCallManager().setSpeakerMode(mIsSpeakerMode);
                if (mIsSpeakerMode) {
                    mButtonSpeaker.setBackground(getResources().getDrawable(R.mipmap.icon_newcall_speak_no));
                    tvSpeaker.setText("取消外放");
                } else {
                    mButtonSpeaker.setBackground(getResources().getDrawable(R.mipmap.icon_newcall_speak));
                    tvSpeaker.setText("外放");
                }
            }
        });
        mButtonLocalVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经在发送本地视频，点击时停止
                if (JMVoIPToolkit.instance().getSipCallManager().isLocalVideoSending()) {
                    JMVoIPToolkit.instance().getSipCallManager().stopLocalVideo();
                    mButtonLocalVideo.setText("打开本地视频");
                } else {
                    //否则发送本地视频
                    JMVoIPToolkit.instance().getSipCallManager().sendLocalVideo(mRenderLocal);
                    //改变双方的位置
                    zoomOpera(rlLocal, mRenderLocal, rlRemote, mRenderRemote);
                    mButtonLocalVideo.setText("关闭本地视频");
                }
            }
        });
        mButtonRemoteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经在接收对方视频，点击时停止
                if (!remoteVideo && JMVoIPToolkit.instance().getSipCallManager().isRemoteVideoSending()) {
                    //隐藏对方视频窗口
                    JMVoIPToolkit.instance().getSipCallManager().showRemoteVideo(0, false, mRenderRemote);
                    remoteVideo = true;
                    mButtonRemoteVideo.setText("打开对方视频");
                } else {
                    JMVoIPToolkit.instance().getSipCallManager().showRemoteVideo(0, true, mRenderRemote);
                    remoteVideo = false;
                    mButtonRemoteVideo.setText("关闭对方视频");
                }
            }
        });

        // Tapping either renderer makes its own container full screen and shrinks the other one
        // into the corner.
        mRenderRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击对方小窗口放大
                zoomOpera(rlRemote, mRenderRemote, rlLocal, mRenderLocal);
            }
        });
        mRenderLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击本地小窗口放大
                zoomOpera(rlLocal, mRenderLocal, rlRemote, mRenderRemote);
            }
        });
        flUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // Order matters: pixel sizes and Intent extras must be ready before makeCall fills the
        // views, and the subscription must exist before toolkit events can arrive. finish() inside
        // isAccAdded does not return from this method, so the remaining steps still run.
        initScreenHeight();
        initData();
        register();
        //判断账号是否已添加
        isAccAdded();
        makeCall();
        // Outgoing calls never offer an answer button.
        if (mIsCallOut) {
            mButtonAnswer.setVisibility(View.GONE);
        }
        //添加视频回调
        JMVoIPToolkit.instance().getSipCallManager().addVideoCallback(new IVideoCallback() {
            @Override
            public void onRemoteVideoStart() {
                //收到对方视频码流
                setRemoteVideoLayoutVisibility(View.VISIBLE);
                Toast.makeText(CallActivity.this, "对方已打开视频", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteVideoStop() {
                //对方视频码流停止
                setRemoteVideoLayoutVisibility(View.INVISIBLE);
                Toast.makeText(CallActivity.this, "对方已关闭视频", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteSlidesStart() {
                //收到对方共享幻灯片码流
                setRemoteVideoLayoutVisibility(View.VISIBLE);
                Toast.makeText(CallActivity.this, "对方已打开桌面共享视频", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoteSlidesStop() {
                setRemoteVideoLayoutVisibility(View.INVISIBLE);
                Toast.makeText(CallActivity.this, "对方已关闭桌面共享视频", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onVideoSendFailed(int cid, int errorCode) {
                // The toasts give the meaning of each error code: -1 means the other side has no
                // video support, -2 means the conference video limit has been reached, and any
                // other code is a generic send failure.
                if (errorCode == -1) {
                    Toast.makeText(CallActivity.this, "对方不支持视频", Toast.LENGTH_SHORT).show();
                } else if (errorCode == -2) {
                    Toast.makeText(CallActivity.this, "会议中开启视频数量已达上限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CallActivity.this, "视频发送失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onOpenCameraFailed(String errorDescription) {
                Toast.makeText(CallActivity.this, "打开摄像头失败：" + errorDescription, Toast.LENGTH_SHORT).show();
            }

            @Override
            public String getClassName() {
                return "CallActivity";
            }
        });
    }

    private void initScreenHeight() {
        // Converts the dp defaults to pixels in place. Example: if dip2px turns 90 into 270 on a
        // 1080x1920 screen, the height becomes 1920 / 1080 * 270 = 480 px. Float division is used
        // so the ratio is not truncated to 1.
        defaultLocalMargin = DisplayUtil.dip2px(this, defaultLocalMargin);
        defaultLocalwidth = DisplayUtil.dip2px(this, defaultLocalwidth);
        defaultLocalHeight = (int) ((float) DisplayUtil.getScreenHeight(this) / (float) DisplayUtil.getScreenWidth(this) * defaultLocalwidth);

    }

    private void initData() {
        // A missing flag defaults to false, so the screen is treated as an incoming call.
        mIsCallOut = getIntent().getBooleanExtra(IS_CALL_OUT, false);
        mNumber = getIntent().getStringExtra(NUMBER);
        mUserName = getIntent().getStringExtra(USERNAME);
        mUserPhoto = getIntent().getStringExtra(USERPHOTO);
    }

    private void register() {
        //注册EventBus
        JMVoIPToolkit.instance().registerListener(this);
    }

    private void unRegister() {
        //反注册EventBus
        JMVoIPToolkit.instance().unregisterListener(this);
    }

    /**
     * Closes the screen when the toolkit has no SIP account added, because no call could be placed
     * or answered.
     */
    private void isAccAdded() {
        boolean accAdded = JMVoIPToolkit.instance().getSipCallManager().isAccAdded();
        if (!accAdded) {
            ToastUtils.showShortToast("账号未注册");
            finish();
        }
    }

    /**
     * Sets the photo, the name and the initial button rows from the extras only; it places no call
     * itself. Outgoing calls show mute, speaker and a cancel label; incoming calls show answer and
     * a reject label.
     */
    private void makeCall() {
        GlideUtil.setChatRounCircleHeadIcon(CallActivity.this, mUserPhoto, ivHead);
        tvUserName.setText(StringUtils.checkNull(mUserName));
        if (mIsCallOut) {
            //主动呼叫状态
            llMute.setVisibility(View.VISIBLE);
            llAnswer.setVisibility(View.GONE);
            llHangup.setVisibility(View.VISIBLE);
            tvHangup.setText("取消");
            llSpeaker.setVisibility(View.VISIBLE);
        } else {
            //被叫状态
            llMute.setVisibility(View.GONE);
            llAnswer.setVisibility(View.VISIBLE);
            llHangup.setVisibility(View.VISIBLE);
            tvHangup.setText("拒绝");
            llSpeaker.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the pending flag before dialling so that a second registration event cannot trigger a
     * second call.
     */
    private void doMakeCall(String number) {
        mIsPendingForCall = false;
        JMVoIPToolkit.instance().getSipCallManager().makeCall(number);
    }

    private void setLocalVideoLayoutVisibility(int visibility) {
        //设置本地视频按钮和本地渲染控件的可见性
        mButtonLocalVideo.setVisibility(visibility);
        mRenderLocal.setVisibility(visibility);
    }

    /**
     * A visible remote stream hides the name and photo block so the video is not covered, and a
     * stopped stream brings that block back.
     */
    private void setRemoteVideoLayoutVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            llUserInfo.setVisibility(View.GONE);
        } else {
            llUserInfo.setVisibility(View.VISIBLE);
        }
        mButtonRemoteVideo.setVisibility(visibility);
        mRenderRemote.setVisibility(visibility);
    }

    /**
     * Subscribed on the main thread, so every handler below may touch views directly; they only
     * fire while the activity is registered between register() and unRegister().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.IncomingCallEvent event) {
        ToastUtils.showShortToast("入呼叫事件");
        llMute.setVisibility(View.GONE);
        llAnswer.setVisibility(View.VISIBLE);
        llHangup.setVisibility(View.VISIBLE);
        llSpeaker.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CalleeRingingEvent event) {
        ToastUtils.showShortToast("被叫正在振铃");
        llMute.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.GONE);
        llHangup.setVisibility(View.VISIBLE);
        llSpeaker.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CallingOutEvent event) {
        mTextStatus.setText("等待对方接听");
        llMute.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.GONE);
        llHangup.setVisibility(View.VISIBLE);
        tvHangup.setText("取消");
        llSpeaker.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CallConnectedEvent event) {
        // The duration is divided by 1000 with integer division, so a value of 2500 shows as 2
        // seconds.
        ToastUtils.showShortToast("呼叫已接听:振铃时长: " + event.getCall().getRingDuration() / 1000 + " 秒");
        mTextStatus.setText("通话中");
        mButtonAnswer.setVisibility(View.GONE);
        // The local video button and renderer appear only once the call is connected.
        setLocalVideoLayoutVisibility(View.VISIBLE);
        //接通之后可以开启视频或者静音麦克风，挂断呼叫等。
        llMute.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.GONE);
        llHangup.setVisibility(View.VISIBLE);
        tvHangup.setText("取消");
        llSpeaker.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.CallDisconnectedEvent event) {
        // Every terminal event (disconnect, answer failure, hangup and hangup failure) shows a
        // toast and closes the screen through delayFinish.
        ToastUtils.showShortToast("呼叫已断开:通话时长: " + event.getCall().getCallDuration() / 1000 + " 秒");
        delayFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.AnswerFailEvent event) {
        ToastUtils.showShortToast("接听失败");
        delayFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.HangupEvent event) {
        ToastUtils.showShortToast("挂断");
        delayFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvents.HangupFailEvent event) {
        ToastUtils.showShortToast("挂断失败");
        delayFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegStateChangeEvent event) {
        // Only status 200, the SIP success code, is acted on, and only if a call is waiting for
        // registration.
        if (event.getCode() == 200) {
            if (mIsPendingForCall) {
                doMakeCall(mNumber);
            }
        }
    }

    /**
     * Closes the screen immediately; there is no delay despite the name.
     */
    private void delayFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //挂断
        JMVoIPToolkit.instance().getSipCallManager().hangupCall();
        unRegister();
    }

    /**
     * Makes sourcView fill its RelativeLayout parent and puts detView in a small window at the top
     * right. Both views must share that parent, because only it is used for removing and re-adding
     * them.
     */
    private void zoomOpera(View sourcView, SurfaceViewRenderer beforeview, View detView, SurfaceViewRenderer afterview) {
        RelativeLayout paretview = (RelativeLayout) sourcView.getParent();
        // Both views are removed and then re-added with source first, so that the small window is
        // drawn after the full-screen one and stays on top.
        paretview.removeView(detView);
        paretview.removeView(sourcView);

        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fullScreenParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The full-screen surface leaves the media-overlay layer, while the small surface is
        // raised above it; without this, one SurfaceView could hide the other regardless of view
        // order.
        beforeview.setZOrderMediaOverlay(false);
        beforeview.setOpaque(true);
        sourcView.setLayoutParams(fullScreenParams);

        // Uses the pixel sizes from initScreenHeight, giving a window about 270 by 480 px with a
        // 60 px top and right margin in the example above.
        RelativeLayout.LayoutParams smallWindowParams = new RelativeLayout.LayoutParams(defaultLocalwidth, defaultLocalHeight);
        smallWindowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        smallWindowParams.setMargins(0, defaultLocalMargin, defaultLocalMargin, 0);
        afterview.setZOrderOnTop(true);
        afterview.setZOrderMediaOverlay(true);
        afterview.setOpaque(true);
        detView.setLayoutParams(smallWindowParams);
        paretview.addView(sourcView);
        paretview.addView(detView);
    }
}

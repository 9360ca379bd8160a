/*
 * Runs the automated customer service chat screen, where typed or recorded questions go to a
 * server through presenters and replies are parsed and saved to a local message database. The
 * visible list changes only in getTestDataSuccess, which reloads every saved row for userName. A
 * text send saves the user's row, calls CsIMPresenter.sendTxtInfo, and the reply callback hands
 * the content to a worker thread that picks a numeric message type and saves one or more rows. The
 * worker then posts handler message 1, which calls refresh, and the reload ends by scrolling to
 * the last item. Voice takes the same route after an upload step, and the toolbar opens a service
 * phone dialog or a human agent chat.
 */
package com.galvera.module_customerservice.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libdb.dto.IMMessageEntity;
import com.galvera.libdb.utils.DBImMessageManager;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.FileUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_customerservice.R;
import com.galvera.module_customerservice.function.adpater.IMAdapter;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.module_customerservice.function.bean.BaseImMsgContent;
import com.galvera.module_customerservice.function.bean.FlightMessageDto;
import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.contract.CsIMContract;
import com.galvera.module_customerservice.function.contract.QueryServiceUrlContract;
import com.galvera.module_customerservice.function.contract.VoiceUploadContract;
import com.galvera.module_customerservice.function.model.CsIMAns;
import com.galvera.module_customerservice.function.presenter.CsIMPresenter;
import com.galvera.module_customerservice.function.presenter.QueryServiceUrlPresenter;
import com.galvera.module_customerservice.function.presenter.VoiceUploadPresenter;
import com.galvera.module_customerservice.function.ui.view.AudioRecorderButton;
import com.galvera.module_customerservice.function.utils.MediaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 客服聊天
 */
@Route(path = RouteConstant.CostomerServiceMain)
public class CustomerServiceActivity extends BaseActivity implements DownAndOpenFileContract.View,
        CsIMContract.View, QueryServiceUrlContract.View,
        VoiceUploadContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * The left button finishes the page, the right one leaves for the human agent chat, and the
     * second right one asks the server for a service phone number.
     */
    private SimpleToolbar toolbar;
    private RecyclerView recycleView;
    private IMAdapter adapter;
    private EditText edtInput;
    private TextView btnSend;
    private ImageView mImgSound;
    private AudioRecorderButton mAudioRecorderButton;
    private LinearLayout mLinearText;
    /**
     * Backs the IMAdapter and is replaced wholesale on each database reload; the handler also
     * reads its size to find the last row to scroll to.
     */
    private List<IMMessage> data = new ArrayList<>();
    private CsIMPresenter csIMPresenter;
    private VoiceUploadPresenter voiceUploadPresenter;
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    private QueryServiceUrlPresenter queryServiceUrlPresenter;
    /**
     * Local path of the latest recording. It is set when recording finishes, saved as the user's
     * voice row in sendVoiceInfoSuccess, and then reset to null.
     */
    private String voiceFilePath = null;
    /**
     * Overwritten with the server's message when an upload returns code 200, before it is passed
     * to sendVoiceInfo.
     */
    private String voiceFileReturnPath = "99d5d215-da17-48d7-9d59-74071ddb6f93.wav";
    /**
     * Both are filled from shared preferences in initData. userName is written into every saved
     * row and is the key refresh uses to load the history, so it must be set before the first
     * refresh.
     */
    private String nickName;//昵称
    private String userName;//用户名
    /**
     * Tapping this area focuses the input, opens the keyboard and scrolls to the bottom.
     */
    private LinearLayout layout_edit;
    // 播放动画View
    private ImageView animaView;

    /**
     * Configures the window as a side effect before returning the layout id.
     */
    @Override
    public int bindLayout() {
        /**
         输入法弹出时调整界面大小
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /**
         隐藏软键盘
         */
        SoftKeyboardUtil.hideSoftKeyboard(this);
        return R.layout.cs_activity_im;
    }

    /**
     * Looks up the views and sets up the toolbar; the recorder button is looked up on the activity
     * rather than on the passed view.
     */
    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setRightTitle2Drawable(R.mipmap.cs_top_icon_service_nor);
        toolbar.setMainTitle(getResources().getString(R.string.customerservice_name));
        toolbar.setLeftTitleClickListener(view1 -> CustomerServiceActivity.this.finish());
        recycleView = view.findViewById(R.id.recycle_view);
        edtInput = view.findViewById(R.id.edt_input);
        btnSend = view.findViewById(R.id.btn_send);
        mImgSound = view.findViewById(R.id.img_cs_sound);
        mAudioRecorderButton = (AudioRecorderButton) findViewById(R.id.id_recorder_button);
        mLinearText = view.findViewById(R.id.ll_cs_text);
        layout_edit = view.findViewById(R.id.layout_edit);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void addListener() {
        //发送文本
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation. Input made only of whitespace trims to
                // empty, shows a toast and sends nothing.
                hideSoftInput(CustomerServiceActivity.this, edtInput);
                String input = edtInput.getText().toString().trim();
                if (!StringUtils.isEmpty(input)) {
                    getQusData(input);
                } else {
                    ToastUtils.showShortToast("请输入您要询问的内容");
                }
            }
        });

        // Switches between voice and text input, after a microphone permission check.
        mImgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAudioDialog();
            }
        });


        mAudioRecorderButton
                .setOnAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {

                    // The recorder's file is renamed to a fresh UUID-named .wav under the app's
                    // external files directory. That path stays in voiceFilePath until the voice
                    // reply arrives.
                    @Override
                    public void onFinish(float seconds, String filePath) {
                        //上传录音
                        File imgFile = new File(getExternalFilesDir(null), UUID.randomUUID().toString() + ".wav");
                        voiceFilePath = imgFile.getPath();
                        FileUtils.renameFile(filePath, voiceFilePath);
                        // The dialog shown here is dismissed in voiceUploadSuccess or loadFail.
                        showLoadingDialog();
                        voiceUploadPresenter.voiceUpload(voiceFilePath);
                    }
                });


        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initArtificialService();
            }
        });

        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes back in getServicePhoneSuccess.
                showLoadingDialog();
                csIMPresenter.getServicePhone();
            }
        });
    }

    /**
     * Only microphone access is requested; RC_VIDEO_STORAGE tags this request so
     * onPermissionsDenied can choose the matching settings message.
     */
    String[] perms = {Manifest.permission.RECORD_AUDIO};//访问麦克风
    private static final int RC_VIDEO_STORAGE = 133;

    /**
     * When permission is held, each tap flips between the recorder and the text row, swapping the
     * icon and moving focus. Without permission it only asks, and because onPermissionsGranted
     * does nothing, the user must tap again after granting.
     */
    private void showAudioDialog() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (mAudioRecorderButton.getVisibility() == View.GONE) {
                mImgSound.setImageResource(R.mipmap.keyboard);
                mAudioRecorderButton.setVisibility(View.VISIBLE);
                mLinearText.setVisibility(View.GONE);
                edtInput.clearFocus();
            } else {
                mImgSound.setImageResource(R.mipmap.soundofcustormservice);
                mAudioRecorderButton.setVisibility(View.GONE);
                mLinearText.setVisibility(View.VISIBLE);
                edtInput.requestFocus();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.rationale_permission_info_record_storage), RC_VIDEO_STORAGE, perms);
        }
    }

    /**
     * The fallback values apply when the preferences hold no nickname or username.
     */
    private void initData() {
        nickName = (String) sharedPreferencesHelper.getSharedPreference("nickname", "旅客001");//获取昵称
        userName = (String) sharedPreferencesHelper.getSharedPreference("username", "lk001");//获取用户名
    }

    /**
     * The user's row is saved with type 0 before the server call. It shows up at the next reload,
     * which the reply path triggers.
     */
    private void getQusData(String input) {
        showMyProgressDialog();
        //插入问题
        insertImgDb(new IMMessage("" + nickName, R.mipmap.base_app_head, 0, input, ""));
        //发送文本
        csIMPresenter.sendTxtInfo(input);
    }

    @Override
    public void addBusiness(Context mContext) {
        // Presenters and user data are set up first because refresh further down needs both
        // csIMPresenter and userName.
        initPresenter();
        initData();
        adapter = new IMAdapter(mContext, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input bar.
        linearLayoutManager.setStackFromEnd(true);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtInput.requestFocus();
                showSoftInput(CustomerServiceActivity.this, edtInput);
                // The 250 ms delay gives the keyboard time to resize the window before message 0
                // scrolls to the last row.
                handler.sendEmptyMessageDelayed(0, 250);
            }
        });

        recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // while any tap on the list closes the keyboard.
                hideSoftInput(CustomerServiceActivity.this, edtInput);
                return false;
            }
        });

        refresh();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the text content opens the message as a web page. A tap on any
                // image-like child downloads and opens the file named by the message.
                IMMessage message = (IMMessage) adapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.content) {
                    if (message != null) {
                        RouteConstant.goToWebView("", message.getMsg());
                    }
                } else if (viewId == R.id.imageContent || viewId == R.id.thumbnail || viewId == R.id.iv_pic1_icon
                        || viewId == R.id.iv_pic2_icon1 || viewId == R.id.iv_pic2_icon2 || viewId == R.id.iv_pic3_icon1
                        || viewId == R.id.iv_pic3_icon2 || viewId == R.id.iv_pic3_icon3 || viewId == R.id.iv_pic4_icon1
                        || viewId == R.id.iv_pic4_icon2 || viewId == R.id.iv_pic4_icon3 || viewId == R.id.iv_pic4_icon4
                        || viewId == R.id.iv_pic5_icon || viewId == R.id.iv_pic6_icon || viewId == R.id.iv_form3_icon) {
                    //图片类内容：下载并打开文件
                    String filePath = message.getMsg();
                    if (filePath != null) {
                        // The file name is whatever follows the last slash: for files/a/b.png it
                        // is b.png. With no slash, lastIndexOf gives -1, the start becomes 0, and
                        // the whole string is used.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
                                filePath.length());
                        downloadAndOpenFile(message.getMsg(), AppInfoConstant.fileSavePath + fileName);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous item's voice icon is reset before the newly tapped one is taken.
                if (animaView != null) {
                    animaView.setBackgroundResource(R.mipmap.cs_adj);
                    animaView = null;
                }
                animaView = view.findViewById(R.id.img_cs_item_voice);
                // Plays the tapped item's message as a sound source. The completion listener reads
                // the field when playback ends, so it resets whichever icon is current at that
                // time.
                MediaManager.playSound(((IMMessage) adapter.getItem(position)).getMsg(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animaView.setBackgroundResource(R.mipmap.cs_adj);
                    }
                });
            }
        });


        adapter.setQuestionItemClick(new IMAdapter.questionItemClick() {
            @Override
            public void getQuesionItemClick(String getQuestion) {
                if (getQuestion != null) {
                    getQusData(getQuestion);
                    // Moves the cursor to the end of the input's text.
                    ViewUtils.setTextLastByEdittext(edtInput);
                }
            }
        });

        adapter.setAskItemClick(new IMAdapter.askItemClick() {
            @Override
            public void getAskItemClick(String getQuestion) {
                if (getQuestion != null) {
                    edtInput.setText(getQuestion);
                    ViewUtils.setTextLastByEdittext(edtInput);
                }
            }
        });

    }


    /**
     * CsIMPresenter handles chat, history and phone requests; the other three handle voice upload,
     * file download and article links.
     */
    private void initPresenter() {
        csIMPresenter = new CsIMPresenter(this);
        voiceUploadPresenter = new VoiceUploadPresenter(this);
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this, this);
        queryServiceUrlPresenter = new QueryServiceUrlPresenter(this);
    }

    /**
     * SHOW_FORCED opens the keyboard even without a direct user tap on the field.
     */
    public static void showSoftInput(Context context, View editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the field's window token, so the field must be attached to the window.
     */
    public static void hideSoftInput(Context context, View editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps voice playback tied to the page: paused here, resumed in onResume and released in
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    /**
     * Replaces the list with the rows loaded for userName, then redraws and schedules the scroll
     * to the end.
     */
    @Override
    public void getTestDataSuccess(List<IMMessage> result) {
        // 数据
        data.clear();
        data.addAll(result);
        notifyData();
    }


    @Override
    public void sendTxtInfoSuccess(CsIMAns result) {
        // Suggested questions are joined with a trailing semicolon each: A and B become "A;B;".
        // Parsing and saving the reply happens off the main thread in getDataByJsoup.
        dismissDialog();
        if (result != null && result.getText() != null && result.getText().getContent() != null) {
            CsIMAns.TextBean sTextBean = result.getText();
            String content = result.getText().getContent(); // 用于解析的数据
            List<CsIMAns.TextBean.QuestionBean> mTextBeanQuestion = result.getText().getQuestion();
            String mTextBeanQuestionResult = "";
            if (mTextBeanQuestion != null && mTextBeanQuestion.size() > 0) {
                for (int i = 0; i < mTextBeanQuestion.size(); i++) {
                    CsIMAns.TextBean.QuestionBean mTextBeanQuestionTemp = mTextBeanQuestion.get(i);
                    mTextBeanQuestionResult += mTextBeanQuestionTemp.getQuestion() + ";";
                }
            }
            try {
                getDataByJsoup(sTextBean, content, mTextBeanQuestionResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reply with no content still gets an empty bot row with type 1, and the list is
            // reloaded here because no worker thread runs.
            insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                    1, "", ""));
            refresh();
        }
        // The input is cleared only on this success callback, so after loadFail the typed text
        // stays for a retry.
        edtInput.setText("");
    }

    @Override
    public void sendVoiceInfoSuccess(CsIMAns result) {
        dismissDialog();
        insertImgDb(new IMMessage("" + nickName, R.mipmap.base_app_head, 2, voiceFilePath, ""));
        if (result != null && result.getText() != null && result.getText().getContent() != null) {
            CsIMAns.TextBean sTextBean = result.getText();
            String content = result.getText().getContent(); // 用于解析的数据

            List<CsIMAns.TextBean.QuestionBean> mTextBeanQuestion = result.getText().getQuestion();
            String mTextBeanQuestionResult = "";
            if (mTextBeanQuestion != null && mTextBeanQuestion.size() > 0) {
                for (int i = 0; i < mTextBeanQuestion.size(); i++) {
                    CsIMAns.TextBean.QuestionBean mTextBeanQuestionTemp = mTextBeanQuestion.get(i);
                    mTextBeanQuestionResult += mTextBeanQuestionTemp.getQuestion() + ";";
                }
            } else {
                mTextBeanQuestionResult = "";
            }

            try {
                getDataByJsoup(sTextBean, content, mTextBeanQuestionResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                    1, "", ""));
            refresh();
        }
        // Cleared so the next recording starts fresh.
        voiceFilePath = null;
    }

    @Override
    public void getServicePhoneSuccess(String mobilePhone) {
        dismissDialog();
        if (!StringUtils.isEmpty(mobilePhone)) {
            showCall("" + mobilePhone);
        } else {
            ToastUtils.showShortToast("无客服电话");
        }
    }

    @Override
    public void loadFail(String msg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    /**
     * Message 0 scrolls to the last row and message 1 reloads from the database. The worker thread
     * in getDataByJsoup uses message 1 to get back to the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    recycleView.scrollToPosition(data.size() - 1);
                    break;
                case 1:
                    refresh();
                    break;
            }
        }
    };

    /**
     * Redraws at once and scrolls after 250 ms, once the new rows are laid out.
     */
    private void notifyData() {
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(0, 250);
    }

    //服务器返回:打电话进行人工客服
    private void showCall(String call) {
        CallPhoneUtils.showCallDialog(this, call);
    }

    /**
     * 插入图片和文字数据库
     *
     * @param iMMessage 消息
     */
    private void insertImgDb(IMMessage iMMessage) {
        DBImMessageManager.getInstance(this).saveMessage(new IMMessageEntity(iMMessage.getName(), iMMessage.getIcon(), iMMessage.getType(), iMMessage.getMsg(), iMMessage.getDate(),
                userName, iMMessage.getQuestions()));
    }

    @Override
    public void voiceUploadSuccess(BaseResult result) {
        dismissDialog();
        if (result.getCode() == 200) {
            voiceFileReturnPath = result.getMessage();
            notifyData();
            showLoadingDialog();
            csIMPresenter.sendVoiceInfo(voiceFileReturnPath);
            // Reloads the history while the recognition request is still pending.
            refresh();
        }
    }

    private void refresh() {
        /** 直接从本地数据库获取*/
        csIMPresenter.getTestData(CustomerServiceActivity.this, userName);
    }

    //解析返回的信息或链接
    private void getDataByJsoup(CsIMAns.TextBean sTextBean, String content, String mTextBeanQuestionResult) throws Exception {
        // Checks run in a fixed order and the first match wins: br, img, audio, video, href, then
        // JSON array, JSON object and plain text. A reply with both br and img is therefore stored
        // as plain type 1 text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // All p elements are collected once and reused by the img, audio, video and
                    // link branches.
                    Elements paragraphs = Jsoup.parse(content).select("p");
                    /** br 换行*/
                    if (content.contains("<br>")) {
                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                1, content, mTextBeanQuestionResult));
                        /** img 图片*/
                    } else if (content.contains("<img")) {
                        String url = null;
                        Iterator<Element> it = paragraphs.iterator();
                        // Each pass overwrites url, so only the last <p> counts. Jsoup's
                        // Elements.attr gives the first matching tag's attribute in that
                        // paragraph, or "" if it has none. With no <p> at all, null is stored.
                        while (it.hasNext()) {
                            Element element = it.next();
                            Elements elements = element.select("img");
                            url = elements.attr("src");
                        }
                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                4, url, mTextBeanQuestionResult));
                        /** audio 音频*/
                    } else if (content.contains("<audio")) {
                        // Same last-paragraph rule as images, stored as type 3 with the audio src.
                        Iterator<Element> it = paragraphs.iterator();
                        String url = null;
                        while (it.hasNext()) {
                            Element element = it.next();
                            Elements elements = element.select("audio");
                            url = elements.attr("src");
                        }
                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                3, url, mTextBeanQuestionResult));
                        /** video 视频*/
                    } else if (content.contains("<video")) {
                        // Same rule for video, stored as type 5.
                        Iterator<Element> it = paragraphs.iterator();
                        String url = null;
                        while (it.hasNext()) {
                            Element element = it.next();
                            Elements elements = element.select("video");
                            url = elements.attr("src");
                        }
                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                5, url, mTextBeanQuestionResult));
                        /** a 链接*/
                    } else if (content.contains("href")) {
                        // Same rule for links, reading the anchor's href and storing type 6. The
                        // check matches href anywhere in the content, not only inside an a tag.
                        Iterator<Element> it = paragraphs.iterator();
                        String url = null;
                        while (it.hasNext()) {
                            Element element = it.next();
                            Elements elements = element.select("a");
                            url = elements.attr("href");
                        }
                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                6, url, mTextBeanQuestionResult));
                        /** 航班信息*/
                    } else {
                        //兼容解析方式1：普通字符串拼接的JsonArray
                        if (content.startsWith("[")) {
                            // Backslashes are stripped before the array is parsed into flight
                            // entries. An empty or unparsable list saves nothing, but the reload
                            // still runs.
                            List<FlightMessageDto> list = JsonUtils.parseJsonArrayWithGson(content.replace("\\", ""), FlightMessageDto.class);
                            if (list != null && list.size() > 0) {
                                // A header row of type 17 comes first. Airline type D labels the
                                // station as destination with departure time; any other value,
                                // null included, gives origin and arrival time.
                                String mType = sTextBean.getAirlineType();
                                String mTypes = "";
                                if (mType != null && mType.equals("D")) {
                                    mTypes = "目的站";
                                    insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                            17, mTypes, "起飞时间"));
                                } else {
                                    mTypes = "始发站";
                                    insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                            17, mTypes, "到达时间"));
                                }
                                // Each flight entry is turned back into JSON and saved as its own
                                // type 7 row, in list order.
                                for (int i = 0; i < list.size(); i++) {
                                    FlightMessageDto mFlightMessageDto = list.get(i);
                                    String mJson = JsonUtils.toJson(mFlightMessageDto);
                                    insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                            7, mJson, mTextBeanQuestionResult));
                                }
                            }
                            //兼容解析方式2：JSON对象，按model区分样式
                        } else if (content.startsWith("{")) {
                            //"&quot;"JSON数据引号型异常处理
                            BaseImMsgContent mBaseImMsgContent = GsonUtils.getObject(content.replace("&quot;", "\"")
                                    .replaceAll("&quot;", "\""), BaseImMsgContent.class);
                            // The &quot; replacement is only for parsing. The stored message keeps
                            // the raw content, so the adapter must handle the escaped form.
                            String mModel = mBaseImMsgContent.getModel();
                            // The model picks types 8 to 16. A null or unlisted model saves no
                            // row, though the reload still follows.
                            if (mModel != null) {
                                switch (mModel) {
                                    case "pic_1":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                8, content, mTextBeanQuestionResult));
                                        break;
                                    case "pic_2":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                9, content, mTextBeanQuestionResult));
                                        break;
                                    case "pic_3":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                10, content, mTextBeanQuestionResult));
                                        break;
                                    case "pic_4":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                11, content, mTextBeanQuestionResult));
                                        break;
                                    case "pic_5":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                12, content, mTextBeanQuestionResult));
                                        break;
                                    case "pic_6":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                13, content, mTextBeanQuestionResult));
                                        break;
                                    case "form_1":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                14, content, mTextBeanQuestionResult));
                                        break;
                                    case "form_2":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                15, content, mTextBeanQuestionResult));
                                        break;
                                    case "form_3":
                                        insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                                16, content, mTextBeanQuestionResult));
                                        break;
                                }
                            }
                        } else {
                            /** 文本信息*/
                            insertImgDb(new IMMessage("小青", R.mipmap.base_icon_content,
                                    1, content, mTextBeanQuestionResult));
                        }
                    }
                    // Reached only when nothing above threw, so a parse failure leaves the list
                    // without a reload.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //下载并打开文件
    private void downloadAndOpenFile(String filePath, String localPath) {
        // The progress dialog stays up until openFileSuccess or loadFail.
        showMyProgressDialog();
        downAndOpenFilePresenter.openFile(filePath, localPath);
    }

    @Override
    public void openFileSuccess() {
        dismissDialog();
    }

    //人工服务入口
    private void initArtificialService() {
        goToChatAcsActByArouter(this);
    }

    /**
     * 跳转人工客服聊天页面并关闭当前页面
     *
     * @param context 当前Activity
     */
    public static void goToChatAcsActByArouter(Activity context) {
        // Starts the human agent chat with request code 1005, and the callback object receives the
        // navigation outcome.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/chatacs/GZBChatMain")
                .navigation(context, 1005, new CustomNavigationCallback(context));
        // This page finishes right after navigation starts, so it leaves the back stack and no
        // activity result comes back to it.
        context.finish();
    }

    //请求文章url结果
    @Override
    public void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result) {
        // For type 文本 the detail page address is built from the article id; any other type, empty
        // included, opens the article's own URL. Both use the article title.
        if (result != null && result.getCode() == 200) {
            ArticalUrlDto data = result.getContent();
            if (data != null) {
                /** 根据类型请求文章跳转详情页地址*/
                String mType = data.getType();
                if (!StringUtils.isEmpty(mType) && mType.equals("文本")) {
                    String webUrl = "https://service.example/api/travel-service/travel/queryservice/article/" + data.getId() + "/html";
                    RouteConstant.goToWebView(data.getTitle(), webUrl);//文本
                } else {
                    RouteConstant.goToWebView(data.getTitle(), data.getUrl());
                }
            }
        }
    }

    //根据关键词匹配快捷功能名称
    private String getShortCutFunctionName(String name) {
        // Keywords are tested in a fixed order and the first hit wins: 停车场交通 contains 交通, so it
        // maps to 机场交通 before the 停车 check is reached. Empty input or no match gives an empty
        // string.
        if (!StringUtils.isEmpty(name)) {
            if (name.contains("失物招领") || name.contains("丢了") || name.contains("找不到")
                    || name.contains("掉了")) {
                return "失物招领";
            } else if (name.contains("投诉") || name.contains("建议")) {
                return "投诉建议";
            } else if (name.contains("怎么走") || name.contains("导航")) {
                return "室内导航";
            } else if (name.contains("常旅客")) {
                return "常旅客";
            } else if (name.contains("航班")) {
                return "航班动态";
            } else if (name.contains("贵宾") || name.contains("休息")) {
                return "贵宾";
            } else if (name.contains("交通")) {
                return "机场交通";
            } else if (name.contains("租车") || name.contains("巴士") || name.contains("大巴")) {
                return "巴士租车";
            } else if (name.contains("停车")) {
                return "停车缴费";
            } else if (name.contains("打车")) {
                return "打车预约";
            } else if (name.contains("车票") || name.contains("购票") || name.contains("买票")) {
                return "巴士售票";
            } else if (name.contains("值机")) {
                return "移动值机";
            } else if (name.contains("消息")) {
                return "消息";
            } else if (name.contains("商业综合") || name.contains("买东西") || name.contains("购物")) {
                return "商业综合";
            } else if (name.contains("天气")) {
                return "天气查询";
            } else if (name.contains("货币")) {
                return "货币兑换";
            }
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only after a permanent denial, with wording chosen by the
        // request code, microphone or phone. An ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == RC_VIDEO_STORAGE) {
                PermissionUtils.showAppSettingsDialogWithActivity(this, getResources().getString(R.string.toast_permission_denied_title), getResources().getString(R.string.toast_permission_info_reoord));
            } else if (requestCode == CallPhoneUtils.RC_PHONE) {
                PermissionUtils.showAppSettingsDialogWithActivity(this, getResources().getString(R.string.toast_permission_denied_title), getResources().getString(R.string.toast_permission_info_phone));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Runs a chat with a human customer-service agent over the JMToolkit IM SDK. It sends text, emoji,
 * voice, image, video, file and location messages, and keeps a local copy of the conversation in a
 * database. Each row holds a message as JSON plus its class name. After an insert, loadData asks
 * ChatACSPresenter to reload every row; loadMessagesFromDBSuccess parses the rows back, maps each
 * to an adapter view type, and posts handler message 101 to refresh the list. Shared state carries
 * work between callbacks: jid (the agent's IM id, used as the session) comes from the agent
 * lookup, messageState decides when a sent file is stored, and fileType says what a finished
 * download does. The input bar stays hidden until an agent is known, either when the chat service
 * is already running with stored credentials or when a successful ChatAcsUserEvent arrives.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.emoticon.entity.EmoticonPackageItem;
import com.jm.toolkit.manager.message.MessageManager;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.EmoticonMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.ImageMessage;
import com.jm.toolkit.manager.message.entity.NewsMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.jm.toolkit.manager.message.entity.VoiceMessage;
import com.jm.toolkit.manager.message.event.ChangeFileStateEvent;
import com.jm.toolkit.manager.message.event.ChangeMessageStateEvent;
import com.jm.toolkit.manager.message.event.ChangeRecvMessageUnreadEvent;
import com.jm.toolkit.manager.message.event.ChangeUnreadNumberEvent;
import com.jm.toolkit.manager.message.event.ReceiveMessageEvent;
import com.jm.toolkit.manager.message.event.SentMessageEvent;
import com.jm.toolkit.manager.organization.OrganizationManager;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.voiptoolkit.event.RegStateChangeEvent;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.libdb.utils.ChatMessageManager;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.BitmapUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.FileUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.ServiceUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.contract.ArtificialServiceContract;
import com.galvera.module_gzbinstant.acspersonnel.presenter.ArtificialServicePresenter;
import com.galvera.module_gzbinstant.function.adapter.ChatACSIMAdapter;
import com.galvera.module_gzbinstant.function.adapter.EmojiItemsAdapter;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.bean.OtherFunctionMessage;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;
import com.galvera.module_gzbinstant.function.contract.ChatACSContract;
import com.galvera.module_gzbinstant.function.contract.DownFileContract;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.event.ChatAcsUserEvent;
import com.galvera.module_gzbinstant.function.event.CustormResponse;
import com.galvera.module_gzbinstant.function.presenter.ChatACSPresenter;
import com.galvera.module_gzbinstant.function.presenter.DownFilePresenter;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;
import com.galvera.module_gzbinstant.function.ui.data.EmojiData;
import com.galvera.module_gzbinstant.function.ui.service.ChatService;
import com.galvera.module_gzbinstant.function.ui.view.view.AudioRecorderButton;
import com.galvera.module_gzbinstant.function.utils.ChatLogUtils;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.galvera.module_gzbinstant.function.utils.audio.MediaManager;
import com.tencent.smtt.sdk.TbsVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter under "/chatacs/GZBChatMain". The class implements six presenter view
 * contracts, so the presenters report back to it through the callback methods further down. Many
 * of those callbacks have empty bodies.
 */
@Route(path = "/chatacs/GZBChatMain")
public class ChatACSActivity extends BaseActivity implements ChatACSContract.View,OrgManagerContract.View,DownAndOpenFileContract.View,
        DownFileContract.View,GzbLoginContract.View,ArtificialServiceContract.View  {

    private static final String TAG = "ChatACSActivity";

    private RecyclerView recycleView;
    private LinearLayout layout_edit;
    private EditText edtInput;
    private RoundTextView btnSend;
    private RelativeLayout rlEmoji, rlPhoto, rlVideo, rlPic, rlLocation, rlFile;
    private ChatACSIMAdapter chatIMAdapter;
    /**
     * This is the list the adapter displays; initAdapter hands this same instance to
     * ChatACSIMAdapter. loadMessagesFromDBSuccess clears and refills it, and handler case 101
     * passes it back to the adapter with setNewData.
     */
    private List<MessageMultiEntity> data = new ArrayList<>();
    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private EmojiItemsAdapter emojiItemsAdapter;
    /**
     * The agent's IM id. It stays null until getAcsJidByPhone's callback sets it. Most send
     * methods build the session as ""+jid, so while jid is still null the session text is "null";
     * sendBigEmojiMsg passes jid directly.
     */
    String jid;
    /**
     * Created on the main thread, so it runs on the main looper. Case 0 scrolls to the newest
     * message, and case 101 applies the reloaded data. Both are posted with a 250 ms delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted after the input area is tapped. The delay lets the
                // SOFT_INPUT_ADJUST_RESIZE layout change apply first, so the scroll lands on the
                // last row of the resized list.
                case 0:
                    List<MessageMultiEntity> list = chatIMAdapter.getData();
                    recycleView.scrollToPosition(list.size() - 1);
                    break;
                // Posted by loadMessagesFromDBSuccess. When the reload produced no messages, the
                // adapter is not told of the change at all.
                case 101:
                    if (data != null && data.size() > 0) {

                        chatIMAdapter.setNewData(data);
                        recycleView.scrollToPosition(data.size() - 1);

                    }
                    break;
            }
        }
    };
    private RelativeLayout rlVoice;
    private AudioRecorderButton mAudioRecorderButton;
    /**
     * Directory where camera photos are written, and where BitmapUtils.getBitmapForm puts the
     * image it prepares from a camera or gallery URI. takePhoto creates the directory if it is
     * missing.
     */
    private String filePath = PathConstant.SUPERVISE_PATH;
    /**
     * Path of the renamed .wav recording, set by takeAudioButton just before sending.
     */
    private String voiceFilePath = null;
    /**
     * Recorded duration in whole seconds, rounded by the recorder listener; for example, 2.5
     * becomes 3 and 2.4 becomes 2.
     */
    private int voiceLength = 0;
    private LinearLayout llChatBottom;
    private LinearLayout llAcsPersonal;
    private ImageView imgCsSound;
    /**文档、语音下载后打开或者跳转页面*/
    private int fileType = 0;
    /*个人资料相关*/
    private VCard vCardInfo;
    /*表情包id*/
    private String emojiPackageId;
    private String emotionPath;
    private RecyclerView rlvEmoji;
    private ChatACSPresenter chatACSPresenter;
    /**
     * Rows from the most recent database load. They are replaced in full on each load rather than
     * appended.
     */
    private ArrayList<ChatMessageEntity> chatMessageEntities = new ArrayList<ChatMessageEntity>();
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    private DownFilePresenter downFilePresenter;
    /**
     * Request code for the location screen opened by goToLocationAct. onActivityResult reads the
     * shared title, content, remark and type only when this code comes back with RESULT_OK.
     */
    public int REQUEST_LOCATION = 3000;
    /**
     * Last state reported by ChangeMessageStateEvent: 0 means sent, 1 waiting and 2 failed. It
     * starts at 2, so no file message is stored before a state event has reported 0.
     */
    private int messageState = 2;
    /** The messages sent from this screen, by id, until sendChangeFileStateEvent stores a file's. */
    private Map<String, BaseMessage> sentMessages = new HashMap<>();
    private ArtificialServicePresenter artificialServicePresenter;
    private GzbLoginPresenter gzbLoginPresenter;
    private LinearLayout mLinearText;

    /**
     * Extra key put on the video picker intent; goToChooseVideoActivity sets it to true.
     */
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";

    /**
     * 接收相机返回码
     */
    private static final int PHOTOCODE = 0x02;

    /**
     * 接收相册返回码
     */
    private static final int PICKIMAGE = 0x03;
    /**
     * Camera output URI set by takePhoto and read back in onActivityResult under PHOTOCODE. The
     * gallery branch overwrites it with the picked image's URI.
     */
    private Uri imageUri;
    private  String filename;

    @Override
    public int bindLayout() {
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the input bar stays
        // above the keyboard instead of under it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        return R.layout.gzb_activity_chatim;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        /**下面输入框布局*/
        layout_edit = (LinearLayout) view.findViewById(R.id.layout_edit);
        edtInput = (EditText) view.findViewById(R.id.edt_input);
        btnSend = (RoundTextView) view.findViewById(R.id.tv_send);
        rlVoice=(RelativeLayout)view.findViewById(R.id.rl_voice);

        llChatBottom=(LinearLayout)view.findViewById(R.id.chat_bottom_layout);
        llAcsPersonal=(LinearLayout)view.findViewById(R.id.ll_acs_personel);

        /*功能项*/
        rlEmoji = (RelativeLayout) view.findViewById(R.id.rl_emoji);
        rlPhoto = (RelativeLayout) view.findViewById(R.id.rl_photo);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        rlPic = (RelativeLayout) view.findViewById(R.id.rl_pic);
        rlLocation = (RelativeLayout) view.findViewById(R.id.rl_location);
        // The location entry is hidden here, so its click handler below cannot be reached from
        // this screen.
        rlLocation.setVisibility(View.GONE);
        rlFile = (RelativeLayout) view.findViewById(R.id.rl_file);
        imgCsSound = (ImageView) view.findViewById(R.id.img_cs_sound);
        // The recorder button reports a finished recording through the listener set in
        // addListener; that listener starts the voice send.
        mAudioRecorderButton = (AudioRecorderButton) findViewById(R.id.id_recorder_button);

        /**语音切换文字*/
        mLinearText =  (LinearLayout) view.findViewById(R.id.ll_cs_text);

        // Emoji grid that showEmotion toggles. It is filled once in initEmojiAdapter.
        rlvEmoji = (RecyclerView) view.findViewById(R.id.rlv_emoji_package);
    }

    @Override
    public void addListener() {
        /*监听返回*/
        toolbar.setLeftTitleClickListener(view1 -> back());
        /*监听发送*/
        RxViewUtils.clickAction(btnSend,()->{
            sendText();
        });
        /*监听表情*/
        rlEmoji.setOnClickListener(v -> {
            showEmotion();
        });
        /*监听语音*/
        imgCsSound.setOnClickListener(v -> {
                  showVoiceOrHideVoiceButton();
        });

        RxViewUtils.clickAction(rlPhoto,()->{
            takeCamaraAndSendImgMessage();
        });

        RxViewUtils.clickAction(rlPic,()->{
            showPhotoAndSendImgMessage();
        });
        /*监听定位*/
        RxViewUtils.clickAction(rlLocation,()->{
            sendLocationInfo();
        });

        RxViewUtils.clickAction(rlVideo,()->{
            sendVideo();
        });

        RxViewUtils.clickAction(rlVoice,()->{
            // The voice row only hides the keyboard and shows a short "in development" toast.
            // Voice recording itself goes through imgCsSound and the recorder button.
            testInfo();
        });

        RxViewUtils.clickAction(rlFile,()->{
            sendFile();
        });

        /**语言按钮触摸事件*/
        mAudioRecorderButton.setOnAudioFinishRecorderListener((seconds, filePath) -> {
            voiceLength = Math.round(seconds);
            takeAudioButton(filePath);
        });
    }

    /**
     * The order matters. Presenters must exist before loadData uses chatACSPresenter, and the list
     * adapter must exist before handler message 101 calls setNewData. startChatService may itself
     * call loadData and start the agent lookup.
     */
    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        initData();
        initPresenter();
        initEmojiAdapter();
        initAdapter();
        startChatService();
        loadData();
        readMessages();
    }

    private void initData() {
        // The toolbar title is fixed to the customer-service label.
        toolbar.setLeftTitleText("人工客服");
        // Starts in the "no agent" state: the chat input bar is hidden and the waiting panel is
        // shown until an agent is found.
        showNoAcsPersonal(true);
    }

    private void initPresenter() {
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this, this);
        downFilePresenter = new DownFilePresenter(this);
        chatACSPresenter = new ChatACSPresenter(this);
        artificialServicePresenter=new ArtificialServicePresenter(this);
        gzbLoginPresenter= new GzbLoginPresenter(this);
    }

    private void loadData() {
        //加载消息
        chatACSPresenter.loadMessagesFromDB();
    }

    /**
     * 初始化表情一行七个表情
     */
    private void initEmojiAdapter() {
        // Seven emoji per row; the rows scroll vertically inside the panel.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        rlvEmoji.setLayoutManager(layoutManager);
        emojiItemsAdapter = new EmojiItemsAdapter(this, R.layout.gzb_item_system_emoji);
        emojiItemsAdapter.setPath(emotionPath);
        rlvEmoji.setAdapter(emojiItemsAdapter);
         // Each entry is an emoji string. Tapping one sends it as an ordinary text message, not as
         // an EmoticonMessage.
         ArrayList<String> list=EmojiData.initEmojiString();
        emojiItemsAdapter.setNewData(list);

        emojiItemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                sendTextMessage(item);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.setStackFromEnd(true);  //列表从底部开始展示
        recycleView.setLayoutManager(layoutManager);
        // The adapter gets the same data list that loadMessagesFromDBSuccess refills, so changes
        // to data reach the adapter's list.
        chatIMAdapter = new ChatACSIMAdapter(this, data, 0);
        recycleView.setAdapter(chatIMAdapter);
        layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.requestFocus();
                showSoftInput(ChatACSActivity.this, edtInput);
                // Scroll to the newest message once the keyboard has had 250 ms to resize the
                // window.
                handler.sendEmptyMessageDelayed(0, 250);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only stops the spinner; no older history is fetched.
                refreshLayout.setRefreshing(false);
            }
        });
        chatIMAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch dispatches on the tapped child view. The handler it calls casts the
                // message to the type that view belongs to, such as VoiceMessage for the voice
                // bubbles.
                int viewId = view.getId();
                MessageMultiEntity messageMultiEntity = chatIMAdapter.getItem(position);
                if (viewId == R.id.rl_left_content_voice || viewId == R.id.rl_right_content_voice) {
                    //点击播放语音
                    clickVoiceContent(messageMultiEntity);
                } else if (viewId == R.id.imageContent) {
                    //点击打开图片
                    clickImageContent(messageMultiEntity);
                } else if (viewId == R.id.ll_file) {
                    //点击打开文件
                    clickFileContent(messageMultiEntity);
                } else if (viewId == R.id.thumbnail) {
                    //点击打开视频
                    clickVideoContent(messageMultiEntity);
                } else if (viewId == R.id.ll_share_function) {
                    //点击分享功能信息
                    clickShareFunctionContent(messageMultiEntity);
                }
            }
        });
    }
    /**
     * 点击语音文件
     */
    private void clickVoiceContent(MessageMultiEntity messageMultiEntity) {
        // Plays a local copy when there is one. Otherwise it downloads from the URL, and the
        // download callback plays the file because fileType is 1. For example, url
        // ".../media/v123.amr" is saved as AppInfoConstant.fileSavePath + "v123.amr". The URL must
        // be non-null whenever the path is empty.
        VoiceMessage voiceMessage = (VoiceMessage)messageMultiEntity.getBaseMessage();
        String path = voiceMessage.getPath();
        String url = voiceMessage.getUrl();
        if(!StringUtils.isEmpty(path)){
            //点击播放语音
            playSound(path);
        } else {
            // Takes the text after the URL's last "/" and passes it through baseFileName, so the
            // saved file cannot land outside fileSavePath.
            String fileName = baseFileName(url.substring(url.lastIndexOf("/")+1,url.length()));
            //语音文件下载好就播放
            fileType = 1;
            downFilePresenter.downLoadFile(url, AppInfoConstant.fileSavePath +fileName);
        }
    }
    /**
     * 点击打开图片
     */
    private void clickImageContent(MessageMultiEntity messageMultiEntity) {
        // Opens the local file directly. Otherwise DownAndOpenFilePresenter downloads the image
        // and opens it. When both path and URL are empty, the tap does nothing.
        ImageMessage imageMessage = (ImageMessage) messageMultiEntity.getBaseMessage();
        String path = imageMessage.getPath();
        String url = imageMessage.getUrl();
        // sendImgMessage stores names with a leading "/", for example "/IMG_1.JPEG". baseFileName
        // reduces that to "IMG_1.JPEG" before it is appended to fileSavePath.
        String fileName = baseFileName(imageMessage.getName());
        if(!StringUtils.isEmpty(path)){
            new OpenFileAllTypeUtils(this).openFile(new File(path));
        } else if(!StringUtils.isEmpty(url)){
            //下载完成后打开图片
            downAndOpenFilePresenter.openFile(url, AppInfoConstant.fileSavePath +fileName);
        }
    }

    /**
     * 点击打开文件
     */
    private void clickFileContent(MessageMultiEntity messageMultiEntity) {
        // Without a local path, the file is fetched through the SDK's downloadMessageFile with
        // isOpen true, so it opens as soon as the download succeeds.
        FileMessage fileMessage = (FileMessage)messageMultiEntity.getBaseMessage();
        String name = baseFileName(fileMessage.getName());
        String path = fileMessage.getPath();
        String url = fileMessage.getUrl();
        String id = fileMessage.getId();
        if(!StringUtils.isEmpty(path)){
            new OpenFileAllTypeUtils(this).openFile(new File(path));
        } else {
            //下载文件
            downloadMessageFile(true,id,url,AppInfoConstant.fileSavePath +name);
        }
    }

    /**
     * 点击播放视频
     */
    private void clickVideoContent(MessageMultiEntity messageMultiEntity) {
        // Video is never downloaded here: a local path or the remote URL goes straight to
        // startPlay, which plays only if the TBS player is available.
        VideoMessage videoMessage = (VideoMessage)messageMultiEntity.getBaseMessage();
        String path = videoMessage.getPath();
        String url = videoMessage.getUrl();
        if(!StringUtils.isEmpty(path)){
            startPlay(path);
        } else {
            fileType = 2;
            startPlay(url);
        }
    }

    /**
     * 点击分享功能信息
     */
    private void clickShareFunctionContent(MessageMultiEntity messageMultiEntity) {
        // Handles text messages whose content is "JSON" plus a serialized OtherFunctionMessage. A
        // shared document is downloaded and opened, and a shared location opens the map screen.
        // Other types, and content that parses to null, do nothing.
        OtherFunctionMessage otherFunctionMessage = getOtherFunctionMsgFormTextMessage(messageMultiEntity);
        if(otherFunctionMessage !=null){
            int type = otherFunctionMessage.getType();
            switch (type){
                case GZBConstants.SHARE_TYPE_FILE:
                    //打开文档
                    String path = otherFunctionMessage.getContent();
                    String title = baseFileName(otherFunctionMessage.getTitle());
                    // For a shared file, the content field holds the download URL and the title
                    // gives the local file name.
                    downAndOpenFilePresenter.openFile(path, AppInfoConstant.fileSavePath +title);
                    break;
                case GZBConstants.SHARE_TYPE_LOCATION:
                    //去地图查看位置
                    String locationInfo = otherFunctionMessage.getContent();
                    goToLocationAct(locationInfo);
                    break;
            }
        }
    }

    /**
     * 取文件名的最后一段，避免带目录
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        String fileName = new File(name.replace('\\', '/')).getName();
        // A bare "." or ".." would name a directory. It becomes "", so the target path is just the
        // save directory.
        if (fileName.equals(".") || fileName.equals("..")) {
            return "";
        }
        return fileName;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // Only stops the refresh spinner; the list keeps what it last showed.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }



    private void refresh() {
        loadData();
    }

    /**
     * 发送文字
     */
    private void sendText() {
        // Hiding the keyboard comes first, so it closes even when the input is blank and nothing
        // is sent.
        hideSoftInput(this, edtInput);
        // Empty or whitespace-only input is not sent; a sent text leaves the box.
        String trim = edtInput.getText().toString().trim();
        if (StringUtils.isEmpty(trim)) {
            return;
        }
        sendTextMessage(trim);
        edtInput.setText("");
    }

    /**
     * 发送视频
     */
    private void sendVideo() {
        goToChooseVideoActivity();
    }

    /**
     * 发送文件
     */
    private void sendFile() {
        goToChooseFileActivity();
    }

    /**
     * 发送定位
     */
    private void sendLocationInfo(){
        // Opens the location chooser with its right-hand title shown, for picking a place to
        // share.
        ARouter.getInstance()
                .build("/traffic/chooseLocation")
                .withString("jid", jid)
                .withBoolean("rightTitleVisible", true)
                .navigation(this, 123, new CustomNavigationCallback(this));
    }
    /**
     * 测试
     */
    private void testInfo() {
        hideSoftInput(this, edtInput);
           ToastUtils.showShortToast("开发中");

    }

    /**
     * 显示表情
     */
    private void showEmotion() {
        // Toggles the emoji panel. Opening it also calls getEmotionList.
        hideSoftInput(this, edtInput);
        int visibility = rlvEmoji.getVisibility();
        if(visibility == View.VISIBLE){
            rlvEmoji.setVisibility(View.GONE);

        }else{
            rlvEmoji.setVisibility(View.VISIBLE);
            getEmotionList();
        }
    }

    /**
     * 拍照发送图片消息
     */
    private void takeCamaraAndSendImgMessage(){
        hideSoftInput(this, edtInput);
        //调用打开相机函数
        takeCamera();
    }

    /**
     * 显示相册发送图片消息
     */
    private void showPhotoAndSendImgMessage(){
        hideSoftInput(this, edtInput);
        //调用系统相册函数
        showPhoto();
    }

    /**
     * 显示语音和语音按键或者隐藏语音按钮
     */
    private void showVoiceOrHideVoiceButton(){
        // Asks for microphone and storage permission on every toggle, with request code 1, then
        // switches between the recorder button and the text input row. Focus moves to the input
        // only when the text row returns.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        if(mAudioRecorderButton.getVisibility() == View.GONE){
            mAudioRecorderButton.setVisibility(View.VISIBLE);
            mLinearText.setVisibility(View.GONE);
            edtInput.clearFocus();
        }else{
            mAudioRecorderButton.setVisibility(View.GONE);
            mLinearText.setVisibility(View.VISIBLE);
            edtInput.requestFocus();
        }

    }

    /**
     * 发送语音
     */
    private void takeAudioButton(String mFilePath){
            //将录音文件重命名为.wav文件后发送
            voiceFilePath = AppInfoConstant.fileSavePath + UUID.randomUUID().toString() + ".wav";
            // Renames the recording to a random UUID name with a .wav extension in fileSavePath,
            // for example "<uuid>.wav". A name collision between recordings is therefore not
            // expected.
            FileUtils.renameFile(mFilePath,voiceFilePath);
            File file = new File(voiceFilePath);
            VoiceMessage voiceMessage = new VoiceMessage();
            voiceMessage.setPath(voiceFilePath);
            // The length is the recorded seconds and the size the file's byte count. The file is
            // read after the rename, so if the rename fails File.length gives 0.
            voiceMessage.setLength(voiceLength);
            voiceMessage.setSize(file.length());
            // The sender is the logged-in user's own IM id, taken from the SDK's system manager.
            voiceMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
            voiceMessage.setSession(""+jid);
            JMToolkit.instance().getMessageManager().sendMessage(voiceMessage);
    }

    /**
     * 发送文本信息
     * @param msg
     */
    private void sendTextMessage(String msg) {
        TextMessage textMessage = new TextMessage();
        textMessage.setContent(msg);
        textMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        textMessage.setSession(""+jid);
        JMToolkit.instance().getMessageManager().sendMessage(textMessage);
    }

    /**
     * 发送图片消息
     */
    private void sendImgMessage(String mfilePath){
        // The progress dialog opened here is dismissed by changeMessageStateEvent when the state
        // becomes 0 (sent) or 2 (failed).
        showMyProgressDialog();
        File file = new File(mfilePath);
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.setPath(mfilePath);
        // substring starts at the last "/" itself, so "/sdcard/x/IMG_1.JPEG" gives the name
        // "/IMG_1.JPEG", leading slash included.
        imageMessage.setName(mfilePath.substring(mfilePath.lastIndexOf("/"), mfilePath.length()));
        imageMessage.setSize(file.length());
        // Fixed dimensions of 100 by 200 are sent for every image, whatever its real size.
        imageMessage.setWidth(100);
        imageMessage.setHeight(200);
        imageMessage.setHighQuality(false);
        imageMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        imageMessage.setSession(""+jid);
        JMToolkit.instance().getMessageManager().sendMessage(imageMessage);
    }

    /**
     * 发送表情消息
     * @param emojicon
     */
    private void sendBigEmojiMsg(EmoticonPackageItem emojicon) {
        EmoticonMessage emoticonMessage = new EmoticonMessage();
        emoticonMessage.setPackageId(emojiPackageId);
        emoticonMessage.setContent(emojicon.getContent());
        emoticonMessage.setEmoticonId(emojicon.getId());
        emoticonMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        emoticonMessage.setSession(jid);
        JMToolkit.instance().getMessageManager().sendMessage(emoticonMessage);
    }

    /**
     * 发送视频消息
     * @param lenth
     * @param path
     * @param thumbnailPath
     * @param size
     * @param thumbnailSize
     * @param thumbnailWidth
     * @param thumbnailHeight
     */
    private void sendVideoMessage(int lenth,String path,String thumbnailPath,long size,long thumbnailSize,int thumbnailWidth,int thumbnailHeight){
        // Shows the same progress dialog as the other file sends; it closes on the next sent or
        // failed state event.
        showMyProgressDialog();
        VideoMessage videoMessage = new VideoMessage();
        videoMessage.setLength(lenth);
        videoMessage.setPath(path);
        videoMessage.setThumbnailPath(thumbnailPath);
        videoMessage.setSize(size);
        videoMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        videoMessage.setSession(""+jid);
        videoMessage.setThumbnailSize(thumbnailSize);
        // The thumbnail size sent is fixed at 100 by 200.
        videoMessage.setThumbnailWidth(100);
        videoMessage.setThumbnailHeight(200);
        JMToolkit.instance().getMessageManager().sendMessage(videoMessage);
    }

    /**
     * 发送文件消息
     * @param name
     * @param size
     * @param path
     */
    private void sendFileMessage(String name, long size, String path) {
        // Used once per picked file. Each call shows the progress dialog, and the next sent or
        // failed state event dismisses it.
        showMyProgressDialog();
        FileMessage fileMessage = new FileMessage();
        fileMessage.setName(name);
        fileMessage.setSize(size);
        fileMessage.setPath(path);
        fileMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        fileMessage.setSession(""+jid);
        JMToolkit.instance().getMessageManager().sendMessage(fileMessage);
    }

    public static void showSoftInput(Context context,View view){
        InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideSoftInput does
        // before most actions.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Context context,View view){
        InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the given view's window token, so the view must be attached to a window for
        // the call to have any effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * Maps an SDK message to an adapter view type. Direction 1 takes the even code and any other
     * direction the odd one; for example, an ImageMessage with direction 1 becomes 6, otherwise 7.
     * Text gives 0/1, file 2/3, image 6/7, voice 8/9, video 10/11, news 12/13 and emoticon 14/15.
     * A null or unmatched message leaves the entity with no message and its default type.
     */
    private MessageMultiEntity fomateMessage(BaseMessage baseMessage) {
        MessageMultiEntity messageMultiEntity = new MessageMultiEntity();
        if (baseMessage instanceof TextMessage) {
            messageMultiEntity.setBaseMessage((TextMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                /*该条消息是否是开发中需要某个功能类型消息*/
                if(((TextMessage) baseMessage).getContent().startsWith("JSON")){
                    messageMultiEntity.setType(16);
                }else{
                    messageMultiEntity.setType(0);
                }
            } else {
                if(((TextMessage) baseMessage).getContent().startsWith("JSON")){
                    messageMultiEntity.setType(17);
                }else{
                    // Only text whose direction is not 1 can become a system notice, type 18.
                    boolean systemNotify = baseMessage.isSystemNotify();
                    if(systemNotify){
                        messageMultiEntity.setType(18);
                    }else{
                        messageMultiEntity.setType(1);
                    }
                }
            }
        } else if (baseMessage instanceof FileMessage) {
            messageMultiEntity.setBaseMessage((FileMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(2);
            } else {
                messageMultiEntity.setType(3);
            }
        } else if (baseMessage instanceof ImageMessage) {
            messageMultiEntity.setBaseMessage((ImageMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(6);
            } else {
                messageMultiEntity.setType(7);
            }
        } else if (baseMessage instanceof VoiceMessage) {
            messageMultiEntity.setBaseMessage((VoiceMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(8);
            } else {
                messageMultiEntity.setType(9);
            }
        } else if (baseMessage instanceof VideoMessage) {
            messageMultiEntity.setBaseMessage((VideoMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(10);
            } else {
                messageMultiEntity.setType(11);
            }
        } else if (baseMessage instanceof NewsMessage) {
            messageMultiEntity.setBaseMessage((NewsMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(12);
            } else {
                messageMultiEntity.setType(13);
            }
        } else if (baseMessage instanceof EmoticonMessage) {
            messageMultiEntity.setBaseMessage((EmoticonMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(14);
            } else {
                messageMultiEntity.setType(15);
            }
        }
        return messageMultiEntity;
    }

    /**
     * 从开发消息中获取其他功能的消息
     * @param messageMultiEntity
     * @return
     */

    private OtherFunctionMessage getOtherFunctionMsgFormTextMessage(MessageMultiEntity messageMultiEntity) {
        // Strips the marker text and parses the rest with Gson into an OtherFunctionMessage. For
        // example, "JSON{...}" leaves "{...}". replaceAll treats "JSON" as a pattern and removes
        // every place it appears in the content.
        OtherFunctionMessage otherFunctionMessage = null;
        TextMessage mFuncTextMessage = (TextMessage) messageMultiEntity.getBaseMessage();
        String sJson = mFuncTextMessage.getContent();
        String jsonFrefix = "JSON";
        String jsonInfo = sJson.replaceAll(jsonFrefix,"");
        otherFunctionMessage = GsonUtils.getObject(jsonInfo, OtherFunctionMessage.class);
        return otherFunctionMessage;
    }


    public void subscribeToolkitEvent() {
        // Registration lets the @Subscribe methods below receive the SDK's message events on the
        // main thread.
        JMToolkit.instance().registerListener(ChatACSActivity.this);
    }

    /**
     * 如果界面没了，就不需要收到消息了
     */
    public void unsubscribeToolkitEvent() {
        // Called from onDestroy, after which no chat events reach this screen.
        JMToolkit.instance().unregisterListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessageStateEvent(ChangeMessageStateEvent changeMessageStateEvent) {
        int state = changeMessageStateEvent.getState();
        switch (state){
            case 0:
                messageState = 0;
                dismissDialog();
                break;
            case 1:
                messageState = 1;
                //等待发送
                break;
            case 2:
                ToastUtils.showShortToast("发送失败");
                messageState = 2;
                dismissDialog();
                //发送失败
                break;
        }
        Log.i(TAG, "ChangeMessageStateEvent" +state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageEvent(SentMessageEvent sentMessageEvent) {
        //消息已发送
        ChatLogUtils.i(TAG,jid+"--jid");
        // Keeps the sent message by its id so sendChangeFileStateEvent can recover the full typed
        // message when its file transfer finishes.
        sentMessages.put(sentMessageEvent.getBaseMessage().getId(), sentMessageEvent.getBaseMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendChangeFileStateEvent(ChangeFileStateEvent changeFileStateEvent) {
        //聊天文件发送完成
        ChatLogUtils.i(TAG,jid+"--jid");
        int result = changeFileStateEvent.getResult();
        // The message as sendMessageEvent kept it, with its type (picture, voice, video or file);
        // a received message's download finds none, that message being stored already.
        BaseMessage sentMessage = sentMessages.remove(changeFileStateEvent.getId());
        // The sent message is stored only when this event reports result 0 and process 2, and the
        // last message-state event reported 0.
        if(result == 0 && changeFileStateEvent.getProcess() == 2 && messageState == 0 && sentMessage != null) {

            // The login phone number and the stored device id are written into the row alongside
            // the message.
            String userPhone = (String)sharedPreferencesHelper.getSharedPreference("phone","");
            String userDeivice = (String) SharedPreferencesHelper.getInstance(this,"ApsesDevice").getSharedPreference("UniqueDevice","");
            String classNameWithBaseMessage = getClassNameWithBaseMessage(sentMessage);
            // The row keeps the message as JSON plus its class name. parseBaseMessageByClassName
            // needs that class name to rebuild the right type.
            ChatMessageEntity messageMultiEntity = fomateMessage(userPhone,userDeivice,sentMessage,classNameWithBaseMessage);
            ChatMessageManager dbManager = ChatMessageManager.getInstance(this);
            dbManager.insertInfo(messageMultiEntity);
            // Reloads every row from the database, so the newly stored file message appears in the
            // list.
            loadData();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(ReceiveMessageEvent receiveMessageEvent) {
        //接收到聊天信息
        ChatLogUtils.i(TAG,jid+"--jid");

        // Every received message is stored immediately and the whole list is reloaded from the
        // database.
        BaseMessage baseMessage = receiveMessageEvent.getBaseMessage();
        String userPhone = (String)sharedPreferencesHelper.getSharedPreference("phone","");
        String userDeivice = (String) SharedPreferencesHelper.getInstance(this,"ApsesDevice").getSharedPreference("UniqueDevice","");
        String classNameWithBaseMessage = getClassNameWithBaseMessage(baseMessage);
         ChatMessageEntity messageMultiEntity = fomateMessage(userPhone,userDeivice,baseMessage,classNameWithBaseMessage);
        ChatMessageManager dbManager = ChatMessageManager.getInstance(this);
        dbManager.insertInfo(messageMultiEntity);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegStateChangeEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeUnreadNumberEvent event) {
        // A change in the unread count triggers the same full reload.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeRecvMessageUnreadEvent event) {

    }

    /**
     * The ChatMessageEntity id field carries the whole message JSON. loadMessagesFromDBSuccess
     * reads it back with getId and parses it.
     */
    private ChatMessageEntity fomateMessage(String loginNum,String deviceInfo,BaseMessage baseMessage,String className){
        ChatMessageEntity messageMultiEntity = new ChatMessageEntity();
        messageMultiEntity.setDeviceInfo(deviceInfo);
        messageMultiEntity.setLoginNum(loginNum);
        messageMultiEntity.setClassName(className);
        String json = JsonUtils.toJson(baseMessage);
        messageMultiEntity.setId(json);
        return messageMultiEntity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes any paused voice playback.
        MediaManager.resume();
        // Registration happens on every resume, and unregistration only in onDestroy.
        subscribeToolkitEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the screen pauses voice playback.
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no SDK events reach this screen, and the shared MediaManager player is
        // released.
        unsubscribeToolkitEvent();
        MediaManager.release();
    }

    /**
     * 调用系统拍照函数
     */
    private void takeCamera(){
        // Without storage permission, the request is made under code PHOTOCODE and the camera is
        // not opened by this call.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTOCODE);

        }else {
            takePhoto();
        }
    }

    /**
     * 调用系统照相机
     */
    private void takePhoto(){
        //步骤一：创建存储照片的文件

        Intent intent = new Intent();

        File dir = new File(filePath);
        if (!dir.exists()) {
            // The photo directory is created on first use, including any missing parents.
            dir.mkdirs();
        }



        String timeStamp = new SimpleDateFormat("yyyyMMddHHMMSS", Locale.CHINA).format(new Date());
        // The file name is "IMG_" plus a formatted timestamp and ".JPEG", created inside filePath.
        filename = "IMG_" + timeStamp +".JPEG";

        File file = new File(dir, filename);


        imageUri = BitmapUtils.getUriForFile(this,file);

        //步骤二：启动相机程序
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this URI, and the result intent
        // need not carry it. That is why onActivityResult reads the stored imageUri field instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTOCODE);
    }

    /**
     * 显示手机相册相关操作
     */
    private void showPhoto(){
        //步骤一：判断权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The same storage check as takeCamera, using the same PHOTOCODE request code. The
            // gallery opens only when permission is already granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTOCODE);

        }else {
            choosePhoto();
        }


    }

    /**
     * 选择相册并打开
     */
    private void choosePhoto(){
        //步骤二：打开相册
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICKIMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any request is ignored before any branch runs, so a dismissed
        // picker sends nothing.
        if (resultCode == RESULT_CANCELED)
            return;
        // Closes this screen when the group-detail screen returns its specific result code.
        if(requestCode == IntentConstants.REQ_CHAT_GROUP_DETAIL && resultCode == IntentConstants.RESULT_CHAT_GROUP_DETAIL){
            //成功登录
            finish();

        } else if(requestCode == 512){
            if(resultCode ==RESULT_OK){
                //拿到返回值
                ArrayList<VideoFile> videoList = data.getParcelableArrayListExtra("ResultPickVideo");
                VideoFile videoFile = videoList.get(0);
                long duration = videoFile.getDuration();
                String path = videoFile.getPath();
                long size = videoFile.getSize();
                //获取缩略图
                Bitmap videoPhoto = FileUtils.getVideoPhoto(path);
                String thumbnailPath = BitmapUtils.saveBitmap(this,videoPhoto);
                if(!StringUtils.isEmpty(thumbnailPath)) {
                    // The picker's duration is cast to int for the message length, and the
                    // thumbnail's size is its saved file's byte count.
                    sendVideoMessage((int) duration, path, thumbnailPath, size, new File(thumbnailPath).length(), 100, 200);
                }
            }
        }  else if(requestCode == 1024){
            if(resultCode ==RESULT_OK){
                //拿到返回值
                ArrayList<NormalFile> fileList = data.getParcelableArrayListExtra("ResultPickFILE");
                // The picker allows up to 9 files; each is sent, named by the text after its last "/".
                for (NormalFile normalFile : fileList) {
                    String oldPath = normalFile.getPath();
                    String renameName = oldPath.substring(oldPath.lastIndexOf("/")+1,oldPath.length());
                    sendFileMessage(renameName,normalFile.getSize(),normalFile.getPath());
                }
             }
        }  else {

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PHOTOCODE:
                        try {
                            // The camera wrote to imageUri. getBitmapForm prepares an image file
                            // under filePath, and an empty result means nothing is sent.
                            // Exceptions are printed and the photo is dropped.
                            String bitmapForm = BitmapUtils.getBitmapForm(imageUri, this,filePath);
                            if(!StringUtils.isEmpty(bitmapForm)){
                                sendImgMessage(bitmapForm);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PICKIMAGE:
                        try {
                            // The gallery URI replaces the stored camera URI before it is
                            // converted and sent in the same way.
                            imageUri = data.getData();
                            if (imageUri != null) {
                                String bitmapForm = BitmapUtils.getBitmapForm(data.getData(), this,filePath);
                                if(!StringUtils.isEmpty(bitmapForm)){
                                    sendImgMessage(bitmapForm);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // The location result gives the place name as the title, the coordinates as the
            // content, a remark and a share type. shareOtherFunctionMessage sends these only if
            // title and content are both non-empty.
            if(requestCode == REQUEST_LOCATION && resultCode == RESULT_OK){
                //分享的地理位置
                String locationInfo = data.getExtras().getString("shareTitle");
                String longla = data.getExtras().getString("shareContent");
                String remark = data.getExtras().getString("remark");
                int type = data.getExtras().getInt("intentType");
                shareOtherFunctionMessage(locationInfo,longla,remark,type);
             }
        }

    }

    /**
     * 分享其他功能信息（如文档发送、地理位置）
     * @param title
     * @param content
     * @param mremark
     */
    private void shareOtherFunctionMessage(String title,String content,String mremark,int type){
        // Builds the function message and sends it as text "JSON" plus its Gson JSON.
        // fomateMessage recognizes that prefix and shows the message as type 16 or 17. An empty
        // title or content sends nothing.
        if(!StringUtils.isEmpty(title)&&!StringUtils.isEmpty(content)){

            OtherFunctionMessage otherFunctionMessage = new OtherFunctionMessage();
            otherFunctionMessage.setTitle(title);
            otherFunctionMessage.setContent(content);
            otherFunctionMessage.setRemark(mremark);
            otherFunctionMessage.setType(type);
            String json = JsonUtils.toJson(otherFunctionMessage);
            sendTextMessage("JSON"+json);
        }

    }

    /**
     * Extracts a video frame on an IO thread and saves the bitmap on the main thread. The saved
     * path is not returned.
     */
    private void getVideoThumUrl(String videoPath) {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap = FileUtils.getVideoPhoto(videoPath);
                subscriber.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        BitmapUtils.saveBitmap(ChatACSActivity.this,bitmap);
                  }
                });
    }

    @Override
    public void getVCardSuccess(VCard vCard) {
        if(vCard != null){
            // A null card leaves any earlier profile data in place.
            vCardInfo=vCard;
        }
    }

    @Override
    public void openFileSuccess() {
        // Closes the progress dialog once DownAndOpenFilePresenter reports that it has opened the
        // file.
        dismissDialog();
    }

    private void getEmotionList() {

    }

    private void readMessages() {
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        // Marks the session's messages as read on the server for the current jid. Both success and
        // error are ignored.
        messageManager.readMessages(jid, new IJMCallback<Void, JMResult>() {

            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });

    }

    @Override
    public void downLoadFileSuccess(String url, String filePath) {
        // fileType decides what a finished download does: 1 plays it as voice, and 3 opens the
        // folder chooser for the saved file. Any other value does nothing.
        switch (fileType){
            case 1:
                playSound(filePath);
                break;
            case 3://下载文件成功选择文件夹
                GoToActUtils.goToChooseFolderByArouter(this, filePath);
                 break;
        }

    }
    /**
     * 播放声音文件
     */
    private void playSound(String path){
        // An empty path shows a "file does not exist" toast instead of playing.
        if(StringUtils.isEmpty(path)){
            ToastUtils.showShortToast("文件不存在");
        } else {
            // The completion listener is empty, so nothing in the list changes when playback ends.
            MediaManager.playSound(path,
                    new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {

                        }
                    });
        }
    }

    private void goToChooseVideoActivity() {
        Intent videoIntent = new Intent(this, VideoPickActivity.class);
        videoIntent.putExtra(IS_NEED_CAMERA, true);

        // One video at a time, and the picker may show its folder list.
        videoIntent.putExtra("MaxNumber", 1);

//  文件夹列表是否需要显示
        videoIntent.putExtra("isNeedFolderList", true);
        startActivityForResult(videoIntent, 512);
    }

    /*打开文件选择器*/
    private void goToChooseFileActivity() {
        Intent fileIntent = new Intent(this,NormalFilePickActivity.class);
        // Up to nine office or text files, filtered by the listed suffixes. onActivityResult sends
        // one file message per pick.
        fileIntent.putExtra("MaxNumber", 9);
        fileIntent.putExtra("isNeedFolderList", true);
        fileIntent.putExtra("Suffix", new String[]{"xlsx","xls","doc","dOcX","ppt",".pptx","pdf","txt"});
        startActivityForResult(fileIntent, 1024);
    }

    private void goToLocationAct(String shareLocationInfo){
        // Opens the location screen with its right-hand title hidden, under REQUEST_LOCATION.
        ARouter.getInstance()
                .build("/traffic/chooseLocation")
                .withString("jid", jid)
                .withBoolean("rightTitleVisible", false)
                .navigation(this, REQUEST_LOCATION, new CustomNavigationCallback(this));
    }
    /**
     * 下载文件
     * @param id
     * @param fileId
     * @param path
     */
    private void downloadMessageFile(boolean isOpen,String id, String fileId, String path) {
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        // isOpen true opens the downloaded file, and false sends it to the folder chooser.
        // Download errors are ignored, with no toast.
        messageManager.downloadMessageFile(id, fileId, path, new IJMCallback<Void, JMResult>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (isOpen) {
                    new OpenFileAllTypeUtils(ChatACSActivity.this).openFile(new File(path));
                } else {
                    GoToActUtils.goToChooseFolderByArouter(ChatACSActivity.this, path);
                }
            }

            @Override
            public void onError(JMResult jmResult) {
            }
        });

    }

    private void startPlay(String videoUrl){
       // When the TBS player cannot be used, nothing happens and no message is shown.
       if(TbsVideo.canUseTbsPlayer(getApplicationContext())){
           TbsVideo.openVideo(getApplicationContext(), videoUrl);
       }
    }

    /**
     * Rebuilds the list from the database. A row with a class name is parsed back into its message
     * type; a row with an empty or unknown class name yields an entity with no message. Null rows
     * are skipped. For example, rows [TextMessage json, ImageMessage json] become two entities,
     * with types 0 or 1 and 6 or 7 by direction.
     */
    @Override
    public void loadMessagesFromDBSuccess(List<ChatMessageEntity> list) {
        //从数据库加载消息成功
        if (chatMessageEntities != null) {

            chatMessageEntities.clear();

            chatMessageEntities.addAll(list);

            ArrayList<MessageMultiEntity> messageMultiEntities = new ArrayList<>();

            if (chatMessageEntities != null && chatMessageEntities.size() > 0) {

                for (int j = 0; j < chatMessageEntities.size(); j++) {
                    ChatMessageEntity chatMessageEntity = chatMessageEntities.get(j);
                    if (chatMessageEntity != null) {
                        BaseMessage baseMessage = null;
                        String chatMessageEntityId = chatMessageEntity.getId();
                        String className = chatMessageEntity.getClassName();
                        if (!StringUtils.isEmpty(className)) {
                            baseMessage = parseBaseMessageByClassName(className, chatMessageEntityId);
                        }
                        MessageMultiEntity messageMultiEntity = fomateMessage(baseMessage);

                        messageMultiEntities.add(messageMultiEntity);
                     }
                    }
             }

            // The shared data list is replaced in place, and the adapter is updated by handler
            // message 101.
            data.clear();

            data.addAll(messageMultiEntities);

            // The 250 ms delay puts the list refresh and the scroll to the last row on the main
            // thread after this callback returns.
            handler.sendEmptyMessageDelayed(101, 250);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back press goes through the same confirm dialog as the toolbar arrow. Returning true
        // stops the system from closing the screen directly.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * An empty "gzb_acs_id" means no agent id was ever stored, so the dialog asks about staying in
     * the queue; otherwise it asks about keeping the connection. In both cases the first listener
     * just closes the screen and leaves the service running. The second one also resets both
     * statuses on the server and stops ChatService.
     */
    private void back() {
        String mjid =  (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_id", "");
        if(StringUtils.isEmpty(mjid)){
            DialogUtils.showClickListenerDialog(ChatACSActivity.this,"是否要继续排队呢？","确定","取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    updateCsStatus();
                    updateCsUserStatus();
                    stopChatService();

                    dialogInterface.dismiss();
                    finish();
                }
            },true);
        }else{
            DialogUtils.showClickListenerDialog(ChatACSActivity.this,"是否要继续保持连接呢？","确定","取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    updateCsStatus();
                    updateCsUserStatus();
                    stopChatService();
                    dialogInterface.dismiss();
                    finish();
                }
            },true);
        }
    }

    /**
     * 更新坐席用户的状态
     */
    private void updateCsUserStatus(){
        String userName = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
        // On success, updateCsUserStatusSuccess removes the stored username and password.
        artificialServicePresenter.updateCsUserStatus(userName);
    }

    /**
     * 更新坐席的状态
     */
    private void updateCsStatus(){
        String userName = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
        // Uses the same stored username as updateCsUserStatus.
        artificialServicePresenter.updateCsStatus(userName);
    }
    @Override
    public void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> dtoBaseResult) {

    }

    @Override
    public void updateCsUserStatusSuccess(BaseResult result) {

        // With the username and password gone, a later startChatService that finds the service
        // running will not restore the chat bar.
        sharedPreferencesHelper.remove("gzb_acs_travel_username");
        sharedPreferencesHelper.remove("gzb_acs_travel_pwd");

    }

    @Override
    public void updateCsStatusSuccess(BaseResult result) {

    }

    @Override
    public void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> dtoBaseResult) {

    }

    @Override
    public void heartbeatCsUserStatusSuccess(Boolean result) {

    }

    @Override
    public void initToolkitFail() {

    }

    @Override
    public void initToolkitSuccess() {

    }

    @Override
    public void setServerAddressSuccess() {

    }



    @Override
    public void getAllConversationsSuccess(List<Conversation> conversations) {

    }

    /**
     * 启动服务
     */
    /*开启消息连接及登录服务*/
    private void startChatService() {
        // If the service is not running it is started, and the chat bar waits for a successful
        // ChatAcsUserEvent in acsUserStatus. If it is running and all three stored values are
        // present, the agent session is taken as active: the bar is shown, the agent is looked up
        // and the list reloaded.
        if(!ServiceUtils.isServiceRunning(this, ChatService.class.getName())){
            Intent start = new Intent(this, ChatService.class);
            startService(start);
        }else{
            String travelName = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_username", "");
            String travelPwd = (String) sharedPreferencesHelper.getSharedPreference("gzb_acs_travel_pwd", "");
            String csUserName=(String) sharedPreferencesHelper.getSharedPreference("gzb_acs_username", "");
            if(!StringUtils.isEmpty(travelName)&&!StringUtils.isEmpty(travelPwd)&&!StringUtils.isEmpty(csUserName)){
                  /*展示有个人服务界面*/
                  showNoAcsPersonal(false);
                  /*获取人员联系方式*/
                  getAcsJidByPhone();
                  loadData();
            }
        }
    }

    /**
     * 停止服务
     */
    private void stopChatService(){
        Intent intent = new Intent(this,ChatService.class);
        stopService(intent);
    }

    /**
     * 展示有无人工客服服务
     * @param isShow
     */
    private void showNoAcsPersonal(boolean isShow){
       // true shows the waiting panel and hides the input bar; false does the reverse.
       if(isShow){
         llChatBottom.setVisibility(View.GONE);
         llAcsPersonal.setVisibility(View.VISIBLE);
       } else {
         llChatBottom.setVisibility(View.VISIBLE);
         llAcsPersonal.setVisibility(View.GONE);
       }
    }

    /**
     * 获取人员jid相关信息
     */
    private void getAcsJidByPhone() {
        // The number of the agent assigned, which ChatService stored; its IM account is looked up.
        String phone =(String)sharedPreferencesHelper.getSharedPreference("gzb_acs_username","");
        ChatLogUtils.i(TAG,"--jid"+phone);
        OrganizationManager orgManager = JMToolkit.instance().getOrgManager();
         // The lookup passes true as its second argument. The result sets jid asynchronously, so
         // messages sent before it returns carry the old session.
         orgManager.getVCardByNumber(phone, true, new IJMCallback<VCard, JMResult>() {
            @Override
            public void onSuccess(VCard vCard) {
                jid = vCard.getJid();
                ChatLogUtils.i(TAG,"--jid"+jid+"--"+phone+vCard.getName());
                // Stored so back() can tell a connected agent from a queue that has not been
                // assigned yet.
                sharedPreferencesHelper.put("gzb_acs_id",jid);
            }

            @Override
            public void onError(JMResult jmResult) {
            // When the agent cannot be found, both server-side statuses are reset.
            updateCsStatus();
            updateCsUserStatus();
             }
        });

    }

    /**
     * The name stored next to the JSON in each row. Anything not matched falls back to
     * "BaseMessage", which parseBaseMessageByClassName does not recognize, so such a row reloads
     * with no message.
     */
    private String getClassNameWithBaseMessage(BaseMessage baseMessage) {
        String className = "BaseMessage";
        if (baseMessage instanceof TextMessage) {
            className = "TextMessage";
        } else if (baseMessage instanceof FileMessage) {
            className = "FileMessage";
        } else if (baseMessage instanceof ImageMessage) {
            className = "ImageMessage";
        } else if (baseMessage instanceof VoiceMessage) {
            className = "VoiceMessage";
        } else if (baseMessage instanceof VideoMessage) {
            className = "VideoMessage";
        } else if (baseMessage instanceof NewsMessage) {
            className = "NewsMessage";
        } else if (baseMessage instanceof EmoticonMessage) {
            className = "EmoticonMessage";
        }

        return className;
    }

    /**
     * Must stay in step with getClassNameWithBaseMessage: each stored name is parsed with Gson
     * into its own class. Any other name returns null.
     */
    private BaseMessage parseBaseMessageByClassName(String className,String jsonMessage){
        BaseMessage baseMessage = null;
        if(className.equals("TextMessage")){
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, TextMessage.class);
        } else if(className.equals("FileMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, FileMessage.class);
        } else if(className.equals("ImageMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, ImageMessage.class);
        } else if(className.equals("VoiceMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, VoiceMessage.class);
        } else if(className.equals("VideoMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, VideoMessage.class);
        } else if(className.equals("NewsMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, NewsMessage.class);
        } else if(className.equals("EmoticonMessage")) {
            baseMessage = JsonUtils.parseJsonWithGson(jsonMessage, EmoticonMessage.class);
        }
        return baseMessage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acsUserStatus(ChatAcsUserEvent chatAcsUserEvent) {
        CustormResponse response = chatAcsUserEvent.getResponse();
        Boolean success = response.isSuccess();
        // A successful event does the same as startChatService's running-service branch. A failed
        // one changes nothing on screen.
        if (success) {
            /*展示有个人服务界面*/
            showNoAcsPersonal(false);
            /*获取人员联系方式*/
            getAcsJidByPhone();
            loadData();

        }
    }
}

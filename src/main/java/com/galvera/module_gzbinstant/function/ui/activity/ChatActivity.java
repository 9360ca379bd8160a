/*
 * Runs one chat screen for the conversation in jid, single (type 0) or group. It loads history,
 * sends text, emoji, image, voice, video, file and JSON share messages, and opens or downloads
 * attachments on tap. ARouter fills the routed fields in initView, then addBusiness builds
 * presenters and adapters before the first load. Each load fetches the newest count messages and
 * replaces the shared data list, which handler message 101 rebinds to the adapter. Toolkit events
 * trigger these reloads, or append incoming messages of this session directly, and the shared
 * fileType field tells downLoadFileSuccess what to do with a finished download.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.chatroom.ChatRoomManager;
import com.jm.toolkit.manager.conference.entity.ConfMember;
import com.jm.toolkit.manager.conference.entity.Conference;
import com.jm.toolkit.manager.conversation.ConversationManager;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.conversation.event.DeleteConversationEvent;
import com.jm.toolkit.manager.conversation.event.UpdateConversationEvent;
import com.jm.toolkit.manager.cti.CtiManager;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.jm.toolkit.manager.emoticon.entity.EmoticonPackageItem;
import com.jm.toolkit.manager.message.MessageManager;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.EmoticonMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.FunctionMessage;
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
import com.jm.toolkit.manager.message.event.UpdateMessageEvent;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.toolkit.manager.privacy.PrivacyManager;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.jm.voiptoolkit.event.RegStateChangeEvent;
import com.jm.voiptoolkit.manager.SipCallManager;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.base.view.easypopup.TriangleDrawable;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.BitmapUtils;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DensityUtil;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.FileUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.ChatIMAdapter;
import com.galvera.module_gzbinstant.function.adapter.EmojiItemsAdapter;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.bean.OtherFunctionMessage;
import com.galvera.module_gzbinstant.function.constants.ChatConfig;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;
import com.galvera.module_gzbinstant.function.contract.DownFileContract;
import com.galvera.module_gzbinstant.function.contract.MessageContract;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.event.DNDConfigEvent;
import com.galvera.module_gzbinstant.function.presenter.DownFilePresenter;
import com.galvera.module_gzbinstant.function.presenter.MessagePresenter;
import com.galvera.module_gzbinstant.function.presenter.OrgManagerPresenter;
import com.galvera.module_gzbinstant.function.ui.data.EmojiData;
import com.galvera.module_gzbinstant.function.ui.view.view.AudioRecorderButton;
import com.galvera.module_gzbinstant.function.utils.ChatLogUtils;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.galvera.module_gzbinstant.function.utils.audio.MediaManager;
import com.tencent.smtt.sdk.TbsVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 聊天窗口
 */
@Route(path = "/chat/GZBChatMain")
public class ChatActivity extends BaseActivity implements MessageContract.View, OrgManagerContract.View, DownAndOpenFileContract.View, DownFileContract.View, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "ChatActivity";
    private ChatIMAdapter chatIMAdapter;
    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycleView;
    private LinearLayout layout_edit;
    private RoundTextView btnSend;
    /**
     * Conversation id taken from the "jid" extra. It is the session for every load, send and read
     * mark, and for the DND and conversation lookups.
     */
    @Autowired
    String jid;
    /**
     * shareTitle, shareContent, remark and intentType are read once, in addBusiness, to send a
     * JSON share card. Nothing is sent unless both shareTitle and shareContent are non-empty.
     */
    @Autowired
    String shareTitle;
    @Autowired
    String shareContent;
    @Autowired
    String remark;
    @Autowired
    int intentType;
    private EditText edtInput;
    private RelativeLayout rlVoice, rlEmoji, rlPhoto, rlVideo, rlLocation, rlFile, rlPic;
    /**
     * Backing list handed to ChatIMAdapter at construction. loadMessagesSuccess clears and refills
     * it in place, and handler message 101 then sets it on the adapter again.
     */
    private List<MessageMultiEntity> data = new ArrayList<>();
    /**
     * offset never changes from 0, so every load starts at the newest message. Only count grows,
     * which makes each load re-fetch a larger window rather than an older page.
     */
    private int offset = 0;
    /**
     * count reads PAGE_COUNT although it is declared below. This compiles because a static final
     * constant is set before any instance field initializer runs.
     */
    private int count = PAGE_COUNT;
    private static final int PAGE_COUNT = 300;
    private MessagePresenter messagePresenter;
    private OrgManagerPresenter orgManagerPresenter;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Message 0 scrolls to the adapter's last row after the keyboard
     * opens or a message arrives. Message 101 rebinds data after a full reload and scrolls to its
     * last row.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<MessageMultiEntity> list = chatIMAdapter.getData();
                    recycleView.scrollToPosition(list.size() - 1);
                    break;
                case 101:
                    chatIMAdapter.setNewData(data);
                    recycleView.scrollToPosition(data.size() - 1);
                    break;
            }
        }
    };
    /**
     * Request codes used by this screen: PHOTOCODE for TakePhotoActivity, PICKIMAGE for the photo
     * picker and num for the camera permission retry. The video and file pickers use the literals
     * 512 and 1024.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int PHOTOCODE = 2;
    private static final int PICKIMAGE = 3;
    private Uri imageUri;
    private static final int REQUEST_VIDEO_CODE = 4;
    private static final int num = 123;
    private String emotionPath, userSource;
    private EmojiItemsAdapter emojiItemsAdapter;
    private ImageView mImgSound;
    /**
     * 语音录制按钮
     */
    private AudioRecorderButton mAudioRecorderButton;
    /**
     * 显示文本内容的布局
     */
    private LinearLayout mLinearText;
    //存储文件路径
    private String filePath = PathConstant.SUPERVISE_PATH;
    private String emojiPackageId;
    /**
     * voiceFilePath holds the renamed .wav path of the latest recording. voiceLength is set by the
     * recorder callback just before takeAudioButton reads it.
     */
    private String voiceFilePath = null;
    private int voiceLength = 0;
    private String voiceFileReturnPath = "99d5d215-da17-48d7-9d59-74071ddb6f93.wav";
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    private DownFilePresenter downFilePresenter;
    private String filename;

    /**
     * Must be set right before each downFilePresenter download, because downLoadFileSuccess reads
     * it afterwards. A value of 1 plays the file, 3 opens the folder chooser, and any other value
     * makes the callback do nothing.
     */
    private int fileType = 0;//0是其他，1是音频文件,2是视频文件, 3是下载文件上传网盘
    /**
     * These two labels act as tags. uploadFileToSkyDrive compares the passed type with
     * upToSkyDriveBySkyFile to pick the presenter download over the toolkit's message-file
     * download.
     */
    private String upToSkyDriveBySkyFile = "网盘文件";
    private String upToSkyDriveByGzbFile = "即时通讯文件";

    /**
     * Built once in initPopWindow. It is shown only from the right toolbar button of a single chat
     * (type 0).
     */
    private EasyPopup mCallPop;
    /**
     * Filled asynchronously by getVCardSuccess and null until then. Both call actions in the popup
     * check it for null and for an empty mobile before acting.
     */
    private VCard vCardInfo;

    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";

    /**
     * 聊天类型
     */
    @Autowired
    int type;

    @Autowired
    String title;

    private RecyclerView rlvEmoji;
    private LinearLayout llAcsPersonal, llChatBottom;
    private RoundTextView tv_nochat_reason;

    //获取经纬度
    public int REQUEST_LOCATION = 3000;

    /**
     * Starts at 2 and afterwards mirrors the last ChangeMessageStateEvent state that was 0, 1 or
     * 2. It is only read for logging in sendMessageEvent.
     */
    private int messageState = 2;

    @Override
    public int bindLayout() {
        // Besides returning the layout, switches the window to adjustResize, so the content
        // shrinks above the soft keyboard instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        return R.layout.gzb_activity_chatim;
    }

    @Override
    public void initView(View view) {
        // Must run before anything reads jid, type or title. The toolbar branch just below already
        // depends on type.
        ARouter.getInstance().inject(this);
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        // 右1
        toolbar.setRightTitleDrawable(R.drawable.gzb_selector_top_icon_call);
        // Type 0 anchors the call popup on the tapped button. Every other type starts a conference
        // built from the chat room's member list.
        if(type == 0) {
            toolbar.setRightTitleClickListener(v -> showRightTopPopWindow(v));
        }else{
            toolbar.setRightTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeConference();
                }
            });
        }
        // 右2
        toolbar.setRightTitle2Drawable(R.drawable.gzb_selector_top_icon_more);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        recycleView = view.findViewById(R.id.recycle_view);
        layout_edit = view.findViewById(R.id.layout_edit);
        edtInput = view.findViewById(R.id.edt_input);
        btnSend = view.findViewById(R.id.tv_send);
        rlVoice = view.findViewById(R.id.rl_voice);
        rlEmoji = view.findViewById(R.id.rl_emoji);
        rlPhoto = view.findViewById(R.id.rl_photo);
        rlVideo = view.findViewById(R.id.rl_video);
        rlPic = view.findViewById(R.id.rl_pic);
        rlLocation = view.findViewById(R.id.rl_location);
        rlFile = view.findViewById(R.id.rl_file);
        mImgSound = view.findViewById(R.id.img_cs_sound);
        mAudioRecorderButton = this.findViewById(R.id.id_recorder_button);
        mLinearText = view.findViewById(R.id.ll_cs_text);
        rlvEmoji = view.findViewById(R.id.rlv_emoji_package);

        llChatBottom = view.findViewById(R.id.chat_bottom_layout);
        llAcsPersonal = view.findViewById(R.id.ll_acs_personel);
        tv_nochat_reason = view.findViewById(R.id.tv_nochat_reason);
    }
    /**
    * 创建会议
    */
    private  void takeConference(){
        List<ConfMember> confMembers = new ArrayList<ConfMember>();
        JMToolkit instance = JMToolkit.instance();
        String myJid = instance.getSystemManager().getMyJid();
        ChatRoomManager chatroomManager = instance.getChatRoomManager();
        // Fetches the room's members asynchronously. Each member becomes a ConfMember whose call
        // number and SIP account are both the member's SIP account.
        chatroomManager.getChatroomUserInfo(jid, new IJMCallback<List<SimpleVCard>, JMResult>() {
            @Override
            public void onSuccess(List<SimpleVCard> simpleVCards) {
                // A null or empty member list creates no conference. The error callbacks only log
                // or do nothing, so the screen shows no feedback either way.
                if (simpleVCards != null && simpleVCards.size() > 0) {
                    for (int i = 0; i < simpleVCards.size(); i++) {
                        SimpleVCard simpleVCard = simpleVCards.get(i);
                        ConfMember member = new ConfMember();
                        member.setName(simpleVCard.getName());
                        member.setCallNumber(simpleVCard.getSipAccount());
                        member.setSipAccount(simpleVCard.getSipAccount());
                        confMembers.add(member);
                    }
                    instance.getConfManager().createConference("", confMembers, new IJMCallback<Conference, JMResult>() {
                        @Override
                        public void onSuccess(Conference conference) {
                            Log.i(TAG, "create conf success");
                        }

                        @Override
                        public void onError(JMResult jmResult) {
                            Log.e(TAG, "create conf error:" + jmResult.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
        // The second right toolbar button opens the chat settings, group or single depending on
        // type.
        toolbar.setRightTitle2ClickListener(v -> {
            goToChatDetailAct();
        });
        RxViewUtils.clickAction(btnSend, () -> {
            sendText();
        });
        rlEmoji.setOnClickListener(v -> {
            showEmotion();
        });
        mImgSound.setOnClickListener(v -> {
            showVoiceOrHideVoiceButton();
        });
        RxViewUtils.clickAction(rlPhoto, () -> {
            takeCamaraAndSendImgMessage();
        });
        RxViewUtils.clickAction(rlPic, () -> {
            showPhotoAndSendImgMessage();
        });
        RxViewUtils.clickAction(rlLocation, () -> {
            sendLocationInfo();
        });
        RxViewUtils.clickAction(rlVideo, () -> {
            sendVideo();
        });
        RxViewUtils.clickAction(rlVoice, () -> {
            testInfo();
        });
        RxViewUtils.clickAction(rlFile, () -> {
            sendFile();
        });
        // The recorder reports seconds as a float, which is rounded before use. For example, 2.6 s
        // is stored as 3 and 2.4 s as 2. voiceLength is set before takeAudioButton runs, because
        // that method reads it.
        mAudioRecorderButton.setOnAudioFinishRecorderListener((seconds, filePath) -> {
            voiceLength = Math.round(seconds);
            takeAudioButton(filePath);
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // Order matters. Presenters must exist before loadMessage, readMessages and getVcardInfo
        // use them, and initAdapter must hand data to the adapter before loadMessagesSuccess
        // refills it. The popup reads vCardInfo only when tapped, so it can be built while the
        // VCard request is still pending.
        setEmployee(true);
        initData();
        initPresenter();
        initEmojiAdapter();
        initAdapter();
        loadMessage();
        readMessages();
        getVcardInfo();
        initPopWindow();
        // Sends the share card carried by the launching intent, if any.
        shareOtherFunctionMessage(shareTitle, shareContent, remark, intentType);
        getDNDConfig();
        getConversationInfo();
    }


    /**
     * Re-checks whether the group behind jid was dismissed and switches the bottom bar to match. A
     * null conversation or an error leaves the bar as it is. The UI change is posted with
     * runOnUiThread, so it runs on the main thread whatever thread the callback arrives on.
     */
    private void getConversationInfo() {
        ConversationManager conversationManager = JMToolkit.instance().getConversationManager();
        conversationManager.getConversation(jid, new IJMCallback<Conversation, JMResult>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    boolean groupDismiss = conversation.isGroupDismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNoChat(groupDismiss);
                        }
                    });

                }
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    /**
     * Switches between the input bar and the notice row. The notice text is only set in the
     * dismissed branch.
     */
    private void showNoChat(boolean show) {
        if(show){
            llChatBottom.setVisibility(View.GONE);
            llAcsPersonal.setVisibility(View.VISIBLE);
            tv_nochat_reason.setText("此群已解散");
        }else{
            llChatBottom.setVisibility(View.VISIBLE);
            llAcsPersonal.setVisibility(View.GONE);
        }
    }

    private void initData() {
        toolbar.setLeftTitleText(StringUtils.checkNull(title));
    }

    private void initPresenter() {
        orgManagerPresenter = new OrgManagerPresenter(this);
        messagePresenter = new MessagePresenter(this);
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this, this);
        downFilePresenter = new DownFilePresenter(this);
    }

    private void initEmojiAdapter() {
        // A 7-column grid of system emoji strings. Tapping one sends it at once as its own text
        // message rather than inserting it into the input box.
        GridLayoutManager layoutManager = new GridLayoutManager(ChatActivity.this, 7);
        rlvEmoji.setLayoutManager(layoutManager);
        emojiItemsAdapter = new EmojiItemsAdapter(ChatActivity.this, R.layout.gzb_item_system_emoji);
        emojiItemsAdapter.setPath(emotionPath);
        rlvEmoji.setAdapter(emojiItemsAdapter);
        ArrayList list = EmojiData.initEmojiString();
        emojiItemsAdapter.setNewData(list);

        emojiItemsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            sendTextMessage(item);
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        recycleView.setLayoutManager(layoutManager);

        chatIMAdapter = new ChatIMAdapter(this, data, type);
        recycleView.setAdapter(chatIMAdapter);
        // Tapping the edit area focuses the input and opens the keyboard, then posts handler
        // message 0 to scroll to the last row 250 ms later.
        layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.requestFocus();
                showSoftInput(ChatActivity.this, edtInput);
                handler.sendEmptyMessageDelayed(0, 250);
            }
        });
        // Each pull-down widens the load window through refresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // A long press offers to upload the message's file to the network drive. Direction 1 marks
        // an outgoing message, whose local path goes straight to the folder chooser. For incoming
        // messages, the remote file is first saved in fileSavePath under a sanitized name.
        // Returning false leaves the long click unconsumed.
        chatIMAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                MessageMultiEntity item = chatIMAdapter.getItem(position);
                BaseMessage baseMessage = item.getBaseMessage();
                int messageDirection = baseMessage.getMessageDirection();
                String msgId = baseMessage.getId();
                if (id == R.id.ll_file) {
                    FileMessage fileMessage = (FileMessage) baseMessage;

                    if (messageDirection == 1) {
                        //发送
                        String path = fileMessage.getPath();
                        GoToActUtils.goToChooseFolderByArouter(ChatActivity.this, path);
                    } else {
                        //接收
                        String url = fileMessage.getUrl();
                        String name = fileMessage.getName();
                        uploadFileToSkyDrive(msgId, upToSkyDriveByGzbFile, url, AppInfoConstant.fileSavePath + localFileName(name));
                    }
                } else if (id == R.id.ll_share_function) {
                    // Share cards are text messages that carry JSON. If parsing yields null, the
                    // long press does nothing.
                    OtherFunctionMessage object = getOtherFunctionMsgFormTextMessage(item);
                    if (object == null) {
                        return false;
                    }
                    String content1 = object.getContent();
                    String title = object.getTitle();
                    // The card content is turned into a downloadable address by
                    // GlideUtil.getPicPath, and the file is saved under the card's title.
                    uploadFileToSkyDrive(msgId, upToSkyDriveBySkyFile, GlideUtil.getPicPath(content1), AppInfoConstant.fileSavePath + localFileName(title));
                } else if (id == R.id.imageContent) {
                    ImageMessage imageMessage = (ImageMessage) item.getBaseMessage();
                    if (imageMessage.getMessageDirection() == 1) {
                        //发送
                        String path = imageMessage.getPath();
                        GoToActUtils.goToChooseFolderByArouter(ChatActivity.this, path);
                    } else {
                        //接收
                        String url = imageMessage.getUrl();
                        String name = imageMessage.getName();
                        uploadFileToSkyDrive(msgId, upToSkyDriveByGzbFile, url, AppInfoConstant.fileSavePath + localFileName(name));
                    }

                } else if (id == R.id.thumbnail) {
                    VideoMessage videoMessage = (VideoMessage) item.getBaseMessage();
                    if (videoMessage.getMessageDirection() == 1) {
                        //发送
                        String path = videoMessage.getPath();
                        GoToActUtils.goToChooseFolderByArouter(ChatActivity.this, path);
                    } else {
                        //接收
                        String url = videoMessage.getUrl();
                        // The saved name is the URL text after its last slash. For example,
                        // .../v/abc.mp4 gives abc.mp4.
                        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

                        uploadFileToSkyDrive(msgId, upToSkyDriveByGzbFile, url, AppInfoConstant.fileSavePath + localFileName(fileName));
                    }
                }
                return false;
            }
        });

        chatIMAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                MessageMultiEntity item = chatIMAdapter.getItem(position);
                // The avatar check is a separate if, so the else-if chain below still runs for the
                // same click.
                if (i == R.id.iv_head_left) {
                    clickHeadLeft(item);
                }
                if (i == R.id.tv_read) {
                    //查看未读人员列表
                    BaseMessage baseMessage = item.getBaseMessage();
                    getUnReadUrl(baseMessage.getId());
                } else
                    //音频文件播放语音
                    if (i == R.id.rl_left_content_voice || i == R.id.rl_right_content_voice) {
                        clickVoiceContent(item);
                    } else
                        //图片打开文件
                        if (i == R.id.imageContent) {
                            clickImageContent(item);
                        } else
                            //消息文件打开
                            if (i == R.id.ll_file) {
                                // ll_file is shared by function messages and file messages.
                                // Function messages open their URL in the employee web view, and
                                // every other message here is cast to FileMessage.
                                BaseMessage baseMessage = item.getBaseMessage();
                                if (baseMessage instanceof FunctionMessage) {
                                    FunctionMessage functionMessage = (FunctionMessage) baseMessage;
                                    if (functionMessage != null) {
                                        String url = functionMessage.getUrl();
                                        RouteConstant.goToEmployeeWebView(functionMessage.getTitle(), url);
                                    }
                                } else {
                                    clickFileContent(item);
                                }
                            } else
                                //点击视频打开进行播放
                                if (i == R.id.thumbnail) {
                                    clickVideoContent(item);
                                } else
                                    //点击分享消息
                                    if (i == R.id.ll_share_function) {
                                        clickShareFunctionContent(item);
                                    }
            }

        });
    }

    /**
     * 点击左侧头像
     *
     * @param item
     */
    private void clickHeadLeft(MessageMultiEntity item) {
        // Avatar taps on system notifications do nothing. Any other sender's avatar opens that
        // sender's detail page.
        BaseMessage baseMessage = item.getBaseMessage();
        boolean isSystem = baseMessage.isSystemNotify();
        if(!isSystem) {
            goToBookUserDetailActivity(item);
        }
    }

    /**
     * 点击语音消息弹窗
     *
     * @param item
     */
    private void clickVoiceContent(MessageMultiEntity item) {
        // A local path plays at once. Otherwise the file is downloaded, and fileType 1 makes
        // downLoadFileSuccess play it once saved. The name is the URL tail: for example,
        // .../f/a.wav is saved as a.wav in fileSavePath.
        VoiceMessage voiceMessage = (VoiceMessage) item.getBaseMessage();
        String path = voiceMessage.getPath();
        String url = voiceMessage.getUrl();
        if (!StringUtils.isEmpty(path)) {
            playSound(path);
        } else {
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            fileType = 1;
            downFilePresenter.downLoadFile(url, AppInfoConstant.fileSavePath + localFileName(fileName));
        }
    }

    /**
     * 点击图片消息弹窗
     *
     * @param item
     */
    private void clickImageContent(MessageMultiEntity item) {
        // Prefers the local copy. Otherwise the presenter downloads the file to fileSavePath and
        // opens it. With neither a path nor a url, the tap does nothing.
        ImageMessage imageMessage = (ImageMessage) item.getBaseMessage();
        String path = imageMessage.getPath();
        String url = imageMessage.getUrl();
        String fileName = imageMessage.getName();

        if (!StringUtils.isEmpty(path)) {
            new OpenFileAllTypeUtils(this).openFile(new File(path));
        } else if (!StringUtils.isEmpty(url)) {
            downAndOpenFilePresenter.openFile(url, AppInfoConstant.fileSavePath + localFileName(fileName));
        }
    }

    /**
     * 点击文件消息弹窗
     *
     * @param item
     */
    private void clickFileContent(MessageMultiEntity item) {
        // Without a local path, the file is fetched through the toolkit's message download,
        // passing the message url as the file id. Because isOpen is true, it opens once saved.
        FileMessage fileMessage = (FileMessage) item.getBaseMessage();
        String name = fileMessage.getName();
        String path = fileMessage.getPath();
        String url = fileMessage.getUrl();
        String id = fileMessage.getId();
        if (!StringUtils.isEmpty(path)) {
            new OpenFileAllTypeUtils(this).openFile(new File(path));
        } else {
            downloadMessageFile(true, id, url, AppInfoConstant.fileSavePath + localFileName(name));
        }
    }

    /**
     * 视频打开弹窗
     *
     * @param item
     */
    private void clickVideoContent(MessageMultiEntity item) {
        // A local video plays from its path. Otherwise the remote URL is handed straight to the
        // player without a download.
        VideoMessage videoMessage = (VideoMessage) item.getBaseMessage();
        String path = videoMessage.getPath();
        String url = videoMessage.getUrl();
        if (!StringUtils.isEmpty(path)) {
            startPlay(path);
        } else {
            fileType = 2;
            startPlay(url);
        }
    }

    /**
     * 分享文件打开弹窗
     *
     * @param item
     */
    private void clickShareFunctionContent(MessageMultiEntity item) {
        // Share cards dispatch on their type. A file card downloads and opens its content, a
        // location card opens the location screen, and a friend circle card opens that post by id.
        // Unknown types and cards that do not parse are ignored.
        OtherFunctionMessage baseMessage = getOtherFunctionMsgFormTextMessage(item);
        if (baseMessage != null) {
            int type = baseMessage.getType();
            switch (type) {
                case GZBConstants.SHARE_TYPE_FILE:
                    String path = baseMessage.getContent();
                    String title = baseMessage.getTitle();

                    downAndOpenFilePresenter.openFile(GlideUtil.getPicPath(path), AppInfoConstant.fileSavePath + localFileName(title));
                    break;
                case GZBConstants.SHARE_TYPE_LOCATION:
                    String locationInfo = baseMessage.getContent();
                    goToLocationAct(locationInfo);
                    break;
                case GZBConstants.SHARE_TYPE_FRIENDCIRCLE:
                    String fId = baseMessage.getContent();
                    goToFriendCircleDetailAct(fId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests the newest count messages of this session up to the server's current time, newest
     * first (isAsc false). loadMessagesSuccess re-sorts them oldest first. Since offset stays 0,
     * each call replaces the whole visible window.
     */
    private void loadMessage() {
        LoadMessageParam loadMessageParam = new LoadMessageParam();
        loadMessageParam.setIsAsc(false);
        loadMessageParam.setOffset(offset);
        loadMessageParam.setCount(count);
        loadMessageParam.setSession(jid);
        loadMessageParam.setTime(JMToolkit.instance().getSystemManager().getServerTimestamp());
        loadMessageParam.setType(0);
        messagePresenter.loadMessages(loadMessageParam);
    }

    @Override
    public void loadMessagesSuccess(List<BaseMessage> list) {
        // The spinner stops on every result, empty or not, so a pull that returns nothing still
        // ends.
        refreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            // Sorting ascending by time puts the oldest message at index 0 and the newest at the
            // bottom. For example, times 30, 10, 20 become 10, 20, 30.
            Comparator comp = new Comparator<BaseMessage>() {
                @Override
                public int compare(BaseMessage s1, BaseMessage s2) {
                    return Long.compare(s1.getTime(), s2.getTime());
                }
            };
            Collections.sort(list, comp);
            List<MessageMultiEntity> messageMultiEntities = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BaseMessage baseMessage = list.get(i);
                MessageMultiEntity messageMultiEntity = fomateMessage(baseMessage);
                messageMultiEntities.add(messageMultiEntity);
            }
            // The shared list is replaced in place, and message 101 rebinds and scrolls the
            // adapter 250 ms later. An empty or null result leaves the previous list on screen.
            data.clear();
            data.addAll(messageMultiEntities);
            handler.sendEmptyMessageDelayed(101, 250);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // A failed load only ends the refresh spinner. The list on screen stays unchanged.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Each pull widens the window by one page, e.g. count 300, then 600, then 900. Later
     * event-driven reloads keep using the widened count.
     */
    private void refresh() {
        count += PAGE_COUNT;
        loadMessage();
    }

    /**
     * 获取好友的信息
     */
    private void getVcardInfo() {
        // The VCard arrives later, in getVCardSuccess, where it is kept for the call popup.
        orgManagerPresenter.getVCard(jid, false);
    }

    private void goToBookUserDetailActivity(MessageMultiEntity item) {
        BaseMessage baseMessage = item.getBaseMessage();
        String sender = baseMessage.getSender();
        Bundle bundle = new Bundle();
        // The detail page receives the sender's jid under the "sender" key.
        bundle.putString("sender", sender);
        startActivity(BookUserDetailActivity.class, bundle);
    }

    /**
     * 跳转会话详情页
     */
    private void goToChatDetailAct() {
        // Type 1 opens the group settings. Any other type opens the single-chat settings with jid
        // as the sender.
        if (type == 1) {
            //群聊
            viewGroupChatDetail();
        } else {
            // 单聊
            viewSimpleChatDetail();
        }
    }

    /**
     * 单聊设置
     */
    private void viewSimpleChatDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("sender", jid);
        startActivity(SimpleChatDetailActivity.class, bundle);
    }

    /**
     * 群聊设置
     */
    private void viewGroupChatDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", jid);
        // Started for a result: when the group page returns RESULT_CHAT_GROUP_DETAIL,
        // onActivityResult closes this chat.
        startActivityForResult(GroupChatDetailActivity.class, bundle, IntentConstants.REQ_CHAT_GROUP_DETAIL);
    }

    /**
     * 点击文本发送
     */
    private void sendText() {
        // The keyboard is hidden first. Blank or whitespace-only input is dropped, and "  hi " is
        // sent as "hi". The box is cleared later, in sendMessageEvent, not here.
        hideSoftInput(this, edtInput);
        String trim = edtInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }

        sendTextMessage(trim);
    }

    /**
     * 视频上传
     */
    private void sendVideo() {
        goToChooseVideoActivity();
    }

    /**
     * 文件上传
     */
    private void sendFile() {
        goToChooseFileActivity();
    }

    /**
     * 定位上传
     */
    private void sendLocationInfo() {
        // Opens the location chooser with its right title visible. A RESULT_OK answer becomes a
        // location share card in onActivityResult.
        ARouter.getInstance().build("/traffic/chooseLocation")
                .withString("jid", jid)
                .withBoolean("rightTitleVisible", true)
                .navigation(this, REQUEST_LOCATION, new CustomNavigationCallback(this));
    }

    private void testInfo() {
        hideSoftInput(this, edtInput);
        ToastUtils.showShortToast("开发中");
    }

    private void showEmotion() {
        hideSoftInput(this, edtInput);
        // Toggles the emoji grid. getEmotionList runs only when the grid is being shown.
        int visibility = rlvEmoji.getVisibility();
        if (visibility == View.VISIBLE) {
            rlvEmoji.setVisibility(View.GONE);
        } else {
            rlvEmoji.setVisibility(View.VISIBLE);
            getEmotionList();
        }
    }

    @AfterPermissionGranted(num)
    private void takeCamaraAndSendImgMessage() {
        hideSoftInput(this, edtInput);

        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "该应用选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照\n", num, perms);
        } else {
            Intent intent = new Intent(this, TakePhotoActivity.class);
            startActivityForResult(intent, PHOTOCODE);
        }
    }


    private void showPhotoAndSendImgMessage() {
        hideSoftInput(this, edtInput);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(ChatActivity.this, perms)) {
                    // Photos taken inside the picker are stored in a folder on external storage,
                    // and at most one image can be chosen.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ApsesPhotoPickerTakePhoto");

                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ChatActivity.this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .pauseOnScroll(false)
                            .build();
                    startActivityForResult(photoPickerIntent, PICKIMAGE);
                } else {
                    // No method carries @AfterPermissionGranted(PRC_PHOTO_PICKER), and
                    // onPermissionsGranted is empty. After granting, the user must tap again to
                    // open the picker.
                    EasyPermissions.requestPermissions(ChatActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }
            }
        });

    }

    /**
     * 显示语音消息按钮，或点击键盘，影藏语音消息
     * 打开或者关闭音频权限
     */
    private void showVoiceOrHideVoiceButton() {
        // Requests recording and storage permissions with code 1 on every toggle. The visibility
        // switch below runs at once and does not wait for the answer.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
        if (mAudioRecorderButton.getVisibility() == View.GONE) {
            mAudioRecorderButton.setVisibility(View.VISIBLE);

            mLinearText.setVisibility(View.GONE);
            edtInput.clearFocus();
        } else {
            mAudioRecorderButton.setVisibility(View.GONE);

            mLinearText.setVisibility(View.VISIBLE);
            edtInput.requestFocus();
        }
    }


    /**
     * 长按说话，完成后，执行该方法
     *
     * @param mFilePath,语音文件路径
     */
    private void takeAudioButton(String mFilePath) {
        // The recording is moved to a fresh UUID-named .wav in fileSavePath, and its size is read
        // from the new path after the rename. The message goes straight to the toolkit's
        // MessageManager, not through the presenter.
        voiceFilePath = AppInfoConstant.fileSavePath + UUID.randomUUID().toString() + ".wav";
        FileUtils.renameFile(mFilePath, voiceFilePath);
        File file = new File(voiceFilePath);
        VoiceMessage message = new VoiceMessage();
        message.setPath(voiceFilePath);
        message.setLength(voiceLength);
        message.setSize(file.length());
        message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        // "" + jid turns a null jid into the text "null" rather than passing null.
        message.setSession("" + jid);
        JMToolkit.instance().getMessageManager().sendMessage(message);
    }

    /**
     * 发送文本信息
     *
     * @param msg
     */
    private void sendTextMessage(String msg) {
        // Shared by typed text, emoji taps and JSON share cards. The presenter does the actual
        // send.
        TextMessage textMessage = new TextMessage();
        textMessage.setContent(msg);
        textMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        textMessage.setSession("" + jid);
        messagePresenter.sendMessage(textMessage);
        ChatLogUtils.i(TAG, "senderId" + JMToolkit.instance().getSystemManager().getMyJid() + "content=" + msg + "session=" + jid);
    }

    /**
     * 发送图片消息
     *
     * @param
     */
    private void sendImgMessage(String filePath) {
        // The progress dialog stays up until a state event of 0 or 2, a file-state event or an
        // update event dismisses it.
        showMyProgressDialog();
        File file = new File(filePath);
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.setPath(filePath);
        // The name keeps its leading slash, because substring starts at lastIndexOf("/"). For
        // example, /sdcard/x/p.jpg gives /p.jpg.
        imageMessage.setName(filePath.substring(filePath.lastIndexOf("/"), filePath.length()));
        imageMessage.setSize(file.length());
        // The image is always declared 100 wide and 200 high, whatever its real size, and it is
        // marked as not high quality.
        imageMessage.setWidth(100);
        imageMessage.setHeight(200);
        imageMessage.setHighQuality(false);
        imageMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        imageMessage.setSession("" + jid);
        JMToolkit.instance().getMessageManager().sendMessage(imageMessage);
    }

    /**
     * 发送大表情
     */
    private void sendBigEmojiMsg(EmoticonPackageItem emojicon) {
        // The package id comes from emojiPackageId and the emoticon id from the chosen item.
        EmoticonMessage message = new EmoticonMessage();
        message.setPackageId(emojiPackageId);
        message.setContent(emojicon.getContent());
        message.setEmoticonId(emojicon.getId());
        message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        message.setSession(jid);
        JMToolkit.instance().getMessageManager().sendMessage(message);
    }

    /**
     * 发送视频消息
     *
     * @param lenth
     * @param path
     * @param thumbnailPath
     * @param size
     * @param thumbnailSize
     * @param thumbnailWidth
     * @param thumbnailHeight
     */
    private void sendVideoMessage(int lenth,
                                  String path,
                                  String thumbnailPath,
                                  long size,
                                  long thumbnailSize,
                                  int thumbnailWidth,
                                  int thumbnailHeight) {
        // The thumbnail is always declared 100×200, whatever the thumbnailWidth and
        // thumbnailHeight arguments are.
        showMyProgressDialog();
        VideoMessage message = new VideoMessage();
        message.setLength(lenth);
        message.setPath(path);
        message.setThumbnailPath(thumbnailPath);
        message.setSize(size);
        message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        message.setSession("" + jid);
        message.setThumbnailSize(thumbnailSize);
        message.setThumbnailWidth(100);
        message.setThumbnailHeight(200);
        JMToolkit.instance().getMessageManager().sendMessage(message);
    }

    /**
     * 发送视频消息
     */
    private void sendVideoMessage(String path) {
        // Path-only variant with no length, size or thumbnail path, but with the same fixed
        // 100×200 thumbnail size.
        showMyProgressDialog();
        VideoMessage message = new VideoMessage();
        message.setPath(path);
        message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        message.setSession("" + jid);
        message.setThumbnailWidth(100);
        message.setThumbnailHeight(200);
        JMToolkit.instance().getMessageManager().sendMessage(message);
    }

    /**
     * 发送文件消息
     */
    private void sendFileMessage(String name,
                                 long size,
                                 String path) {
        // Used by the file picker result. This overload shows the progress dialog and applies no
        // size limit.
        showMyProgressDialog();
        FileMessage fileMessage = new FileMessage();
        fileMessage.setName(name);
        fileMessage.setSize(size);
        fileMessage.setPath(path);
        fileMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
        fileMessage.setSession("" + jid);
        JMToolkit.instance().getMessageManager().sendMessage(fileMessage);
    }


    /**
     * 发送文件消息，超过服务端配置的大小上限时不发送
     */
    public void sendFileMessage(String path, String name, long size) {
        // The limit is read from the user config as a decimal string, and an empty value means no
        // limit. For example, with a limit of 1000, a 1000-byte file is sent and a 1001-byte file
        // is silently skipped. A value that is not a number makes Long.valueOf throw
        // NumberFormatException.
        String fileLimit = JMToolkit.instance().getSystemManager().getUserStringConfig("plugin.eim.virtualFS.offline.maxUploadFileSize", "");
        if(TextUtils.isEmpty(fileLimit) || size <= Long.valueOf(fileLimit)) {
            FileMessage fileMessage = new FileMessage();
            fileMessage.setName(name);
            fileMessage.setSize(size);
            fileMessage.setPath(path);
            fileMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
            fileMessage.setSession("" + jid);
            JMToolkit.instance().getMessageManager().sendMessage(fileMessage);
        }
    }


    /**
     * 显示输入法
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show the keyboard even without a direct user tap on
        // the field.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭输入法
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to the window for the
        // call to take effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 格式化消息
     *
     * @param baseMessage
     * @return
     */
    private MessageMultiEntity fomateMessage(BaseMessage baseMessage) {
        // Maps each message to an adapter view type, even codes for outgoing (direction 1) and odd
        // codes for incoming. The pairs are text 0/1, file 2/3, image 6/7, voice 8/9, video 10/11,
        // news 12/13 and emoticon 14/15. Text starting with JSON becomes a share card, 16/17. Any
        // other class must be a FunctionMessage (4/5), or the cast throws ClassCastException.
        MessageMultiEntity messageMultiEntity = new MessageMultiEntity();
        if (baseMessage instanceof TextMessage) {
            messageMultiEntity.setBaseMessage((TextMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                // The JSON prefix test comes before the system-notice test. An incoming system
                // notice that starts with JSON therefore still renders as a share card.
                if (((TextMessage) baseMessage).getContent().startsWith("JSON")) {
                    messageMultiEntity.setType(16);
                } else {
                    messageMultiEntity.setType(0);
                }
            } else {
                if (((TextMessage) baseMessage).getContent().startsWith("JSON")) {
                    messageMultiEntity.setType(17);
                } else {
                    // Incoming plain text that is a system notification gets its own type, 18.
                    // Outgoing text never does.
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
        } else {
            //功能消息
            messageMultiEntity.setBaseMessage((FunctionMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(4);
            } else {
                messageMultiEntity.setType(5);
            }
        }
        return messageMultiEntity;
    }

    private OtherFunctionMessage getOtherFunctionMsgFormTextMessage(MessageMultiEntity messageMultiEntity) {
        // Callers pass only share-card rows, whose base message is always a TextMessage.
        // replaceAll removes each occurrence of the literal JSON, so JSON{...} becomes {...}
        // before Gson maps it.
        TextMessage mFuncTextMessage = (TextMessage) messageMultiEntity.getBaseMessage();
        String sJson = mFuncTextMessage.getContent().replaceAll("JSON", "");
        return GsonUtils.getObject(sJson, OtherFunctionMessage.class);
    }

    public void subscribeToolkitEvent() {
        // Registered in onResume and unregistered only in onDestroy, so events keep arriving while
        // the screen is paused.
        JMToolkit.instance().registerListener(this);
    }

    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
    }

    /**
     * 发送消息监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageEvent(SentMessageEvent event) {
        ChatLogUtils.i(TAG, jid + "--jid");
        ChatLogUtils.i(TAG, "" + messageState);
        ChatLogUtils.i(TAG, com.galvera.libutils.common.GsonUtils.formateMapToJson(event.getBaseMessage()));
        // Any SentMessageEvent clears the input box and reloads the window, without checking which
        // session the message belongs to.
        edtInput.setText("");
        loadMessage();
    }


    /**
     * 收消息监听(全面覆盖)
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(ReceiveMessageEvent event) {
        ChatLogUtils.i(TAG, jid + "--jid");
        BaseMessage baseMessage = event.getBaseMessage();
        ChatLogUtils.i(TAG, com.galvera.libutils.common.GsonUtils.formateMapToJson(baseMessage));
        ChatLogUtils.i(TAG, "" + jid);
        // Messages for other sessions are ignored. A matching message is appended without a
        // reload, scrolled to after 250 ms, and the session is then marked read.
        if (baseMessage != null && jid != null) {
            boolean isCurrentConversation = baseMessage.getSession().equals(jid);
            if (isCurrentConversation) {
                MessageMultiEntity messageMultiEntity = fomateMessage(baseMessage);
                chatIMAdapter.addData(messageMultiEntity);
                handler.sendEmptyMessageDelayed(0, 250);
                Log.i(TAG, "ReceiveMessageEvent");
                readMessages();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dndConfigEvent(DNDConfigEvent event) {
        getDNDConfig();
    }

    /**
     * 消息发送状态监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessageStateEvent(ChangeMessageStateEvent event) {
        // State 0 shows a success toast and closes the dialog, 2 shows a failure toast and closes
        // it, and 1 is only recorded. Any other value is only logged.
        int state = event.getState();
        switch (state) {
            case 0:
                messageState = 0;
                ToastUtils.showShortToast("发送成功");
                dismissDialog();
                break;
            case 1:
                messageState = 1;
                break;
            case 2:
                dismissDialog();
                ToastUtils.showShortToast("发送失败");
                messageState = 2;
                break;
        }
        ChatLogUtils.i(TAG, "changeMessageStateEvent=" + event.getState());

    }

    /**
     * 通讯连接结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegStateChangeEvent event) {
        //SIP账号 注册结果
        ToastUtils.showShortToast("注册状态：" + event.getCode());
    }

    /**
     * 消息未读标记
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeUnreadNumberEvent event) {
        // A change in unread counts reloads the whole window.
        loadMessage();
    }

    /**
     * 用户未读标记
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeRecvMessageUnreadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateConversationEvent(UpdateConversationEvent event) {

        // Both conversation events re-query the conversation, so a group dismissed while the chat
        // is open hides the input bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getConversationInfo();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteConversationEvent(DeleteConversationEvent event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getConversationInfo();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFileStateEvent event) {
        //文件下载状态改变监听
        if (event != null && !TextUtils.isEmpty(event.getId())) {
            com.jm.toolkit.Log.d("ChatActivity", "ChangeFileStateEvent-->" + event.getPath());
            dismissDialog();
            loadMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageEvent event) {
        // Every message update closes the progress dialog and reloads the full window.
        com.jm.toolkit.Log.i("ChatActivity", "update message:" + event);
        dismissDialog();
        loadMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the screen's lifecycle: resumed here, paused in onPause and released in
        // onDestroy.
        MediaManager.resume();
        subscribeToolkitEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onResume, so the toolkit stops
        // delivering events to this screen once it is destroyed.
        unsubscribeToolkitEvent();
        MediaManager.release();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops here for every request code, including the group-detail one.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        //照相或拍照视频
        if (resultCode == RESULT_OK && requestCode == PHOTOCODE) {
            final String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "拍照错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
                return;
            }
            // take_photo defaults to true, so a result without the flag is treated as a photo.
            if (data.getBooleanExtra("take_photo", true)) {
                //照相
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(path);
                // Luban compresses into ChatConfig.PHOTO_SAVE_DIR and skips files under 100 KB
                // (ignoreBy is in KB). The filter leaves out empty paths and .gif files. onSuccess
                // sends each output file as its own image message.
                Luban.with(this)
                        .load(filePaths)
                        .ignoreBy(100)
                        .setTargetDir(ChatConfig.PHOTO_SAVE_DIR)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                sendImgMessage(file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShortToast("图片压缩失败");
                            }
                        }).launch();
            } else {
                //拍视频
                if (!StringUtils.isEmpty(path)) {
                    // A video from TakePhotoActivity is sent with zero length and size and no
                    // thumbnail path.
                    sendVideoMessage(0, path, null, 0, 0, 100, 200);
                }
            }
        }
        if (requestCode == PICKIMAGE && resultCode == RESULT_OK && data != null) {
            //从相册里面选择图片
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // Gallery picks go through the same compression settings as camera photos, and a null
            // output file is skipped.
            Luban.with(this)
                    .load(selectedPhotos)
                    .ignoreBy(100)
                    .setTargetDir(ChatConfig.PHOTO_SAVE_DIR)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                sendImgMessage(file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToast("图片压缩失败");
                        }
                    }).launch();
        }

        // The group page returning RESULT_CHAT_GROUP_DETAIL closes this chat as well.
        if (requestCode == IntentConstants.REQ_CHAT_GROUP_DETAIL && resultCode == IntentConstants.RESULT_CHAT_GROUP_DETAIL) {
            finish();
        } else if (requestCode == 512) {
            if (resultCode == RESULT_OK) {
                // Only the first picked video is used. A frame is saved as the thumbnail, and the
                // message is sent only if saving returned a non-empty path.
                ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                VideoFile videoFile = list.get(0);
                long duration = videoFile.getDuration();
                String path = videoFile.getPath();
                long size = videoFile.getSize();
                Bitmap videoPhoto = FileUtils.getVideoPhoto(path);
                String s = BitmapUtils.saveBitmap(this, videoPhoto);
                if (!StringUtils.isEmpty(s))
                    sendVideoMessage((int) duration, path, s, size, new File(s).length(), 100, 200);
            }


        } else if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                for (NormalFile normalFile : list) {
                    String path = normalFile.getPath();
                    // Each picked file is sent as its own message, named by the text after the
                    // last slash. For example, /docs/a.pdf gives a.pdf.
                    String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    sendFileMessage(fileName, normalFile.getSize(), normalFile.getPath());
                }
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK) {
                // The location screen returns the same four extras this activity accepts on
                // launch, so the result becomes a share card exactly like an incoming share.
                String locationInfo = data.getExtras().getString("shareTitle");
                String longla = data.getExtras().getString("shareContent");
                String remark = data.getExtras().getString("remark");
                int type = data.getExtras().getInt("intentType");
                shareOtherFunctionMessage(locationInfo, longla, remark, type);
            }
        }
    }


    private void getVideoThumUrl(final String videoPath) {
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
                        BitmapUtils.saveBitmap(ChatActivity.this, bitmap);
                    }
                });

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @Override
    public void getVCardSuccess(VCard vCard) {
        // A null VCard keeps the previous one, so the popup keeps using the last card received.
        if (vCard != null) {
            vCardInfo = vCard;
        }
    }

    private void initPopWindow() {
        //初始化
        mCallPop = EasyPopup.create()
                .setContext(this)
                //设置EasyPopup的布局
                .setContentView(R.layout.gzb_pop_call_right_top)
                //设置宽度
                .setWidth(600)
                //设置动画样式
                .setAnimationStyle(R.style.RightTop2PopAnim)
                //设置外部是否可点击
                .setFocusAndOutsideEnable(true)
                //是否允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.5f)
                //变暗的背景颜色
                .setDimColor(Color.BLACK)
                //监听弹窗创建以及onDismiss回调
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        //查找控件
                        View arrowView = view.findViewById(R.id.v_arrow);
                        //指定三角形显示
                        arrowView.setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));

                        LinearLayout llCallIp = (LinearLayout) view.findViewById(R.id.ll_call_ip);
                        LinearLayout llCallPhone = (LinearLayout) view.findViewById(R.id.ll_call_phone);
                        LinearLayout llManyPeopleChat = (LinearLayout) view.findViewById(R.id.ll_many_people_chat);
                        llCallIp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //语音
                                if (vCardInfo != null && !StringUtils.isEmpty(vCardInfo.getMobile())) {
                                    String sipAccount = vCardInfo.getSipAccount();
                                    isAccAdded();
                                    makeCall(sipAccount);
                                } else {
                                    ToastUtils.showShortToast("未获取到手机号");
                                }
                                mCallPop.dismiss();

                            }
                        });
                        llCallPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Phone calls go through a confirmation dialog with the card's
                                // mobile number. Each button closes the popup whether or not a
                                // number was found.
                                if (vCardInfo != null && !StringUtils.isEmpty(vCardInfo.getMobile())) {
                                    CallPhoneUtils.showCallDialog(ChatActivity.this, vCardInfo.getMobile());
                                } else {
                                    ToastUtils.showShortToast("未获取到手机号");
                                }
                                mCallPop.dismiss();
                            }
                        });

                    }
                })
                .apply();

    }

    public void showRightTopPopWindow(View view) {
        // The x offset is 20 dp in pixels minus half the button width, and the y offset centers
        // the button within the toolbar. For example, at 3× density with a 120 px button, offsetX
        // is 60 − 60 = 0, and a 168 px toolbar gives offsetY (168 − 120) / 2 = 24.
        int offsetX = DensityUtil.dip2px(this, 20) - view.getWidth() / 2;
        int offsetY = (toolbar.getHeight() - view.getHeight()) / 2;
        mCallPop.showAtAnchorView(view, 2, 4, offsetX, offsetY);
    }

    private void isAccAdded() {
        boolean accAdded = JMVoIPToolkit.instance().getSipCallManager().isAccAdded();
        if (!accAdded) {
            ToastUtils.showShortToast("账号未注册");
        }
    }

    /**
     * 外呼
     *
     * @param mNumber 被叫号码
     */
    private void makeCall(String mNumber) {
        // When offline, it starts a reconnect and, 5 s later, shows a failure toast if the screen
        // is still open. The call is not retried after reconnecting, so the user must tap again.
        boolean sipAccountOnline = JMVoIPToolkit.instance().getSipCallManager().isSipAccountOnline();
        if (!sipAccountOnline) {
            JMVoIPToolkit.instance().getSipCallManager().reconnect();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        ToastUtils.showShortToast("未连接上服务器");
                    }
                }
            }, 5000);
        } else {
            doMakeCall(mNumber);
        }
    }

    /**
     * 拨号操作
     *
     * @param number
     */
    private void doMakeCall(String number) {
        // Dials immediately through the SIP manager, with no further checks on the number.
        JMVoIPToolkit.instance().getSipCallManager().makeCall(number);
    }

    /**
     * 点对点外呼
     */
    private void callByIp(String calleeNumber) {
        SipCallManager sipCallManager = JMVoIPToolkit.instance().getSipCallManager();
        boolean isOnline = sipCallManager.isSipAccountOnline();
        getPrivacySipConfig();
    }

    /**
     * 从服务器获取当前用户的SIP账号信息
     */
    private void getPrivacySipConfig() {
        // Server addresses are set before the account registers, so registration uses the servers
        // from this config. Errors are ignored.
        CtiManager ctiManager = JMToolkit.instance().getCtiManager();
        ctiManager.getPrivacySipConfig(new IJMCallback<SipConfig, JMResult>() {
            @Override
            public void onSuccess(SipConfig sipConfig) {
                //1.SBC服务器
                String account = sipConfig.getSipAccount();
                String password = sipConfig.getPassword();
                String sbcServer1 = sipConfig.getSbcServer1();
                int sbcServer1TlsPort = sipConfig.getSbcServer1TlsPort();
                String sbcServer2 = sipConfig.getSbcServer2();
                int sbcServer2TlsPort = sipConfig.getSbcServer2TlsPort();
                String sipServer = sipConfig.getSipServer();
                //2.设置服务器地址
                setServerInfo(sbcServer1, sbcServer1TlsPort, sbcServer2, sbcServer2TlsPort, sipServer);
                //3.注册账号
                registerSip(account, password);
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    private void setServerInfo(String ip1, int port1, String ip2, int port2, String domain) {
        JMVoIPToolkit.instance().getSipCallManager().setServerInfo(ip1, port1, ip2, port2, domain);

    }

    private void registerSip(String account, String pwd) {
        JMVoIPToolkit.instance().getSipCallManager().register(account, pwd);

    }

    /**
     * 外呼
     */
    private void makeCallRequest(String callNumber) {
        CtiManager ctiManager = JMToolkit.instance().getCtiManager();
        ctiManager.makeCallRequest(callNumber, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "SUCCESS");
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }


    private void downloadAndOpenFile(String url, String filePath) {
        // Shows the progress dialog, which openFileSuccess closes once the presenter reports the
        // file open.
        showMyProgressDialog();
        downAndOpenFilePresenter.openFile(url, filePath);
    }

    @Override
    public void openFileSuccess() {
        dismissDialog();
    }


    private void getEmotionList() {

    }

    private void readMessages() {
        // Marks every message in this session read, both on open and after each incoming message
        // for it. Errors are ignored.
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        messageManager.readMessages(jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    private void gotoPhotoViewAct(String fileName, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("fileName", fileName);
        bundle.putString("filePath", filePath);
        startActivity(PhotoViewActivity.class, bundle);
    }

    @Override
    public void downLoadFileSuccess(String url, String filePath) {
        // Uses the fileType set just before the download: 1 plays the saved audio, 3 hands the
        // saved file to the folder chooser, and anything else does nothing.
        switch (fileType) {
            case 1:
                playSound(filePath);
                break;
            case 3:
                GoToActUtils.goToChooseFolderByArouter(this, filePath);
                break;
            default:
                break;
        }
    }

    private void playSound(String path) {
        // An empty path only shows a toast. Otherwise playback starts, and its completion callback
        // does nothing.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showShortToast("文件不存在");
        } else {
            MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        }
    }

    private void goToChooseVideoActivity() {
        Intent intent = new Intent(this, VideoPickActivity.class);
        // The picker opens without its camera, allows one video and shows a folder list. Its
        // result arrives under request code 512.
        intent.putExtra(IS_NEED_CAMERA, false);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 512);
    }

    private void goToChooseFileActivity() {
        Intent intent = new Intent(this, NormalFilePickActivity.class);

        // Up to 9 files can be picked, and each is sent as its own message when request 1024
        // returns.
        intent.putExtra("MaxNumber", 9);
        intent.putExtra("isNeedFolderList", true);
        intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"});
        startActivityForResult(intent, 1024);
    }

    //分享功能消息
    private void shareOtherFunctionMessage(String locationInfo, String longla, String mremark, int type) {
        // Wraps the share fields in an OtherFunctionMessage and sends it as text "JSON" followed
        // by its JSON, such as JSON{...}. fomateMessage later recognises that prefix and renders
        // the text as a card.
        if (!StringUtils.isEmpty(locationInfo) && !StringUtils.isEmpty(longla)) {
            OtherFunctionMessage otherFunctionMessage = new OtherFunctionMessage();
            otherFunctionMessage.setTitle(locationInfo);
            otherFunctionMessage.setContent(longla);
            otherFunctionMessage.setRemark(mremark);
            otherFunctionMessage.setType(type);
            String s = JsonUtils.toJson(otherFunctionMessage);
            sendTextMessage("JSON" + s);
        }
    }

    private void goToFriendCircleDetailAct(String fId) {
        // Opens the post detail with its id passed as shareContent.
        ARouter.getInstance().build("/friendcircle/CommentAndReplyProActivity")
                .withString("shareContent", fId)
                .navigation(ChatActivity.this, 1005, new CustomNavigationCallback(this));
    }

    private void goToLocationAct(String shareLocationInfo) {
        // Opens the same location screen as sending, with the right title hidden. A RESULT_OK
        // answer is handled like a new location share.
        ARouter.getInstance().build("/traffic/chooseLocation")
                .withString("jid", jid)
                .withBoolean("rightTitleVisible", false)
                .navigation(this, REQUEST_LOCATION, new CustomNavigationCallback(this));
    }

    private void downloadMessageFile(boolean isOpen, String messageId, String fileId, String path) {
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        // When the toolkit download succeeds, isOpen true opens the saved file and false hands it
        // to the folder chooser. Errors are ignored.
        messageManager.downloadMessageFile(messageId, fileId, path, new IJMCallback<Void, JMResult>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (isOpen) {
                    new OpenFileAllTypeUtils(ChatActivity.this).openFile(new File(path));
                } else {
                    GoToActUtils.goToChooseFolderByArouter(ChatActivity.this, path);
                }

            }

            @Override
            public void onError(JMResult jmResult) {

            }

        });
    }

    /**
     * Keeps only the last path component, so the saved path stays directly inside fileSavePath.
     * For example, ../../x.apk gives x.apk, a/b.txt gives b.txt, and a bare . or .. becomes _.
     * null stays null, which then concatenates as the text "null".
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return "_";
        }
        return base;
    }

    private void uploadFileToSkyDrive(String messageId, String type, String url, String path) {
        // Asks for confirmation first. An existing local file goes straight to the folder chooser.
        // Otherwise, share-card files download through the presenter with fileType 3, and message
        // files through the toolkit download. Both routes end in the folder chooser.
        DialogUtils.showClickListenerDialog(this, "是否上传到网盘", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FileReadUtil.fileIsExists(path)) {
                    GoToActUtils.goToChooseFolderByArouter(ChatActivity.this, path);
                } else {
                    if (type.equals(upToSkyDriveBySkyFile)) {
                        fileType = 3;
                        downFilePresenter.downLoadFile(url, path);
                    } else {
                        downloadMessageFile(false, messageId, url, path);
                    }
                }
            }
        });
    }

    private void getDNDConfig() {
        JMToolkit jmToolkit = JMToolkit.instance();
        PrivacyManager privacyManager = jmToolkit.getPrivacyManager();
        jmToolkit.getPublicAccountManager();
        // When do-not-disturb is on for this conversation, an icon is shown beside the left title,
        // and it is hidden otherwise. Errors leave the toolbar unchanged.
        privacyManager.getDNDConfig(jid, new IJMCallback<Boolean, JMResult>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (aBoolean) {
                            toolbar.setLeftTitle2Visible(View.VISIBLE);
                            toolbar.setLeftTitle2Drawable(R.mipmap.gzb_dnd);
                        } else {
                            toolbar.setLeftTitle2Visible(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onError(JMResult jmResult) {

            }

        });

    }

    private void getUnReadUrl(String messageId) {
        MessageManager messageManager = JMToolkit.instance().getMessageManager();
        // Fetches the URL of this message's unread-members page and opens it in the employee web
        // view. Errors are ignored.
        messageManager.getMessageUnReadUrl(messageId, new IJMCallback<String, JMResult>() {

            @Override
            public void onSuccess(String s) {
                goToWebViewActivity(s);
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    //员工H5
    private void goToWebViewActivity(String url) {
        RouteConstant.goToEmployeeWebView("未读人员列表", url);
    }

    private void startPlay(String videoUrl) {
        //x5播放器可用时才打开视频
        boolean b = TbsVideo.canUseTbsPlayer(getApplicationContext());
        if (b) {
            TbsVideo.openVideo(getApplicationContext(), videoUrl);
        }

    }


}

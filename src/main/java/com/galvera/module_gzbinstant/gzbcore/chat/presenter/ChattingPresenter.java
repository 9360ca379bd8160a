/*
 * Drives one chat screen. It keeps the session's messages as MessageMultiEntity wrappers in a
 * sorted list plus an id-keyed map, fills them from toolkit loads and from EventBus events, and
 * tells the IChattingView which rows to redraw. Loads and events go through addMessageWrapper,
 * which drops duplicate ids and filtered system notices, and then processWrapper, which sorts,
 * re-indexes and fills sender names and avatars from a vCard cache. The messageWrappers monitor
 * guards the list, the map, the notice count and the vCard cache. attach must run before events
 * can arrive, and init must run before paging, because init stores the chat room that
 * loadMoreMessages syncs.
 */
package com.galvera.module_gzbinstant.gzbcore.chat.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.Log;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.jm.toolkit.manager.chatroom.event.CreateChatRoomEvent;
import com.jm.toolkit.manager.chatroom.event.DeleteChatRoomEvent;
import com.jm.toolkit.manager.chatroom.event.UpdateChatRoomEvent;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.CustomMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.ImageMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.jm.toolkit.manager.message.entity.VoiceMessage;
import com.jm.toolkit.manager.message.event.ChangeFileStateEvent;
import com.jm.toolkit.manager.message.event.ChangeMessageStateEvent;
import com.jm.toolkit.manager.message.event.ChangeRecvMessageUnreadEvent;
import com.jm.toolkit.manager.message.event.ChangeUnreadNumberEvent;
import com.jm.toolkit.manager.message.event.DeleteMessageEvent;
import com.jm.toolkit.manager.message.event.OfflineUpdateMessageEvent;
import com.jm.toolkit.manager.message.event.ReceiveMessageEvent;
import com.jm.toolkit.manager.message.event.SentMessageEvent;
import com.jm.toolkit.manager.message.event.UpdateMessageEvent;
import com.jm.toolkit.manager.message.event.UpdateMessageFileProgressEvent;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.toolkit.manager.organization.event.UpdateVCardEvent;
import com.jm.toolkit.manager.publicaccount.entity.PublicAccount;
import com.jm.toolkit.manager.status.entity.OnlineStatus;
import com.jm.toolkit.manager.status.event.UpdateOnlineStatusEvent;
import com.jm.toolkit.manager.webapp.entity.WebAppConstants;
import com.jm.toolkit.manager.webapp.entity.WebAppExt;
import com.jm.toolkit.manager.webapp.entity.WebAppExtList;
import com.jm.toolkit.manager.webapp.entity.WebAppInfo;
import com.jm.voiptoolkit.JMVoIPToolkit;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.utils.FileUtils;
import com.galvera.module_gzbinstant.gzbcore.chat.view.IChattingView;
import com.galvera.module_gzbinstant.gzbcore.chat.view.ProgressInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds per-session state for one view. getAttachView() can become null at any time after detach,
 * so every callback checks it again before it touches the view.
 */
public class ChattingPresenter extends GzbBasePresenter<IChattingView> {
    /**
     * Logging tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Wrappers shown by the view, kept sorted by processWrapper. Each position is written back
     * into its entity as the index that notifyAdapterItem receives. The list object itself is also
     * the lock for the related collections below.
     */
    private final List<MessageMultiEntity> messageWrappers = new ArrayList<>();
    /**
     * Maps message id to wrapper. The duplicate check in addMessageWrapper and every event lookup
     * by id use it, so it must stay in step with messageWrappers.
     */
    private final Map<String, MessageMultiEntity> wrapperMap = new ConcurrentHashMap<>();
    /**
     * Maps sender jid to that sender's wrappers. It is rebuilt from scratch on each
     * processWrapper, so a late vCard answer can patch all of that sender's rows at once.
     */
    private final Map<String, List<MessageMultiEntity>> mapForUpdateMessageVcard = new ConcurrentHashMap<>();
    /**
     * vCards fetched for senders, keyed by jid. It is a plain HashMap, so processWrapper reads it
     * and the vCard callback writes it under the messageWrappers lock.
     */
    private final Map<String, VCard> vCardMap = new HashMap<>();

    // 选中的消息列表
    private final List<MessageMultiEntity> selectedMessageWrappers = new ArrayList<>();
    // 要转发消息的id单独列表
    private final List<String> forwardMessageIds = new ArrayList<>();

    private VCard myVCard;              // 我的vCard
    private VCard targetUserVCard;      // 聊天对象vCard
    /**
     * Set by init when idType() is 1. loadMoreMessages syncs the room once while it reports not
     * synchronized.
     */
    private ChatRoom targetChatRoom;

    /**
     * Number of filtered system notices that were fetched but never added to the list. It is added
     * to the list size to form the paging offset.
     */
    private int messageOffset = 0;
    /**
     * Ids of system notices already counted in messageOffset. Guarded by messageWrappers.
     */
    private final Set<String> countedNoticeIds = new HashSet<>();
    /**
     * Page size for the default loadMessages call and for each loadMoreMessages call.
     */
    private final int PAGE_COUNT = 50;
    /**
     * Message type passed to every LoadMessageParam built here.
     */
    private final int MESSAGE_TYPE = 0;

    /**
     * Cached session jid type. -1 means it has not been fetched yet; see getSessionIdType.
     */
    private int jidType = -1;

    public ChattingPresenter(IChattingView iChattingView) {
        super(iChattingView);
    }

    /**
     * Requests the session's online status only when idType() is 0. Errors are ignored and the
     * title stays as it is.
     */
    public void getStatus() {
        if (getAttachView() != null &&
                getAttachView().idType() == 0) {
            JMToolkit.instance().getStatusManager().getStatus(getAttachView().session(), new IJMCallback<OnlineStatus, JMResult>() {
                @Override
                public void onSuccess(final OnlineStatus result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processOnlineStatus(result);
                        }
                    });
                }

                @Override
                public void onError(JMResult error) {

                }
            });
        }
    }

    /**
     * Builds the title suffix from three status fields, checked in the order Windows, Android,
     * iOS. A later match overwrites an earlier one, so iOS wins over Android and Android wins over
     * Windows. For example, Windows 1 and Android 2 give 离开. A null status, or all three fields at
     * other values, leaves 离线.
     */
    private void processOnlineStatus(OnlineStatus status) {
        if (getAttachView() != null) {
            String info = "离线";
            if (status != null) {
                switch (status.getWindowsStatus()) {
                    case 1:
                        info = "电脑在线";
                        break;
                    case 2:
                        info = "离开";
                        break;
                }
                switch (status.getAndroidStatus()) {
                    case 1:
                        info = "手机在线";
                        break;
                    case 2:
                        info = "离开";
                        break;
                }
                switch (status.getiOSStatus()) {
                    case 1:
                        info = "手机在线";
                        break;
                    case 2:
                        info = "离开";
                        break;
                }
            }
            // The title changes only after init has stored the target vCard. Before that the
            // status text is discarded.
            if (targetUserVCard != null) {
                getAttachView().setTitle(targetUserVCard.getName() + "(" + info + ")");
            }
        }
    }

    @Override
    public void attach(IChattingView iChattingView) {
        super.attach(iChattingView);
        JMVoIPToolkit.instance().registerListener(this);
        JMToolkit.instance().registerListener(this);
        EventBus.getDefault().register(this);
        if (getAttachView() != null &&
                getAttachView().idType() == 0) {
            List<String> users = new ArrayList<>();
            users.add(getAttachView().session());
            JMToolkit.instance().getStatusManager().subscribeUsers(users, new IJMCallback<Void, JMResult>() {
                @Override
                public void onSuccess(Void result) {
                    getStatus();
                }

                @Override
                public void onError(JMResult error) {

                }
            });
        }
    }

    /**
     * Undoes attach in reverse order: it unsubscribes presence, detaches the view, then drops the
     * listener and EventBus registrations. If no view is attached any more, all of it is skipped.
     */
    @Override
    public void detach() {
        if (getAttachView() != null) {
            if (getAttachView().idType() == 0) {
                List<String> users = new ArrayList<>();
                users.add(getAttachView().session());
                JMToolkit.instance().getStatusManager().unsubscribeUsers(users, new IJMCallback<Void, JMResult>() {
                    @Override
                    public void onSuccess(Void result) {

                    }

                    @Override
                    public void onError(JMResult error) {

                    }
                });
            }
            super.detach();
            JMVoIPToolkit.instance().unregisterListener(this);
            JMToolkit.instance().unregisterListener(this);
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts independent lookups whose results arrive through callbacks: my own vCard, the peer's
     * vCard when idType() is 0, and a title source chosen by idType(). Nothing here waits, so
     * targetUserVCard and targetChatRoom stay null until their callbacks run.
     */
    public void init() {
        final IChattingView attachView = getAttachView();
        if (attachView != null) {
            // A failed lookup leaves myVCard null.
            JMToolkit.instance().getOrgManager().getVCard(JMToolkit.instance().getSystemManager().getMyJid(),
                    false, new IJMCallback<VCard, JMResult>() {
                @Override
                public void onSuccess(VCard result) {
                    myVCard = result;
                }

                @Override
                public void onError(JMResult error) {

                }
            });

            // targetUserVCard is what processOnlineStatus needs before it can set a title.
            if (attachView.idType() == 0) {
                JMToolkit.instance().getOrgManager().getVCard(attachView.session(), false, new IJMCallback<VCard, JMResult>() {
                    @Override
                    public void onSuccess(VCard result) {
                        targetUserVCard = result;
                    }

                    @Override
                    public void onError(JMResult error) {

                    }
                });
            }

            // Types 0 and 5 take the title from a SimpleVCard, 1 from the chat room subject, 2
            // from the public account name, and 3 and 4 from the web app name. Any other value
            // leaves the title unchanged.
            switch (attachView.idType()) {
                case 0:
                case 5: {
                    JMToolkit.instance().getOrgManager().getSimpleVCard(attachView.session(), new IJMCallback<SimpleVCard, JMResult>() {
                        @Override
                        public void onSuccess(final SimpleVCard result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAttachView() != null) {
                                        getAttachView().setTitle(result.getName());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(JMResult error) {

                        }
                    });
                    break;
                }
                case 1: {
                    JMToolkit.instance().getChatRoomManager().getChatRoomById(attachView.session(), new IJMCallback<ChatRoom, JMResult>() {
                        @Override
                        public void onSuccess(final ChatRoom result) {
                            // Stored outside the runnable, so loadMoreMessages gets the room
                            // whether or not the view is still attached.
                            targetChatRoom = result;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAttachView() != null) {
                                        getAttachView().setTitle(result.getSubject());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(JMResult error) {

                        }
                    });
                    break;
                }
                case 2: {
                    JMToolkit.instance().getPublicAccountManager().getPublicAccountInfo(attachView.session(), new IJMCallback<PublicAccount, JMResult>() {
                        @Override
                        public void onSuccess(final PublicAccount result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAttachView() != null) {
                                        getAttachView().setTitle(result.getName());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(JMResult error) {

                        }
                    });
                    break;
                }
                case 3:
                case 4: {
                    JMToolkit.instance().getWebAppManager().getWebAppInfo(attachView.session(), new IJMCallback<WebAppInfo, JMResult>() {
                        @Override
                        public void onSuccess(final WebAppInfo result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAttachView() != null) {
                                        getAttachView().setTitle(result.getName());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(JMResult error) {

                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * The single place where the list grows. Under the messageWrappers lock it skips null or empty
     * input, drops wrappers whose id is already in wrapperMap, and keeps system-notify text
     * messages of type 1 out of the list. It does not sort, so callers follow it with
     * processWrapper.
     */
    private void addMessageWrapper(MessageMultiEntity ... wrappers) {
        synchronized (messageWrappers) {
            if (wrappers != null && wrappers.length > 0) {
                for (MessageMultiEntity wrapper : wrappers) {
                    final BaseMessage message = wrapper.getBaseMessage();
                    //系统通知 文字消息过滤,不添加到消息列表中
                    if (message instanceof TextMessage && message.isSystemNotify() && ((TextMessage) message).getType() == 1) {
                        if (countedNoticeIds.add(message.getId())) {
                            messageOffset += 1;
                        }
                        continue;
                    }
                    // A wrapper with a null message is ignored. The map and the list are updated
                    // together so the duplicate check stays exact.
                    if (message != null && wrapperMap.get(message.getId()) == null) {
                        messageWrappers.add(wrapper);
                        wrapperMap.put(message.getId(), wrapper);
                    }
                }
            }
        }

    }

    /**
     * With a positive timestamp it asks for messages from that time in ascending order with a
     * count of 0x7FFFFFF. Otherwise it asks for the newest PAGE_COUNT messages in descending order
     * from the server clock. Results are merged through addMessageWrapper and sorted by
     * processWrapper, then the list is handed to the view.
     */
    public void loadMessages(final long timestamp) {
        final IChattingView attachView = getAttachView();
        if (attachView != null) {
            final String session = attachView.session();
            // An empty session makes the call do nothing, and no error is shown.
            if (!TextUtils.isEmpty(session)) {
                LoadMessageParam loadMessageParam = new LoadMessageParam();
                loadMessageParam.setSession(session);
                if (timestamp > 0) {
                    loadMessageParam.setIsAsc(true);
                    loadMessageParam.setCount(0x7FFFFFF);
                } else {
                    loadMessageParam.setCount(PAGE_COUNT);
                    loadMessageParam.setIsAsc(false);
                }
                loadMessageParam.setType(MESSAGE_TYPE);
                if (timestamp > 0) {
                    loadMessageParam.setTime(timestamp);
                }
                else {
                    loadMessageParam.setTime(JMToolkit.instance().getSystemManager().getServerTimestamp());
                }
                JMToolkit.instance().getMessageManager().loadMessages(loadMessageParam, new IJMCallback<List<BaseMessage>, JMResult>() {
                    @Override
                    public void onSuccess(List<BaseMessage> result) {
                        // A null result is ignored silently. Only onError shows a toast, and only
                        // when the error carries a message.
                        if (result != null && getAttachView() != null) {
                            for (BaseMessage baseMessage : result) {
                                if (baseMessage != null) {
                                    Log.d(TAG, String.format("messageWrappers.add %s by loadMessages", baseMessage.getId()));
                                    addMessageWrapper(MessageMultiEntity.from(baseMessage, getAttachView().getAppContext(), getAttachView().idType()));
                                }
                            }
                            processWrapper();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAttachView() != null) {
                                        // Passes the presenter's own list object, so the view also
                                        // sees later changes to it.
                                        getAttachView().onLoadMessagesSuccess(messageWrappers);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(JMResult error) {
                        if (getAttachView() != null && error != null && !TextUtils.isEmpty(error.getMessage())) {
                            getAttachView().errorToastTips(error.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Pages in older messages. If the chat room is still marked unsynchronized, it syncs first,
     * marks the room synchronized whether the sync succeeded or failed, and calls itself again.
     * The second call then goes straight to paging.
     */
    public void loadMoreMessages() {
        final IChattingView attachView = getAttachView();
        if (attachView != null) {
            final String session = attachView.session();
            if (!TextUtils.isEmpty(session)) {
                if (targetChatRoom != null && !targetChatRoom.isSynchronized()) {
                    JMToolkit.instance().getMessageManager().syncMessages(session, new IJMCallback<Void, JMResult>() {
                        @Override
                        public void onSuccess(Void result) {
                            targetChatRoom.setSynchronized(true);
                            loadMoreMessages();
                        }
                        @Override
                        public void onError(JMResult error) {
                            targetChatRoom.setSynchronized(true);
                            loadMoreMessages();
                        }
                    });
                }
                else {
                    LoadMessageParam loadMessageParam = new LoadMessageParam();
                    loadMessageParam.setCount(PAGE_COUNT);
                    loadMessageParam.setSession(session);
                    loadMessageParam.setIsAsc(false);
                    // The offset also counts skipped notices. With 50 wrappers shown and 3
                    // filtered notices, the next page starts at 53, so those notices are not
                    // fetched again and no rows are skipped.
                    loadMessageParam.setType(MESSAGE_TYPE);

                    //过滤掉的系统通知消息不在列表中，偏移量需把它们计算在内
                    loadMessageParam.setOffset(messageWrappers.size() + messageOffset);
                    // The time anchor is the current server time, the same one the default
                    // loadMessages call uses.
                    loadMessageParam.setTime(JMToolkit.instance().getSystemManager().getServerTimestamp());
                    JMToolkit.instance().getMessageManager().loadMessages(loadMessageParam, new IJMCallback<List<BaseMessage>, JMResult>() {
                        @Override
                        public void onSuccess(List<BaseMessage> result) {
                            if (result != null && getAttachView() != null) {
                                // Known ids are removed here, and addMessageWrapper checks again
                                // under the lock. A message that arrives through an event in
                                // between is therefore still not added twice.
                                List<MessageMultiEntity> tempWrappers = new ArrayList<>();
                                for (BaseMessage baseMessage : result) {
                                    synchronized (messageWrappers) {
                                        if (baseMessage != null && wrapperMap.get(baseMessage.getId()) == null) {
                                            MessageMultiEntity wrapper = MessageMultiEntity.from(baseMessage, getAttachView().getAppContext(), getAttachView().idType());
                                            tempWrappers.add(wrapper);
                                        }
                                    }
                                }
                                addMessageWrapper(tempWrappers.toArray(new MessageMultiEntity[0]));
                                processWrapper();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getAttachView() != null) {
                                            // The view gets the raw page size, which also counts
                                            // rows skipped as duplicates or notices.
                                            getAttachView().onLoadMoreMessagesSuccess(result.size());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(JMResult error) {
                            if (getAttachView() != null && error != null && !TextUtils.isEmpty(error.getMessage())) {
                                getAttachView().errorToastTips(error.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fetches session-type extension apps and gives the view only the ones getAvailableApps keeps.
     * On failure the panel stays as it was.
     */
    public void loadAppsForExtendPanel() {
        JMToolkit.instance().getWebAppManager().getWebAppExtList(WebAppExt.ExtType.Session, new IJMCallback<WebAppExtList, JMResult>() {
            @Override
            public void onSuccess(final WebAppExtList result) {
                final List<WebAppExt> availableApps = getAvailableApps(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getAttachView() != null) {
                            getAttachView().onLoadExtendMenuAppsSuccess(availableApps);
                        }
                    }
                });
            }

            @Override
            public void onError(JMResult error) {

            }
        });
    }

    /**
     * Keeps an app only if it is marked available on Android and for the current session idType().
     * With no view attached it returns an empty list.
     */
    private List<WebAppExt> getAvailableApps(WebAppExtList result) {
        List<WebAppExt> extList = result.getExtList();
        List<WebAppExt> availableApps = new ArrayList<>();
        if (getAttachView() != null) {
            for (WebAppExt app : extList) {
                if (WebAppConstants.isAndroidAvailable(app.getAvailableClient()) && WebAppConstants
                        .isSessionAvailable(getAttachView().idType(), app.getAvailableSession())) {
                    availableApps.add(app);
                }
            }
        }
        return availableApps;
    }

    /**
     * 消息排序，填充发送者头像和名称，并更新每条消息的索引
     */
    private void processWrapper() {
        // The whole pass holds the messageWrappers lock, so the sort and re-index cannot
        // interleave with addMessageWrapper or a delete. mapForUpdateMessageVcard is rebuilt from
        // scratch here, so it only groups wrappers that are still in the list.
        synchronized (messageWrappers) {
            mapForUpdateMessageVcard.clear();
            // The order comes from MessageMultiEntity's own compareTo. Each index written below is
            // the position after this sort.
            Collections.sort(messageWrappers);
            Date last = new Date();
            for (int i = 0; i < messageWrappers.size(); i++) {
                MessageMultiEntity entity = messageWrappers.get(i);
                if (entity != null) {
                    final BaseMessage message = entity.getBaseMessage();
                    if (message != null) {
                        // Groups the wrapper under its sender jid so a later vCard answer can
                        // update every row from that sender.
                        List<MessageMultiEntity> wrappers = mapForUpdateMessageVcard.get(message.getSender());
                        if (wrappers == null) {
                            wrappers = new ArrayList<>();
                            mapForUpdateMessageVcard.put(message.getSender(), wrappers);
                        }
                        wrappers.add(entity);

                        final VCard vCard = vCardMap.get(message.getSender());
                        // On a cache miss the name and avatar stay as they are and a vCard is
                        // requested, but only when getJidType(sender) is 0; rows from other
                        // senders never get filled here. Each message from an uncached sender
                        // sends its own request until the first answer is stored in vCardMap.
                        if (vCard == null) {
                            if (JMToolkit.instance().getSystemManager().getJidType(message.getSender()) == 0) {
                                JMToolkit.instance().getOrgManager().getVCard(message.getSender(), false, new IJMCallback<VCard, JMResult>() {
                                    @Override
                                    public void onSuccess(final VCard card) {
                                        if (card != null) {
                                            final List<MessageMultiEntity> tempWrappers;
                                            // The cache write and the group lookup share the lock,
                                            // because processWrapper may be replacing the group
                                            // map at the same moment.
                                            synchronized (messageWrappers) {
                                                vCardMap.put(card.getJid(), card);
                                                tempWrappers = mapForUpdateMessageVcard.get(card.getJid());
                                            }
                                            if (tempWrappers != null) {
                                                for (MessageMultiEntity wrapper : tempWrappers) {
                                                    // The callback path writes the full avatar URL,
                                                    // while the cached path below writes the thumbnail
                                                    // URL.
                                                    wrapper.getBaseMessage().setSenderAvatar(card.getAvatarUrl());
                                                    wrapper.getBaseMessage().setSenderName(card.getName());
                                                }
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (getAttachView() != null) {
                                                            // If more than one row changed, the whole adapter is
                                                            // refreshed. If exactly one changed, only that index
                                                            // is refreshed.
                                                            if (tempWrappers.size() > 1) {
                                                                getAttachView().notifyAdapterChanged();
                                                            } else if (tempWrappers.size() == 1) {
                                                                getAttachView().notifyAdapterItem(tempWrappers.get(0).getIndex());
                                                            }

                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(JMResult error) {

                                    }
                                });
                            }
                        }
                        else {
                            // Cache hit: the row is filled from the stored vCard without a
                            // request.
                            message.setSenderAvatar(vCard.getThumbnailAvatarUrl());
                            message.setSenderName(vCard.getName());
                        }

                        // Every row must get its index, because each notifyAdapterItem call in
                        // this class uses it to find the row.
                        entity.setIndex(i);
                        Date longDate = new Date(message.getTime());
                    }
                }
            }
        }
    }


    /**
     * Handles a new incoming message for this session only: it merges the message, re-sorts, then
     * lets the view react. Messages for other sessions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveMessageEvent event) {
        BaseMessage baseMessage = event.getBaseMessage();
        if (getAttachView() != null && TextUtils.equals(baseMessage.getSession(), getAttachView().session())) {
            Log.d(TAG, String.format("messageWrappers.add %s by ReceiveMessageEvent", baseMessage.getId()));
            addMessageWrapper(MessageMultiEntity.from(baseMessage, getAttachView().getAppContext(), getAttachView().idType()));
            Log.d(TAG, "receive message time -->" + baseMessage.getTime());
            processWrapper();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getAttachView() != null) {
                        getAttachView().onReceiveNewMessage();
                    }
                }
            });
        }
    }

    /**
     * Merges a batch of messages for this session. When the list is not empty, a message is added
     * only if its time is later than that of the wrapper at position 0 and its id is unknown. When
     * the list is empty, any unknown id is added. The sort and a full refresh run once, and only
     * if something was added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflineUpdateMessageEvent event) {
        Log.d(TAG, "OfflineUpdateMessageEvent");
        List<BaseMessage> baseMessages = event.getBaseMessages();
        if (getAttachView() != null && baseMessages != null && baseMessages.size() > 0) {
            boolean isNeedNotify = false;
            for (BaseMessage message : baseMessages) {
                if (message != null && TextUtils.equals(message.getSession(), getAttachView().session())) {
                    if (messageWrappers.size() > 0) {
                        if (messageWrappers.get(0).getBaseMessage().getTime() < message.getTime() && wrapperMap.get(message.getId()) == null) {
                            Log.d(TAG, String.format("messageWrappers.add %s by OfflineUpdateMessageEvent", message.getId()));
                            addMessageWrapper(MessageMultiEntity.from(message, getAttachView().getAppContext(), getAttachView().idType()));
                            isNeedNotify = true;
                        }
                    } else {
                        if (wrapperMap.get(message.getId()) == null) {
                            Log.d(TAG, String.format("messageWrappers.add %s by OfflineUpdateMessageEvent", message.getId()));
                            addMessageWrapper(MessageMultiEntity.from(message, getAttachView().getAppContext(), getAttachView().idType()));
                            isNeedNotify = true;
                        }
                    }
                }
            }
            if (isNeedNotify) {
                processWrapper();
                getAttachView().notifyAdapterChanged();
            }
        }
    }

    /**
     * 当前用户接收到的消息未读状态发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeRecvMessageUnreadEvent event) {
        Log.d(TAG, "ChangeRecvMessageUnreadEvent-->" + event.getItems());
    }

    /**
     * 消息未读数发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeUnreadNumberEvent event) {
        // For each reported id that is in the list, only that row is redrawn. The unread count
        // itself is not kept here.
        if (event != null) {
            Log.d(TAG, "ChangeUnreadNumberEvent");
            if (event.getItems() != null && event.getItems().size() > 0) {
                List<ChangeUnreadNumberEvent.UnreadItem> items = event.getItems();
                for (int i = 0; i < items.size(); i++) {
                    ChangeUnreadNumberEvent.UnreadItem item = items.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getId())) {
                        final MessageMultiEntity entity = wrapperMap.get(item.getId());
                        if (entity != null) {
                            IChattingView attachView = getAttachView();
                            if (attachView != null) {
                                attachView.notifyAdapterItem(entity.getIndex());
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMessageEvent event) {
        // Removes each deleted id from the map, the list and the selection, then re-sorts so the
        // indexes close the gap before one full refresh. Ids that are not in the list are skipped.
        if (event != null && event.getItems() != null && event.getItems().size() > 0) {
            Log.d(TAG, "DeleteMessageEvent-->" + event.getItems().size());
            for (DeleteMessageEvent.Item item : event.getItems()) {
                final MessageMultiEntity entity;
                // Map and list removal share the lock so the two never disagree.
                synchronized (messageWrappers) {
                    entity = wrapperMap.remove(item.getId());
                    if (entity != null && messageWrappers.contains(entity)) {
                        messageWrappers.remove(entity);
                    }
                }
                if (entity != null) {
                    if (selectedMessageWrappers.contains(entity)) {
                        selectedMessageWrappers.remove(entity);
                    }
                }
            }
            processWrapper();
            if (getAttachView() != null) {
                getAttachView().notifyAdapterChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageFileProgressEvent event) {
        // Converts the event's long byte counts into an int progress pair for the row. Progress
        // for the thumbnail of an image or video is ignored, so only the main file drives the bar.
        if (event != null && !TextUtils.isEmpty(event.getId())) {
            final MessageMultiEntity entity = wrapperMap.get(event.getId());
            if (entity != null && entity.getBaseMessage() != null) {
                final BaseMessage message = entity.getBaseMessage();
                if (message instanceof ImageMessage && TextUtils.equals(((ImageMessage) message).getThumbnailFileId(), event
                        .getFileId()) || message instanceof VideoMessage && TextUtils.equals(((VideoMessage) message).getThumbnailFileId(), event
                        .getFileId())) {
                    return;
                }
                int finalMax;
                int finalCurrent;
                // Equal counts mean the transfer is done and are fixed at 100 of 100, which also
                // covers 0 of 0.
                if (event.getTotal() == event.getNow()) {
                    finalMax = 100;
                    finalCurrent = 100;
                } else if (event.getTotal() > Integer.MAX_VALUE) {
                    long l = event.getTotal() / Integer.MAX_VALUE;        //获取第一次的相除结果
                    // l itself exceeds an int only for totals beyond about 4.6e18. In that case
                    // both values are divided by Integer.MAX_VALUE and then by 10.
                    if (l > Integer.MAX_VALUE) {
                        finalMax = (int) (l / 10);
                        finalCurrent = (int) (event.getNow() / Integer.MAX_VALUE / 10);
                    } else {
                        finalMax = (int) (event.getTotal() / l / 10);
                        finalCurrent = (int) (event.getNow() / l / 10);
                    }

                } else {
                    finalMax = (int) event.getTotal();
                    finalCurrent = (int) event.getNow();
                }
                // The finish flag comes from equality after scaling, not from the raw counts.
                final ProgressInfo info = new ProgressInfo(finalCurrent, finalMax, finalCurrent == finalMax);
                // The progress object is stored on the wrapper so the row can read it when
                // redrawn.
                entity.setObj(info);
                if (info.isFinish() && getAttachView() != null && message instanceof FileMessage) {
                    Log.d(TAG, "getAttachView().isViewResumed()-->" + getAttachView().isViewResumed());
                    Log.d(TAG, "((FileMessage) message).getName()-->" + ((FileMessage) message).getName());
                    Log.d(TAG, "((FileMessage) message).getDirection()-->" + ((FileMessage) message).getDirection());
                }
                if (info.isFinish() && message instanceof FileMessage && getAttachView() != null && getAttachView().isViewResumed() && ((FileMessage) message).getDirection() == 0) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IChattingView attachView = getAttachView();
                        if (attachView != null) {
                            attachView.notifyAdapterItem(entity.getIndex());
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds a message this client sent, if it belongs to this session. A wrapper already present
     * under that id is kept as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SentMessageEvent event) {
        BaseMessage baseMessage = event.getBaseMessage();
        if (getAttachView() != null && baseMessage != null && TextUtils.equals(getAttachView().session(), baseMessage
                .getSession())) {
            addMessageWrapper(MessageMultiEntity.from(baseMessage, getAttachView().getAppContext(), getAttachView().idType()));
            processWrapper();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getAttachView() != null) {
                        getAttachView().onSentMessage();
                    }
                }
            });
        }
    }


    /**
     * Copies the new state onto the stored message and redraws its row. Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeMessageStateEvent event) {
        final MessageMultiEntity entity = wrapperMap.get(event.getId());
        if (entity != null) {
            entity.getBaseMessage().setState(event.getState());
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    IChattingView attachView = getAttachView();
                    if (attachView != null) {
                        attachView.notifyAdapterItem(entity.getIndex());
                    }
                }
            });
        }
    }


    /**
     * Applies download or upload state to the stored message according to its type. For images and
     * videos, a matching fileId updates the main file fields and any other fileId updates the
     * thumbnail fields. Messages of other types are not changed, but their row is still redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFileStateEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getId())) {
            Log.d(TAG, "ChangeFileStateEvent-->" + event.getPath());
            final MessageMultiEntity entity = wrapperMap.get(event.getId());
            if (entity != null) {
                BaseMessage message = entity.getBaseMessage();
                if (message instanceof FileMessage) {
                    ((FileMessage) message).setProcess(event.getProcess());
                    ((FileMessage) message).setResult(event.getResult());
                    ((FileMessage) message).setPath(event.getPath());
                    ((FileMessage) message).setUrl(event.getUrl());
                    message.setId(event.getId());
                } else if (message instanceof VideoMessage) {
                    if (TextUtils.equals(event.getFileId(), ((VideoMessage) message).getFileId())) {
                        ((VideoMessage) message).setPath(event.getPath());
                        ((VideoMessage) message).setUrl(event.getUrl());
                        ((VideoMessage) message).setProcess(event.getProcess());
                        ((VideoMessage) message).setResult(event.getResult());
                    } else {
                        ((VideoMessage) message).setThumbnailPath(event.getPath());
                        ((VideoMessage) message).setThumbnailUrl(event.getUrl());
                        ((VideoMessage) message).setThumbnailProcess(event.getProcess());
                        ((VideoMessage) message).setThumbnailResult(event.getResult());
                    }
                    message.setId(event.getId());
                } else if (message instanceof VoiceMessage) {
                    ((VoiceMessage) message).setProcess(event.getProcess());
                    ((VoiceMessage) message).setResult(event.getResult());
                    ((VoiceMessage) message).setPath(event.getPath());
                    ((VoiceMessage) message).setUrl(event.getUrl());
                    message.setId(event.getId());
                } else if (message instanceof ImageMessage) {
                    if (TextUtils.equals(event.getFileId(), ((ImageMessage) message).getFileId())) {
                        ((ImageMessage) message).setProcess(event.getProcess());
                        ((ImageMessage) message).setResult(event.getResult());
                        ((ImageMessage) message).setPath(event.getPath());
                        ((ImageMessage) message).setUrl(event.getUrl());
                    } else {
                        ((ImageMessage) message).setThumbnailProcess(event.getProcess());
                        ((ImageMessage) message).setThumbnailResult(event.getResult());
                        ((ImageMessage) message).setThumbnailPath(event.getPath());
                        ((ImageMessage) message).setThumbnailUrl(event.getUrl());
                    }
                    message.setId(event.getId());
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IChattingView attachView = getAttachView();
                        if (attachView != null) {
                            attachView.notifyAdapterItem(entity.getIndex());
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the message object for an id already in the list and re-sorts, since its time may
     * have moved it. The row at its new index is then redrawn. Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageEvent event) {
        Log.i(TAG, "update message:" + event);
        if (event.getBaseMessage() instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage) event.getBaseMessage();
            Log.i(TAG, "status:" + videoMessage.getResult() + ", path:" + videoMessage.getPath());
        }
        final MessageMultiEntity entity = wrapperMap.get(event.getBaseMessage().getId());
        if (entity != null) {
            entity.setBaseMessage(event.getBaseMessage());
            processWrapper();
            IChattingView attachView = getAttachView();
            if (attachView != null) {
                attachView.notifyAdapterItem(entity.getIndex());
            }
        }
    }


    /**
     * A changed vCard retitles the chat if it belongs to the session jid. It also patches every
     * grouped row of that sender with the thumbnail avatar and name. vCardMap is not updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVCardEvent event) {
        if (getAttachView() != null && event != null && event.getVCard() != null) {
            VCard vCard = event.getVCard();
            if (TextUtils.equals(vCard.getJid(), getAttachView().session())) {
                getAttachView().setTitle(vCard.getName());
            }
            // This local name hides the field: it holds one sender's group, not the whole list.
            List<MessageMultiEntity> messageWrappers = mapForUpdateMessageVcard.get(vCard.getJid());
            if (messageWrappers != null) {
                for (MessageMultiEntity wrapper : messageWrappers) {
                    wrapper.getBaseMessage().setSenderAvatar(vCard.getThumbnailAvatarUrl());
                    wrapper.getBaseMessage().setSenderName(vCard.getName());
                }
                if (messageWrappers.size() > 1) {
                    getAttachView().notifyAdapterChanged();
                } else if (messageWrappers.size() == 1) {
                    getAttachView().notifyAdapterItem(messageWrappers.get(0).getIndex());
                }
            }
        }
    }

    /**
     * When this session's room arrives marked deleted, init re-reads the titles, and the input is
     * hidden in favour of the deleted-room notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateChatRoomEvent event) {
        if (event != null && event.getRoom() != null && getAttachView() != null && event.getRoom().isDeleted()
                && TextUtils.equals(getAttachView().session(), event.getRoom().getId())) {
            Log.d(TAG, "UpdateChatRoomEvent-->" + event.getRoom().getSubject());
            init();
            if (getAttachView() != null) {
                getAttachView().setInputMenuVisibility(View.INVISIBLE);
                getAttachView().setDeleteRoomTipsViewVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The reverse of the deleted case: a live room for this session brings the input back and
     * hides the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateChatRoomEvent event) {
        if (event != null && event.getRoom() != null && getAttachView() != null && !event.getRoom().isDeleted()
                && TextUtils.equals(getAttachView().session(), event.getRoom().getId())) {
            Log.d(TAG, "CreateChatRoomEvent-->" + event.getRoom().getSubject());
            if (getAttachView() != null) {
                getAttachView().setInputMenuVisibility(View.VISIBLE);
                getAttachView().setDeleteRoomTipsViewVisibility(View.GONE);
            }
        }
    }

    /**
     * Deleting this session's room closes the chat screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChatRoomEvent event) {
        if (getAttachView() != null && TextUtils.equals(event.getId(), getAttachView().session())) {
            getAttachView().exitChatting();
        }
    }

    /**
     * Refreshes the title only for presence changes of the session jid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateOnlineStatusEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getAttachView() != null) {
                    OnlineStatus status = event.getStatus();
                    if (TextUtils.equals(status.getJid(), getAttachView().session())) {
                        processOnlineStatus(status);
                    }
                }
            }
        });
    }

    /**
     * Sends a prepared message as it is. No result comes back here; the list only changes when a
     * matching event arrives.
     */
    public void sendBaseMessage(BaseMessage message) {
        JMToolkit.instance().getMessageManager().sendMessage(message);
    }


    /**
     * Only a null text is rejected with a toast; an empty string is still sent. The sender is my
     * jid and the session is the current chat.
     */
    public void sendTextMessage() {
        IChattingView chattingView = getAttachView();
        if (chattingView != null) {
            String messageContent = chattingView.textMessageContent();
            if (messageContent == null) {
                chattingView.errorToastTips("文本消息错误");
                return;
            }
            TextMessage textMessage = new TextMessage();
            textMessage.setContent(messageContent);
            textMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
            textMessage.setSession(chattingView.session());
            JMToolkit.instance().getMessageManager().sendMessage(textMessage);
        }
    }

    /**
     * Sends a custom message of type custom_test_msg whose data is a new random UUID on each call.
     */
    public void sendCustomMessage() {
        IChattingView chattingView = getAttachView();
        if (chattingView != null) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.setType("custom_test_msg");
            customMessage.setData(UUID.randomUUID().toString());
            customMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
            customMessage.setSession(chattingView.session());
            JMToolkit.instance().getMessageManager().sendMessage(customMessage);
        }
    }

    /**
     * Sends nothing, and shows nothing, when the view is gone or the file is missing or empty. The
     * size comes from the file on disk, while the length comes from the caller.
     */
    public void sendVoiceMessage(String path, int length) {
        IChattingView chattingView = getAttachView();
        File file = new File(path);
        if (chattingView != null && file.exists() && file.length() != 0) {
            VoiceMessage message = new VoiceMessage();
            message.setPath(path);
            message.setLength(length);
            message.setSize(file.length());
            message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
            message.setSession(chattingView.session());
            JMToolkit.instance().getMessageManager().sendMessage(message);
        }
    }

    /**
     * Images larger than the image.asFileLimit setting are sent through sendFileMessage instead.
     * The default is 0, so when the setting is absent any image over 0 bytes is sent as a file.
     */
    public void sendImageMessage(String imgPath, String name, long size, int width, int height, boolean isHightQuality) {
        IChattingView chattingView = getAttachView();
        if (chattingView != null) {
            long imageLimit = JMToolkit.instance().getSystemManager()
                    .getGeneralConfig("image.asFileLimit", 0L);
            if (size > imageLimit) {
                sendFileMessage(imgPath, name, size);
            } else {
                ImageMessage imageMessage = new ImageMessage();
                imageMessage.setPath(imgPath);
                imageMessage.setName(name);
                imageMessage.setSize(size);
                imageMessage.setWidth(width);
                imageMessage.setHeight(height);
                imageMessage.setHighQuality(isHightQuality);
                imageMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
                imageMessage.setSession(chattingView.session());
                JMToolkit.instance().getMessageManager().sendMessage(imageMessage);
            }
        }
    }

    public void sendFileMessage(String path, String name, long size) {
        IChattingView chattingView = getAttachView();
        if (chattingView != null) {
            // An empty limit setting means no limit. A value that is not a number makes
            // Long.valueOf throw NumberFormatException.
            String fileLimit = JMToolkit.instance()
                    .getSystemManager()
                    .getUserStringConfig("plugin.eim.virtualFS.offline.maxUploadFileSize", "");
            if (!TextUtils.isEmpty(fileLimit) && size > Long.valueOf(fileLimit)) {
                chattingView.toastTips("发送的文件大小不能大于" + FileUtils.convertSize(Long.valueOf(fileLimit)));
            } else {
                FileMessage fileMessage = new FileMessage();
                fileMessage.setName(name);
                fileMessage.setSize(size);
                fileMessage.setPath(path);
                fileMessage.setSender(JMToolkit.instance().getSystemManager().getMyJid());
                fileMessage.setSession(chattingView.session());
                JMToolkit.instance().getMessageManager().sendMessage(fileMessage);
            }
        }
    }

    /**
     * Uses the same size limit as sendFileMessage, checked against the video size only; the
     * thumbnail size is not counted.
     */
    public void sendVideoMessage(String path, String thumbnailPath, long size, int length, long thumbnailSize, int thumbnailWidth, int
            thumbnailHeight) {
        IChattingView chattingView = getAttachView();
        if (chattingView != null) {
            String fileLimit = JMToolkit.instance()
                    .getSystemManager()
                    .getUserStringConfig("plugin.eim.virtualFS.offline.maxUploadFileSize", "");
            if (!TextUtils.isEmpty(fileLimit) && size > Long.valueOf(fileLimit)) {
                chattingView.toastTips("发送的视频大小不能大于" + FileUtils.convertSize(Long.valueOf(fileLimit)));
            } else {
                VideoMessage message = new VideoMessage();
                message.setLength(length);
                message.setPath(path);
                message.setThumbnailPath(thumbnailPath);
                message.setSize(size);
                message.setSender(JMToolkit.instance().getSystemManager().getMyJid());
                message.setSession(chattingView.session());
                message.setThumbnailSize(thumbnailSize);
                message.setThumbnailWidth(thumbnailWidth);
                message.setThumbnailHeight(thumbnailHeight);
                JMToolkit.instance().getMessageManager().sendMessage(message);
            }
        }
    }

    /**
     * Replaces the queue of ids to forward instead of appending to it. A null or empty call keeps
     * the old queue. The class-level lock is shared with the removal in forwardMessage.
     */
    public void addForwardMessageId(String ... messageId) {
        if (messageId != null && messageId.length > 0) {
            synchronized (ChattingPresenter.class) {
                forwardMessageIds.clear();
                forwardMessageIds.addAll(Arrays.asList(messageId));
            }
        }
    }

    /**
     * Forwards the queued ids one at a time to all given sessions. Each success removes the head
     * and reuses the same callback for the next id, so a single toast appears after the last one.
     * The first error stops the chain and leaves the remaining ids queued. An empty queue does
     * nothing.
     */
    public void forwardMessage(final String ... sessions) {
        if (forwardMessageIds.size() != 0) {
            String messageId = forwardMessageIds.get(0);
            JMToolkit.instance().getMessageManager().forwardMessage(messageId, Arrays.asList(sessions), new IJMCallback<Void, JMResult>() {
                @Override
                public void onSuccess(Void result) {
                    synchronized (ChattingPresenter.class) {
                        forwardMessageIds.remove(0);
                    }
                    if (forwardMessageIds.size() > 0) {
                        String messageId = forwardMessageIds.get(0);
                        JMToolkit.instance().getMessageManager().forwardMessage(messageId, Arrays.asList(sessions), this);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getAttachView() != null) {
                                    getAttachView().toastTips("转发成功");
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(JMResult error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getAttachView() != null) {
                                getAttachView().toastTips("转发失败");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Marks the whole session as read, without a callback.
     */
    public void readMessage() {
        if (getAttachView() != null) {
            JMToolkit.instance().getMessageManager().readMessages(getAttachView().session(), null);
        }
    }

    /**
     * Marks the voice message as played, only while a view is attached.
     */
    public void readVoiceMessage(String messageId) {
        IChattingView attachView = getAttachView();
        if (attachView != null) {
            JMToolkit.instance().getMessageManager().setVoiceMessagePlayed(messageId);
        }
    }

    /**
     * Only asks the toolkit to delete. The list itself changes when DeleteMessageEvent arrives.
     */
    public void deleteMessages(String ... messageIds) {
        if (getAttachView() != null) {
            JMToolkit.instance().getMessageManager().deleteMessages(getAttachView().session(), messageIds);
        }
    }

    /**
     * Empty ids are ignored.
     */
    public void resendMessage(String messageId) {
        if (getAttachView() != null && !TextUtils.isEmpty(messageId)) {
            JMToolkit.instance().getMessageManager().resendMessage(messageId);
        }
    }

    /**
     * Returns the live list, not a copy. DeleteMessageEvent also removes entries from it.
     */
    public List<MessageMultiEntity> getSelectedMessageWrappers() {
        return selectedMessageWrappers;
    }

    /**
     * Live list that forwardMessage consumes from the front.
     */
    public List<String> getForwardMessageIds() {
        return forwardMessageIds;
    }

    /**
     * Live map, also read and written by the event handlers.
     */
    public Map<String, MessageMultiEntity> getWrapperMap() {
        return wrapperMap;
    }

    /**
     * Live list that processWrapper re-sorts and that addMessageWrapper and delete events change
     * under the messageWrappers lock.
     */
    public List<MessageMultiEntity> getMessageWrappers() {
        return messageWrappers;
    }

    public int getJidType(String jid) {
        return JMToolkit.instance().getSystemManager().getJidType(jid);
    }

    /**
     * True while the VoIP toolkit reports a current call.
     */
    public boolean isOnCall() {
        return JMVoIPToolkit.instance().getSipCallManager().getCurrentCall() != null;
    }


    // 获取会话的账号类型，首次获取后缓存
    public int getSessionIdType() {
        // -1 marks the value as not yet fetched. With no view attached, -1 is returned unchanged.
        if (getAttachView() != null && jidType == -1) {
            jidType = JMToolkit.instance().getSystemManager().getJidType(getAttachView().session());
        }
        return jidType;
    }


    public void onAvatarLongClick(MessageMultiEntity wrapper) {
        if (getAttachView() != null && wrapper.getBaseMessage() != null && !TextUtils.isEmpty(wrapper.getBaseMessage().getSenderName())) {

        }
    }

    /**
     * Inserted text and replaced text of the latest edit. The watcher's first two callbacks fill
     * them, and afterTextChanged reads and clears them.
     */
    private CharSequence mSubStrNew;
    private CharSequence mSubStrOld;
    /**
     * Start position of the latest edit; -1 until the first edit.
     */
    private int mSubStrStartIdx = -1;
    /**
     * Detects @ mentions through the three TextWatcher callbacks, which run in the order before,
     * on, after for each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records where the edit starts and the text about to be replaced.
            mSubStrStartIdx = start;
            mSubStrOld = s.subSequence(start, start + count);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the newly inserted text.
            mSubStrNew = s.subSequence(start, start + count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            CharSequence subSequence = mSubStrNew;
            //输入单个@时跳转选择@成员
            if (!TextUtils.isEmpty(subSequence) && subSequence.length() == 1 && '@' == subSequence.charAt(0)) {
                if (getAttachView() != null) {
                    getAttachView().gotoAtMemberAndSelect();
                }
            }
            // Cleared so a later edit that inserts nothing cannot see this value again.
            mSubStrNew = null;

            subSequence = mSubStrOld;
            //删除@名字后的分隔符时，向前查找对应的@
            if (!TextUtils.isEmpty(subSequence) && subSequence.length() == 1 && '\u2005' == subSequence.charAt(0) && null != s) {
                // Position of the deleted separator. For hi @Bob followed by the separator at
                // index 7, the scan below runs from 6 downwards and stops at the @ at index 3.
                int startIdx = mSubStrStartIdx + 1 - 1;
                int atIdx = -1;
                if (startIdx > 0) {
                    for (int i = startIdx - 1; i >= 0; i--) {
                        if ('@' == s.charAt(i)) {
                            atIdx = i;
                            break;
                        }
                    }
                }

                if (atIdx != -1 && startIdx - atIdx > 2 && getAttachView() != null) {

                }
            }
            // Cleared for the same reason as mSubStrNew.
            mSubStrOld = null;
        }
    };

    public void handleFunctionMessageClick(String appId, String Url) {
        if (getAttachView() != null) {
        }
    }

    /**
     * 消息重新编辑
     */
    public void handleReEditMessage(TextMessage message) {
        // The text goes back into the input, then the original message is deleted. Without a view,
        // the delete call does nothing either.
        IChattingView attachView = getAttachView();
        if (attachView != null) {
            attachView.setInputMenuEditText(message.getContent());
        }
        //内容放回输入框后删除原消息
        deleteMessages(message.getId());
    }

    public void handleTextLinkClick(String content, String url) {
    }

    private List<String> getMenuItems(Integer[] items) {
        assert getAttachView() != null;
        return new LinkedList<>();
    }


    private void openWebApp(Context context, String jid, String webUrl) {

        // Fetches the web app's info for the given jid. Failures are only logged.
        JMToolkit.instance().getWebAppManager().getWebAppInfo(jid, new IJMCallback<WebAppInfo, JMResult>() {
            @Override
            public void onSuccess(WebAppInfo result) {
            }

            @Override
            public void onError(JMResult error) {
                Log.e(TAG, "getWebAppInfo ERROR:" + error);
            }
        });
    }

    /**
     * First resolves the session-specific URL of the extension app, then passes it to openWebApp.
     * Failures are only logged.
     */
    public void handleExtWebAppClick(final WebAppExt webAppExt) {
        final IChattingView attachView = getAttachView();
        if (attachView != null) {
            JMToolkit.instance().getWebAppManager().getWebAppSessionExtUrl(webAppExt.getJid(), attachView.session(),
                    new IJMCallback<String, JMResult>() {
                        @Override
                        public void onSuccess(String webUrl) {
                            openWebApp(attachView.getAppContext(), webAppExt.getJid(), webUrl);
                        }

                        @Override
                        public void onError(JMResult error) {
                            Log.e(TAG, "getWebAppSessionExtUrl ERROR:" + error);
                        }
                    });
        }
    }

    /**
     * Returns the single watcher instance, so the view can attach it and later remove the same
     * object.
     */
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }
}

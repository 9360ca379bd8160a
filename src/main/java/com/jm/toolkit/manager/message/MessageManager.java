/*
 * Bridges Java messaging calls to native code and turns native events back into posted events.
 * Each request method serializes its arguments with fastjson, registers a result handler with
 * ResponseUtils to get a numeric callback id, and passes the JSON (or a bare id string) plus that
 * id to a native method; the native int return is handed straight back to the caller. Replies
 * arrive through adapter callbacks that unwrap the parsed reply type into the caller's type, such
 * as LoadMessagesResult into a list of messages. Unsolicited native events reach eleven
 * JNICallback fields: initialize registers them with CallbacksManager and hands their ids to
 * native setters, each parses its JSON and posts an event through JMToolkit, and shutdown
 * unregisters the same eleven objects.
 */
package com.jm.toolkit.manager.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.JMErrorCode;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.Log;
import com.jm.toolkit.callbacks.CallbacksManager;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.callbacks.JNICallback;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.GetAtMessageContainer;
import com.jm.toolkit.manager.message.entity.LoadMessagesResult;
import com.jm.toolkit.manager.message.entity.MessageContainer;
import com.jm.toolkit.manager.message.event.ChangeFileStateEvent;
import com.jm.toolkit.manager.message.event.ChangeMessageStateEvent;
import com.jm.toolkit.manager.message.event.ChangeRecvMessageUnreadEvent;
import com.jm.toolkit.manager.message.event.ChangeUnreadNumberEvent;
import com.jm.toolkit.manager.message.event.DeleteMessageEvent;
import com.jm.toolkit.manager.message.event.OfflineUpdateMessageEvent;
import com.jm.toolkit.manager.message.event.ReceiveMessageEvent;
import com.jm.toolkit.manager.message.event.SentMessageEvent;
import com.jm.toolkit.manager.message.event.SynchronizeMessageEvent;
import com.jm.toolkit.manager.message.event.UpdateMessageEvent;
import com.jm.toolkit.manager.message.event.UpdateMessageFileProgressEvent;
import com.jm.toolkit.manager.message.param.CancelDownloadMessageParam;
import com.jm.toolkit.manager.message.param.DeleteMessagesParam;
import com.jm.toolkit.manager.message.param.DownloadMessageFileParam;
import com.jm.toolkit.manager.message.param.ForwardMessageParam;
import com.jm.toolkit.manager.message.param.LoadBacklogMessageParam;
import com.jm.toolkit.manager.message.param.LoadMessageExtendParam;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.jm.toolkit.manager.message.param.RecallMessagesParam;
import com.jm.toolkit.utils.ResponseUtils;
import com.jm.toolkit.utils.StringResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-request state; the only shared state is the eleven listener fields, whose object
 * identity links initialize, the native listener setters and shutdown.
 */
public class MessageManager {

    /**
     * Log tag used by every log line in this class, including the ones inside the anonymous
     * callbacks.
     */
    private static String TAG = "MessageManager";

    /**
     * For each listener, registerCallback returns an int id and the matching JNIset...Listener
     * call gives that id to native code, so a native event can be routed back to that listener's
     * onEvent. Native events cannot reach these listeners until this has run.
     */
    public void initialize() {

        CallbacksManager createManager = CallbacksManager.instance();
        int reveiveMessageListenerID = createManager.registerCallback(receiveMessageListener);
        JNIsetReceiveMessageListener(reveiveMessageListenerID);

        // The receive-listener id variable is reused here; its earlier value was already handed to
        // native before being overwritten, so each setter still gets its own listener's id.
        reveiveMessageListenerID = createManager.registerCallback(offlineUpdateMessageListener);
        JNIsetOfflineUpdateMessageListener(reveiveMessageListenerID);


        int delMessageListenerID = createManager.registerCallback(deleteMessageListener);
        JNIsetDeleteMessageListener(delMessageListenerID);

        int sentMessageListenerID = createManager.registerCallback(sentMessageListener);
        JNIsetSendMessageListener(sentMessageListenerID);

        int updateMessageListenerID = createManager.registerCallback(updateMessageListener);
        JNIsetUpdateMessageListener(updateMessageListenerID);

        int fileProgressListenerID = createManager.registerCallback(fileProgressListener);
        JNIsetFileProgressListener(fileProgressListenerID);


        int fileStateListenerID = createManager.registerCallback(fileStateListener);
        JNIsetFileStateListener(fileStateListenerID);

        int messageStateListenerID = createManager.registerCallback(messageStateListener);
        JNIsetMessageStateListener(messageStateListenerID);

        int sendUnreadListenerID = createManager.registerCallback(sendUnreadListener);
        JNIsetMessageUnreadNumberListener(sendUnreadListenerID);

        int recvUnreadListenerID = createManager.registerCallback(recvUnreadListener);
        JNIsetRecvMessageUnreadNumberListener(recvUnreadListenerID);


        int synchronizeMessageListenerID = createManager.registerCallback(synchronizeMessageListener);
        JNIsetSynchronizeMessageListener(synchronizeMessageListenerID);
    }

    /**
     * Unregisters, by reference, the same eleven listener objects that initialize registered. No
     * native call is made here, so the ids given to the native setters are not withdrawn by this
     * method.
     */
    public void shutdown() {
        CallbacksManager manager = CallbacksManager.instance();
        manager.unregisterCallback(receiveMessageListener);
        manager.unregisterCallback(deleteMessageListener);
        manager.unregisterCallback(sentMessageListener);
        manager.unregisterCallback(updateMessageListener);
        manager.unregisterCallback(fileProgressListener);
        manager.unregisterCallback(fileStateListener);
        manager.unregisterCallback(messageStateListener);
        manager.unregisterCallback(sendUnreadListener);
        manager.unregisterCallback(recvUnreadListener);
        manager.unregisterCallback(offlineUpdateMessageListener);
        manager.unregisterCallback(synchronizeMessageListener);
    }

    //region Send message

    /**
     * 发送消息
     *
     * @param message
     */
    public int sendMessage(BaseMessage message) {
        // The container's type is taken from the message itself and the header carries only the
        // message's session; no other header field is set here.
        MessageContainer messageContainer = new MessageContainer();
        messageContainer.setMessageType(message);
        MessageContainer.MessageHeader header = new MessageContainer.MessageHeader();
        header.setSession(message.getSession());
        messageContainer.setHead(header);
        // content holds the message's own JSON as a string, so once the container is serialized
        // the message travels as JSON text nested inside the outer JSON.
        messageContainer.setContent(JSON.toJSONString(message));
        String json = JSON.toJSONString(messageContainer);
        Log.d(TAG, "send " + message.getClass().getSimpleName());
        // No result handler is registered for a send; the native int return is the only direct
        // result, and the later outcome surfaces through the sent and update listeners when native
        // fires them.
        return JNIsendMessage(json);
    }
    //endregion

    //region Read messages

    /**
     * 设置消息已读
     *
     * @param sessionId
     * @param callback
     */
    public int readMessages(String sessionId, IJMCallback<Void, JMResult> callback) {
        // The handler is registered under the name "processedMessage" before the native call
        // because the id it returns is the only link between the native reply and this callback.
        int callbackId = ResponseUtils.addCallbackHandler("processedMessage", callback);
        return JNIreadMessages(sessionId, callbackId);
    }

    public int resendMessage(String messageId) {
        // Fire-and-forget: the bare id goes to native with no callback id, so the int return is
        // all the caller receives.
        return JNIresendMessage(messageId);
    }

    public int setVoiceMessagePlayed(String messageId) {
        // Same pattern as resendMessage: only the message id is passed and no reply handler is
        // registered.
        return JNIsetVoiceMessagePlayed(messageId);
    }
    //endregion

    //region Synchronize

    /**
     * 同步消息
     *
     * @param sessionId 会话
     * @param callback  结果回调
     */
    public int syncMessages(String sessionId, IJMCallback<Void, JMResult> callback) {
        // Registers under "syncMessages" and passes the session id as a plain string rather than
        // JSON.
        int callbackId = ResponseUtils.addCallbackHandler("syncMessages", callback);
        return JNIsyncMessages(sessionId, callbackId);
    }
    //endregion

    //region Delete message

    public int deleteMessage(String messageID,String sessionId) {

        // Builds a one-item param so native receives the same JSON shape as a batch delete, e.g.
        // one item holding messageID and sessionId.
        DeleteMessagesParam param = new DeleteMessagesParam();
        DeleteMessagesParam.Item item = new DeleteMessagesParam.Item(messageID,sessionId);
        List<DeleteMessagesParam.Item> items = new ArrayList<DeleteMessagesParam.Item>();
        items.add(item);
        param.setItems(items);

        // This internal handler only logs, so the caller learns nothing of the outcome beyond the
        // returned int.
        int callbackId = ResponseUtils.addCallbackHandler("deleteMessage", new IJMCallback<Void, JMResult>() {


            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "deleteMessage onSuccess");
            }

            @Override
            public void onError(JMResult jmResult) {
                Log.d(TAG, "deleteMessage onError");
            }
        });
        return JNIdeleteMessage(JSON.toJSONString(param), callbackId);
    }

    /**
     * 删除消息
     *
     * @param messageIds   消息ID列表
     * @param sessionId 会话ID
     */
    public int deleteMessages(String sessionId, String... messageIds) {
        // Null or empty ids return 0 straight away, without registering a handler or calling
        // native.
        if (messageIds == null || messageIds.length == 0) {
            return 0;
        }
        DeleteMessagesParam param = new DeleteMessagesParam();
        List<DeleteMessagesParam.Item> items = new ArrayList<DeleteMessagesParam.Item>();
        // Every id is paired with the same sessionId; ids "a" and "b" give two items, each
        // carrying that one session.
        for (String messageId : messageIds) {
            DeleteMessagesParam.Item item = new DeleteMessagesParam.Item(messageId,sessionId);
            items.add(item);
        }
        param.setItems(items);
        // Like the single-id overload, the reply is only logged and never reaches the caller.
        int callbackId = ResponseUtils.addCallbackHandler("deleteMessage", new IJMCallback<Void, JMResult>() {

            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "deleteMessage onSuccess");
            }

            @Override
            public void onError(JMResult jmResult) {
                Log.d(TAG, "deleteMessage onError");
            }
        });
        return JNIdeleteMessage(JSON.toJSONString(param), callbackId);
    }

    /**
     * 删除消息
     * @param messageIds 消息ID list
     * @param session 消息所属的会话
     * @param callback
     */
    public int deleteMessage(List<String> messageIds, String session, final IJMCallback<Void, JMResult> callback) {

        // Items are appended to the list the param already holds through getItems, rather than a
        // new list being set; messageIds must not be null because the loop dereferences it.
        DeleteMessagesParam param = new DeleteMessagesParam();
        for (String id : messageIds) {
            DeleteMessagesParam.Item item = new DeleteMessagesParam.Item(id,session);
            param.getItems().add(item);

        }
        return deleteMessage(param, callback);
    }

    /**
     * 删除消息
     * @param param
     * @param callback
     */
    public int deleteMessage(DeleteMessagesParam param, IJMCallback<Void, JMResult> callback) {

        // The delete overloads in this class all end in JNIdeleteMessage with a serialized
        // DeleteMessagesParam; only this one and the list overload forward the reply to a caller's
        // callback.
        int callbackId = ResponseUtils.addCallbackHandler("deleteMessage", callback);
        return JNIdeleteMessage(JSON.toJSONString(param), callbackId);
    }
    //endregion

    //region Recall message

    /**
     * 撤回消息
     *
     * @param messageIds   消息ID列表
     * @param sessionId 会话ID
     * @param callback  结果回调
     */
    public int recallMessage(List<String> messageIds, String sessionId, IJMCallback<Void, JMResult> callback) {

        // Mirrors the list delete: each id becomes an item with the shared sessionId, appended to
        // the param's existing list, and messageIds must not be null.
        RecallMessagesParam param = new RecallMessagesParam();
        for (String mId : messageIds) {
            RecallMessagesParam.Item item = new RecallMessagesParam.Item(mId,sessionId);
            param.getItems().add(item);
        }
        return recallMessage(param, callback);
    }

    public int recallMessage(RecallMessagesParam param, IJMCallback<Void, JMResult> callback) {

        // Registered under "recallMessage" before the native call so the returned id can be passed
        // with the param JSON.
        int callbackId = ResponseUtils.addCallbackHandler("recallMessage", callback);

        return JNIrecallMessage(JSON.toJSONString(param), callbackId);
    }
    //endregion

    //region Get message
    public int loadMessages(LoadMessageParam param,final IJMCallback<List<BaseMessage>, JMResult> callback) {

        // The reply is parsed as LoadMessagesResult and only its message list is passed on;
        // callback must not be null, as it is called without a check on both paths.
        int callbackId = ResponseUtils.addCallbackHandler("loadMessages", LoadMessagesResult.class, new IJMCallback<LoadMessagesResult, JMResult>() {

            @Override
            public void onSuccess(LoadMessagesResult loadMessagesResult) {
                callback.onSuccess(loadMessagesResult.getMessages());
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        // The param is serialized after the handler is registered; the order matters only in that
        // the callback id must exist before JNILoadMessage is called.
        String jsonString = JSON.toJSONString(param);
        return JNILoadMessage(jsonString, callbackId);
    }

    public int loadMessagesExtend(LoadMessageExtendParam param,final IJMCallback<List<BaseMessage>, JMResult> callback) {
        // Same adapter as loadMessages, registered under its own name "loadMessagesExtend" and
        // sent to JNILoadMessageExtend; callback must not be null.
        int callbackId = ResponseUtils.addCallbackHandler("loadMessagesExtend", LoadMessagesResult.class, new IJMCallback<LoadMessagesResult, JMResult>() {

            @Override
            public void onSuccess(LoadMessagesResult loadMessagesResult) {
                callback.onSuccess(loadMessagesResult.getMessages());
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        String jsonString = JSON.toJSONString(param);
        return JNILoadMessageExtend(jsonString, callbackId);
    }

    public int loadBacklogMessage(final LoadBacklogMessageParam param, final IJMCallback<List<BaseMessage>, JMResult> callback) {
        // Same adapter again for backlog loading; only the handler name and native entry point
        // differ, and callback must not be null.
        int callbackId = ResponseUtils.addCallbackHandler("loadBacklogMessage", LoadMessagesResult.class, new IJMCallback<LoadMessagesResult, JMResult>() {

            @Override
            public void onSuccess(LoadMessagesResult loadMessagesResult) {
                callback.onSuccess(loadMessagesResult.getMessages());
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        String jsonString = JSON.toJSONString(param);
        return JNILoadBackLogMessage(jsonString, callbackId);
    }

    public int getMessageById(String messageId, final IJMCallback<BaseMessage, JMResult> callback) {
        // The reply is parsed as a MessageContainer and turned into a concrete message through
        // toMessage before reaching the caller, the same conversion the receive listener uses.
        int callbackId = ResponseUtils.addCallbackHandler("getMessageById", MessageContainer.class, new IJMCallback<MessageContainer, JMResult>() {
            @Override
            public void onSuccess(MessageContainer messageContainer) {
                callback.onSuccess(messageContainer.toMessage());
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        return JNIgetMessageById(messageId, callbackId);
    }

    //endregion

    public int loadAtMessage(String sessionId, final IJMCallback<List<BaseMessage>, JMResult> callback) {
        // The reply is parsed as GetAtMessageContainer and only its message list is forwarded; the
        // session id goes to native as a plain string.
        int callbackId = ResponseUtils.addCallbackHandler("loadAtMessage", GetAtMessageContainer.class, new IJMCallback<GetAtMessageContainer, JMResult>() {
            @Override
            public void onSuccess(GetAtMessageContainer getAtMessageContainer) {
                callback.onSuccess(getAtMessageContainer.getMessages());
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        return JNILoadAtMessage(sessionId, callbackId);
    }

    public int isAtMessage(String messageId, final IJMCallback<Boolean, JMResult> callback) {
        // The native answer arrives as a StringResult holding text, not a boolean.
        int callbackId = ResponseUtils.addCallbackHandler("isAtMessage", StringResult.class, new IJMCallback<StringResult, JMResult>() {
            @Override
            public void onSuccess(StringResult aBoolean) {
                try {
                    // Boolean.valueOf(String) yields true only for "true" in any letter case; "1",
                    // "yes" or a null value all give false.
                    Boolean b = Boolean.valueOf(aBoolean.getValue());
                    callback.onSuccess(b);

                } catch (Exception ex) {
                    // An exception while reading the value, such as a null StringResult, is
                    // reported as success with false, so onError is reached only when native
                    // reports an error.
                    callback.onSuccess(false);
                    Log.d(TAG, "isAtMessage --> " + ex.getMessage());
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                callback.onError(jmResult);
            }
        });
        return JNIIsAtMessage(messageId, callbackId);
    }

    //region File message

    //下载文件

    /**
     * 下载文件消息
     *
     * @param messageId 消息ID
     * @param fileId    文件ID
     * @param localPath 下载文件的本地路径
     * @param callback  回调
     */
    public int downloadMessageFile(String messageId, String fileId, String localPath, final IJMCallback<Void, JMResult> callback) {
        // Unlike the load methods, this adapter tolerates a null callback; the JMResult delivered
        // on success is dropped and the caller receives null.
        int callbackId = ResponseUtils.addCallbackHandler("downloadMessageFile", JMResult.class, new IJMCallback<JMResult, JMResult>() {
            @Override
            public void onSuccess(JMResult jmResult) {
                if(callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                if(callback != null){
                    callback.onError(jmResult);
                }
            }
        });

        // The param carries the message id, file id and target local path; it is built after the
        // handler so the native call gets both the JSON and the callback id.
        DownloadMessageFileParam param = new DownloadMessageFileParam();
        param.setFileId(fileId);
        param.setId(messageId);
        param.setPath(localPath);
        return JNIdownloadFileMessage(JSON.toJSONString(param), callbackId);
    }

    public int cancelMessageFileTransfer(String messageId, String fileId, final IJMCallback<Void, JMResult> callback) {

        // Only the message id and file id identify the transfer to cancel; no path is sent.
        CancelDownloadMessageParam param = new CancelDownloadMessageParam();
        param.setId(messageId);
        param.setFileId(fileId);

        // Uses the same null-tolerant adapter shape as downloadMessageFile, including the handler
        // name "downloadMessageFile".
        int callbackId = ResponseUtils.addCallbackHandler("downloadMessageFile", JMResult.class, new IJMCallback<JMResult, JMResult>() {
            @Override
            public void onSuccess(JMResult jmResult) {
                if(callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                if(callback != null){
                    callback.onError(jmResult);
                }
            }
        });

        return JNIcancelMessageFileTransfer(JSON.toJSONString(param), callbackId);
    }
    //endregion

    //region Native callback
    private JNICallback receiveMessageListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {
                MessageContainer messageContainer = JSON.parseObject(s, MessageContainer.class);
                BaseMessage baseMessage = messageContainer.toMessage();
                // The instanceof test fails only when toMessage returned null, in which case the
                // failure is logged and nothing is posted.
                if (baseMessage instanceof BaseMessage) {
                    ReceiveMessageEvent event = new ReceiveMessageEvent(baseMessage);
                    JMToolkit.instance().postEvent(event);

                } else {
                    Log.e(TAG, "handle receive message event failed.can not convert to message");
                }

            } catch (Exception ex) {
                // Any parse, conversion or posting exception is logged and the event is dropped;
                // native receives no indication of the failure.
                Log.e(TAG, "handle receive message event failed:" + ex);
            }
        }
    };


    /**
     * Receives a JSON array of containers gathered while offline and posts them as one
     * OfflineUpdateMessageEvent.
     */
    private JNICallback offlineUpdateMessageListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {
                List<MessageContainer> messageContainers = JSON.parseArray(s, MessageContainer.class);
                // A null or empty array posts nothing, so subscribers never see an empty batch.
                if(messageContainers != null && messageContainers.size() > 0){
                    List<BaseMessage> items = new ArrayList<>();
                    // The try encloses the whole loop, so one container that throws during
                    // conversion drops the entire batch instead of skipping just that entry.
                    for (MessageContainer mc:messageContainers){
                        BaseMessage message = mc.toMessage();
                        items.add(message);
                    }

                    OfflineUpdateMessageEvent event = new OfflineUpdateMessageEvent(items);
                    JMToolkit.instance().postEvent(event);
                }
            } catch (Exception ex) {
                Log.e(TAG, "handle receive message event failed:" + ex);
            }
        }
    };

    /**
     * The native JSON is parsed directly into the event class and posted without any conversion
     * step.
     */
    private JNICallback deleteMessageListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {
                DeleteMessageEvent event = JSON.parseObject(s, DeleteMessageEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception ex) {
                Log.e(TAG, "handle delete message event failed:" + ex);
            }
        }
    };

    /**
     * Converts through toMessage like the receive listener, but without a null check, so the event
     * is built with whatever toMessage returns.
     */
    private JNICallback sentMessageListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {
                Log.d(TAG , "sentMessageListener onEvent");
                MessageContainer messageContainer = JSON.parseObject(s, MessageContainer.class);
                SentMessageEvent event = new SentMessageEvent(messageContainer.toMessage());
                JMToolkit.instance().postEvent(event);

            } catch (Exception ex) {
                Log.e(TAG, "handle send message event failed:" + ex);
            }
        }
    };

    /**
     * Same shape as the sent listener, producing an UpdateMessageEvent; registered through
     * JNIsetUpdateMessageListener in initialize.
     */
    private JNICallback updateMessageListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {
                Log.d(TAG , "updateMessageListener onEvent");
                MessageContainer messageContainer = JSON.parseObject(s, MessageContainer.class);
                UpdateMessageEvent event = new UpdateMessageEvent(messageContainer.toMessage());
                JMToolkit.instance().postEvent(event);

            } catch (Exception ex) {
                Log.e(TAG, "handle update message event failed:" + ex);
            }

        }
    };

    /**
     * Progress JSON is parsed straight into UpdateMessageFileProgressEvent and posted as is.
     */
    private JNICallback fileProgressListener = new JNICallback() {
        @Override
        public void onEvent(String s) {
            try {

                UpdateMessageFileProgressEvent event = JSON.parseObject(s, UpdateMessageFileProgressEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception ex) {
                Log.e(TAG, "handle file progress event failed:" + ex);
            }
        }
    };

    /**
     * Wired to JNIsetMessageStateListener; the JSON maps directly onto ChangeMessageStateEvent.
     */
    private JNICallback messageStateListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                ChangeMessageStateEvent event = JSON.parseObject(json, ChangeMessageStateEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception ex) {
                Log.e(TAG, "handle message progress event failed:" + ex);
            }
        }
    };

    /**
     * Wired to JNIsetFileStateListener; the JSON maps directly onto ChangeFileStateEvent.
     */
    private JNICallback fileStateListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                ChangeFileStateEvent event = JSON.parseObject(json, ChangeFileStateEvent.class);
                JMToolkit.instance().postEvent(event);

            } catch (Exception ex) {
                Log.e(TAG, "handle file state failed:" + ex);
            }
        }
    };

    /**
     * Unlike the other listeners, it logs the full incoming JSON, at error level, before parsing
     * it.
     */
    private JNICallback synchronizeMessageListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                Log.e(TAG, "synchronizeMessageListener:" + json);
                SynchronizeMessageEvent event = JSON.parseObject(json, SynchronizeMessageEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception ex) {
                Log.e(TAG, "handle synchronizeMessage failed:" + ex);
            }
        }
    };

    /**
     * Wired to JNIsetMessageUnreadNumberListener and posts ChangeUnreadNumberEvent, the unread
     * count for sent messages, separate from the receive-side listener below.
     */
    private JNICallback sendUnreadListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                ChangeUnreadNumberEvent event = JSON.parseObject(json, ChangeUnreadNumberEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception ex) {
                Log.e(TAG, "handle send unread failed:" + ex);
            }
        }
    };

    /**
     * Wired to JNIsetRecvMessageUnreadNumberListener and posts ChangeRecvMessageUnreadEvent.
     */
    private JNICallback recvUnreadListener = new JNICallback() {
        @Override
        public void onEvent(String json) {
            try {
                ChangeRecvMessageUnreadEvent event = JSON.parseObject(json, ChangeRecvMessageUnreadEvent.class);
                JMToolkit.instance().postEvent(event);
            } catch (Exception ex) {
                Log.e(TAG, "handle receive unread failed:" + ex);
            }
        }
    };

    //endregion




    //region Native inter
    native int JNIsendMessage(String sendMessageParam);

    /**
     * Request natives take a JSON string or a bare id plus, where present, the callback id from
     * ResponseUtils; the public wrappers return their int result unchanged.
     */
    native int JNIresendMessage(String messageId);

    native int JNIsetVoiceMessagePlayed(String messageId);

    native int JNIreadMessages(String messageId, int callbackId);

    native int JNIsyncMessages(String session, int callbackId);

    native int JNIdeleteMessage(String message, int callbackId);

    native int JNIrecallMessage(String messageId, int callbackId);

    native int JNILoadMessage(String messageId, int callbackId);

    native int JNILoadBackLogMessage(String messageId, int callbackId);

    native int JNILoadAtMessage(String messageId, int callbackId);

    native int JNIIsAtMessage(String messageId, int callbackId);
    native int JNILoadMessageExtend(String param, int callbackId);


    native int JNIdownloadFileMessage(String file, int callbackId);

    native int JNIcancelMessageFileTransfer(String file, int callbackId);

    /**
     * The listener setters take ids from CallbacksManager.registerCallback, not from
     * ResponseUtils, so the two id spaces must not be mixed.
     */
    native int JNIsetReceiveMessageListener(int callbackId);

    native int JNIsetSendMessageListener(int callbackId);

    native int JNIsetDeleteMessageListener(int callbackId);

    native int JNIsetFileProgressListener(int callbackId);

    native int JNIsetMessageStateListener(int callbackId);

    native int JNIsetFileStateListener(int callbackId);

    native int JNIsetMessageUnreadNumberListener(int callbackId);

    native int JNIsetRecvMessageUnreadNumberListener(int callbackId);

    native int JNIgetMessageById(String messageId, int callbackId);

    native int JNIsetSynchronizeMessageListener(int callbackId);

    native int JNIsetUpdateMessageListener(int callbackId);

    native int JNIsetOfflineUpdateMessageListener(int callbackId);

    native int JNIForwardMessage(String res, int callbackId);

    native int JNIGetMessageUnReadUrl(String messageId, int callbackId);

    native int JNIGetMessageOnlinePreviewURL(String messageId, String fileId, String fileName, int callbackId);

    public native int JNIgetPublicAccountLatestNewsMessages(int callbackId);

    public native int JNIgetTodoMessageCount(String sessionId,int callbackId);
    //endregion


    public int forwardMessage(String messageId,List<String> sessions, IJMCallback<Void, JMResult> callback) {

        // The message id is logged before validation, so rejected calls are also logged.
        Log.d(TAG , "forwardMessage-->" + messageId);

        // An empty message id or a null or empty session list returns ERR_ARG's value at once; no
        // handler is registered and callback is never invoked in that case.
        if(TextUtils.isEmpty(messageId)){
            return JMErrorCode.ERR_ARG.getValue();
        }
        if(sessions == null || sessions.size() == 0){
            return JMErrorCode.ERR_ARG.getValue();
        }

        ForwardMessageParam param = new ForwardMessageParam();
        param.setMessageId(messageId);
        param.setSessions(sessions);

        // Null-tolerant adapter: the JMResult reply is logged and then dropped, and the caller
        // receives null on success.
        int callbackId = ResponseUtils.addCallbackHandler("forwardMessage", JMResult.class, new IJMCallback<JMResult, JMResult>() {
            @Override
            public void onSuccess(JMResult jmResult) {
                Log.d(TAG , "forwardMessage onSuccess --> " + jmResult);
                if(callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                if(callback != null){
                    callback.onError(jmResult);
                }
            }
        });
        return JNIForwardMessage(JSON.toJSONString(param), callbackId);
    }

    /**
     * 获取未读列表
     * @param messageId
     * @param callback
     */
    public int getMessageUnReadUrl(String messageId,IJMCallback<String, JMResult> callback) {
        // The reply is parsed as StringResult and only its value string is passed on; a null
        // callback is tolerated on both paths.
        int callbackId = ResponseUtils.addCallbackHandler("getMessageUnReadUrl", StringResult.class, new IJMCallback<StringResult, JMResult>() {

            @Override
            public void onSuccess(StringResult jmResult) {
                Log.d(TAG , "getMessageUnReadUrl onSuccess --> " + jmResult);
                if(callback != null){
                    callback.onSuccess(jmResult.getValue());
                }
            }

            @Override
            public void onError(JMResult jmResult) {
                if(callback != null){
                    callback.onError(jmResult);
                }
            }
        });
        // Only the message id is sent, as a plain string rather than JSON.
        return JNIGetMessageUnReadUrl(messageId, callbackId);

    }

    /**
     * 获取在线预览链接
     * @param messageId 消息ID
     * @param fileId 文件ID
     * @param fileType 文件名
     * @param callback 回调
     * @return 请求ID
     */
    public int getOnlinePreviewURL(String messageId,String fileId,String fileType,IJMCallback<String, JMResult> callback) {
        // Same null-tolerant StringResult adapter as getMessageUnReadUrl, forwarding just the
        // value string.
        int callbackId = ResponseUtils.addCallbackHandler("getOnlinePreviewURL",
                StringResult.class, new IJMCallback<StringResult, JMResult>() {

                    @Override
                    public void onSuccess(StringResult jmResult) {
                        Log.d(TAG , "getOnlinePreviewURL onSuccess --> " + jmResult);
                        if(callback != null){
                            callback.onSuccess(jmResult.getValue());
                        }
                    }

                    @Override
                    public void onError(JMResult jmResult) {
                        if(callback != null){
                            callback.onError(jmResult);
                        }
                    }
                });
        // The fileType argument is passed in the native method's fileName position, matching the
        // doc comment's description of it as a file name.
        return JNIGetMessageOnlinePreviewURL(messageId, fileId,fileType,callbackId);

    }
}

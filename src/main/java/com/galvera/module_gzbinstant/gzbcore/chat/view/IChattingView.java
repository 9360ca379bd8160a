/*
 * Contract the chat screen implements for its presenter: callbacks for loaded, received and sent
 * messages, adapter refreshes and toasts, control of the input box, title, bottom actions and
 * multi-select mode, and accessors for the session id, id type, Activity and contexts. It extends
 * IContractView, so GzbBasePresenter can hold it through its weak reference.
 */
package com.galvera.module_gzbinstant.gzbcore.chat.view;

import android.app.Activity;
import android.content.Context;

import com.jm.toolkit.manager.webapp.entity.WebAppExt;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;

import java.util.List;

public interface IChattingView extends IContractView{
    char ChAR_AT = '@'; //@标识
    char ChAR_4_EM_SPACE = '\u2005'; //四分之一 em 宽的空格

    /**
     * Receives an unread count, not the loaded list, when more messages are loaded.
     */
    void onLoadMoreMessagesSuccess(int unReadCount);
    void onLoadMessagesSuccess(List<MessageMultiEntity> dataList);
    /**
     * 收到新消息
     */
    void onReceiveNewMessage();

    /**
     * 发送消息的回调
     */
    void onSentMessage();
    /**
     * Refreshes one adapter item by its position, while notifyAdapterChanged refreshes the whole
     * list.
     */
    void notifyAdapterItem(int position);

    void notifyAdapterChanged();
    void errorToastTips(String msg);
    void toastTips(String msg);

    /**
     * 还原输入框状态
     */
    void setInputMenuEditText(String uid);

    /**
     * 获取输入框消息内容
     */
    String textMessageContent();

    /**
     * 获取Activity
     * @return Activity
     */
    Activity getActivity();

    /**
     * 获取会话id
     * @return 会话id
     */
    String session();

    /**
     * 获取idtype
     * @return idtype
     */
    int idType();

    /**
     * 获取APP的context
     */
    Context getAppContext();
    /**
     * 退出聊天界面
     */
    void exitChatting();

    void onLoadExtendMenuAppsSuccess(List<WebAppExt> webAppExts);
    void appendTitle(String title);

    /**
     * 禁用底部功能布局
     */
    void disableBottomAction();

    /**
     * 启用底部功能布局
     */
    void enableBottomAction();

    /**
     * 显示底部输入框
     */
    void setInputMenuVisibility(int visible);

    /**
     * 显示被删除群的布局
     */
    void setDeleteRoomTipsViewVisibility(int visible);

    void setTitle(String title);
    void gotoAtMemberAndSelect();
    void showMultiSelectMode();
    void dismissMultiSelectMode();
    /**
     * 判断当前组件是否可见
     */
    boolean isViewResumed();
}

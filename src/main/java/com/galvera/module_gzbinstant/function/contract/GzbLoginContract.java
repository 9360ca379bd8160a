/*
 * Groups the roles for logging in to the messaging toolkit, pointing it at a server, restarting it
 * and fetching all conversations. setServerAddress takes an inner and an outer host and port, like
 * the pairs in GZBConstants. The presenter's conversation-list callback matches the View's.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.jm.toolkit.manager.cti.entity.SipConfig;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.GzbLoginPresenter;

import java.util.List;

public interface GzbLoginContract {
    /**
     * The restart has separate success and failure callbacks, while login has no callback declared
     * on the View.
     */
    interface View extends IBaseView {
        //设置服务端地址成功
        void setServerAddressSuccess();
        //重开成功
        void initToolkitSuccess();
        //重开失败
        void initToolkitFail();
        //获取所有会话列表
        void getAllConversationsSuccess(List<Conversation> conversations);
    }

    interface Presenter extends IBasePresenter {
        //登录
        void getLogin(String account, String password);
        //设置服务端地址
        void setServerAddress(String innerIp, int innerPort, String menetIp, int menetPort);
        //设置结束重开
        void initToolkit();
        //获取所有会话列表
        void getAllConversations();
        //获取所有会话列表成功后
        void getAllConversationsSuccess(List<Conversation> conversations);
    }

    /**
     * Login, server address and conversation calls take the concrete presenter. initToolkit and
     * putSipConfigToSp take none, so they have no presenter to report back to.
     */
    interface Model {
        //登录
        void getLogin(String account, String password, GzbLoginPresenter gzbLoginPresenter);
        //设置服务端地址
        void setServerAddress(String innerIp, int innerPort, String menetIp, int menetPort, GzbLoginPresenter gzbLoginPresenter);
        //设置结束
        void initToolkit();
        //把呼叫中心配置存入Sp
        void putSipConfigToSp(SipConfig sipConfig);
        //获取所有会话列表
        void getAllConversations(GzbLoginPresenter gzbLoginPresenter);
    }
}

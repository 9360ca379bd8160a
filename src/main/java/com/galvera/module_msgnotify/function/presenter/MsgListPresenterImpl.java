/*
 * Relays message-list requests from a view to one MsgRequest model, passing this presenter as the
 * callback target. showResponse forwards the raw ResponseBody to view.showLatest, showMsgs
 * forwards the parsed list to view.showList, and failures reach view.loadFail.
 */
package com.galvera.module_msgnotify.function.presenter;

import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.module_msgnotify.function.contract.MsgContract;
import com.galvera.module_msgnotify.function.model.MsgRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class MsgListPresenterImpl implements MsgContract.MsgPresenter {

    private MsgContract.MsgView view;
    private MsgRequest model;

    public MsgListPresenterImpl(MsgContract.MsgView view) {
        this.view=view;
        model=new MsgRequest();
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    //获取最新的消息
    public void loadMsgList(String userName_id){
        model.requestLatest(userName_id,this);
    }

    /**
     * The presenter never reads the body, so the view must read it, and it can only be read once.
     */
    public void showResponse(ResponseBody response){
        view.showLatest(response);
    }

    //子消息列表
    public void loadChildMsgs(String channelKey,String username_id){
        // Both ids go to the model as given, and the result comes back through showMsgs.
        model.requestList(channelKey,username_id,this);
    }
    public void showMsgs(ArrayList<RabitMqMsgEntity> responseData){ view.showList(responseData); }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}

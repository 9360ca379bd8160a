/*
 * Sends three push-message queries to RabitMqMsgModel and passes each answer to the view only
 * while the view is attached. Each request hands this presenter to the model as the callback, and
 * the model calls the matching success method or loadFail.
 */
package com.galvera.module_home.presenter;

import com.galvera.libbase.base.BasePresenter;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.module_home.contract.RabitMqMsgContract;
import com.galvera.module_home.model.RabitMqMsgModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 推送消息:未读数、各类型最新一条、某类型列表,经 RabitMqMsgModel 取回后交给页面
 */
public class RabitMqMsgPresenter extends BasePresenter<RabitMqMsgContract.View> implements RabitMqMsgContract.Presenter {
    private final RabitMqMsgModel model = new RabitMqMsgModel();

    public RabitMqMsgPresenter(RabitMqMsgContract.View view) {
        super(view);
    }

    @Override
    public void getMsgUnRead(long userId) {
        // userId is a long here but a String in the other two queries, matching what each model
        // call takes.
        model.getMsgUnRead(userId, this);
    }

    @Override
    public void getMsgUnReadSuccess(int cmn) {
        if (isViewAttach()) {
            getView().getMsgUnReadSuccess(cmn);
        }
    }

    @Override
    public void getMsgAllType(String userId) {
        model.getMsgAllType(userId, this);
    }

    @Override
    public void getMsgAllTypeSuccess(ResponseBody result) {
        if (isViewAttach()) {
            // The raw ResponseBody is passed on unparsed; the view decides how to read it.
            getView().getMsgAllTypeSuccess(result);
        }
    }

    @Override
    public void getMsgListByType(String typeCode, String userId, String msgType, String msgTypeName) {
        // msgType and msgTypeName go through the model and come back with the list, so the view
        // can tell which type a result belongs to.
        model.getMsgListByType(typeCode, userId, msgType, msgTypeName, this);
    }

    @Override
    public void getMsgListByTypeSuccess(String msgType, String msgTypeName, ArrayList<RabitMqMsgEntity> list) {
        if (isViewAttach()) {
            getView().getMsgListByTypeSuccess(msgType, msgTypeName, list);
        }
    }

    @Override
    public void loadFail(String code) {
        // One failure path serves all three queries, so the view cannot tell which query failed.
        if (isViewAttach()) {
            getView().loadFail(code);
        }
    }
}

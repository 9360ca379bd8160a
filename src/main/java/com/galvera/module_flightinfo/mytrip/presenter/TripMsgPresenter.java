/*
 * Handles trip notices for a NoticeMsgContract view through a TripMsgQuery model created in the
 * constructor. Each request (loading a notice page, submitting a rating and comment, marking a
 * notice read, loading the notice configuration) goes to the model with this presenter attached,
 * and the onNoticeMsgsLoaded, onTripMsgSaved, onTripMsgDeleted and onTripMsgConfigureLoaded
 * callbacks each pass one result to a distinct view method.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.contract.NoticeMsgContract;
import com.galvera.module_flightinfo.mytrip.remote.TripMsgQuery;

import java.util.ArrayList;

/**
 * <p>描述：行程推送业务处理类</p>
 */
public class TripMsgPresenter implements NoticeMsgContract.NoticeMsgPresenter {
    private NoticeMsgContract.NoticeMsgView view;
    private TripMsgQuery model;
    public TripMsgPresenter(NoticeMsgContract.NoticeMsgView view){
        this.view = view;
        model = new TripMsgQuery();
    }

    /**
     * This presenter keeps no paging state; jid, lastId, isNew and pageSize are forwarded as
     * given.
     */
    public void loadTripMsgs(long jid,String lastId,int isNew,int pageSize) {
       model.loadNotices(jid,lastId,isNew,pageSize,this);
    }

    public void onNoticeMsgsLoaded(ArrayList<NoticeMsgDto> items) {
        view.showNotices(items);
    }

    public void updateTripMsg(String rate, long jid, String comment, long fid) {
        model.submitNotice(rate,jid,comment,fid,this);
    }

    public void onTripMsgSaved(BaseResult result) {
        view.showResult(result);
    }

    /**
     * Maps to the model's markNoticeRead with the journey id and notice id.
     */
    public void deleteTripMsg(long jid,String noticeId) {
        model.markNoticeRead(jid,noticeId,this);
    }

    public void onTripMsgDeleted(BaseResult result) {
        view.showDeleteResult(result);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadTripMsgConfigure() {
        model.loadTripMsgConfigure(this);
    }

    public void onTripMsgConfigureLoaded(TripMsgConfigureBean tripMsgConfigureBean) {
        view.showConfigure(tripMsgConfigureBean);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}

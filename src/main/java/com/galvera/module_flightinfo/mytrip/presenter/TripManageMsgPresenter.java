/*
 * Mediates the trip message screen. Each request method forwards its arguments plus this presenter
 * to TripManageMsgModel, whose network observers later call the matching success method here, and
 * that method passes the payload straight to the view. The presenter keeps no request state, so
 * requests are independent. All five requests share loadFail for errors.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.contract.TripManageMsgContract;
import com.galvera.module_flightinfo.mytrip.model.TripManageMsgModel;

import java.util.ArrayList;

public class TripManageMsgPresenter implements TripManageMsgContract.Presenter {

    private TripManageMsgContract.View view;
    /**
     * Created in the constructor; the model needs this concrete class because its methods take
     * TripManageMsgPresenter rather than the contract type.
     */
    private TripManageMsgModel model;

    public TripManageMsgPresenter(TripManageMsgContract.View view) {
        this.view = view;
        model = new TripManageMsgModel();
    }

    @Override
    public void getMsg(long userId, String flightId, int page, int pageSize) {
        model.getMsg(userId,flightId, page,pageSize,this);
    }

    @Override
    public void getMsgSuccess(ArrayList<NoticeMsgDto> noticeMsgDtos) {
        view.getMsgSuccess(noticeMsgDtos);
    }

    @Override
    public void setEvalute(String comment, long journeyId, String rate,long userId) {
        model.setEvalute(comment,journeyId,rate,userId,this);
    }

    @Override
    public void setEvaluteSuccess(BaseResult baseResult) {
        view.setEvaluteSuccess(baseResult);
    }

    @Override
    public void setReadAllMsg(long userId) {
        model.setReadAllMsg(userId,this);
    }

    @Override
    public void setReadAllMsgSuccess(BaseResult baseResult) {
        view.setReadAllMsgSuccess(baseResult);
    }

    @Override
    public void setReadAllWithFlightMsg(long userId, String flightId) {
        model.setReadAllWithFlightMsg(userId,flightId,this);
    }

    @Override
    public void setReadAllWithFlightMsgSuccess(BaseResult baseResult) {
        view.setReadAllWithFlightMsgSuccess(baseResult);
    }

    @Override
    public void getMsgFunctionList() {
        model.getMsgFunctionList(this);
    }

    @Override
    public void getMsgFunctionListSuccess(TripMsgConfigureBean tripMsgConfigureBeans) {
        view.getMsgFunctionListSuccess(tripMsgConfigureBeans);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}

/*
 * Sends the trip-message requests for one presenter: fetching paged notice messages, submitting a
 * rating comment, marking messages read for a user or for one flight, and loading the message
 * function configuration. Each method builds a FlightInfoApi client from the shared RxHttp
 * configuration, applies the scheduler transformer and subscribes an observer. That observer hands
 * the result or the error text back to the presenter passed in. Nothing is returned or stored
 * here.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.contract.TripManageMsgContract;
import com.galvera.module_flightinfo.mytrip.presenter.TripManageMsgPresenter;

import java.util.ArrayList;

/**
 * Has no fields, so each call is independent and several may be in flight at once. The presenter
 * parameter is the concrete TripManageMsgPresenter, and every callback lands there.
 */
public class TripManageMsgModel implements TripManageMsgContract.Model{

    /**
     * page and pageSize go to the server unchanged, so paging rules such as the first page number
     * or an empty last page are decided there. A successful reply reaches the presenter as an
     * ArrayList of NoticeMsgDto.
     */
    @Override
    public void getMsg(long userId, String flightId,int page, int pageSize, final TripManageMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getJoureneyNoticeMsg(userId,flightId,page,pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<NoticeMsgDto>>() {
                    @Override
                    protected void onError(String error) {
                        // All five requests in this class report failure through the same
                        // loadFail, so the view receives only the error text and cannot tell which
                        // call failed.
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(ArrayList<NoticeMsgDto> noticeMsgDtos) {
                        presenter.getMsgSuccess(noticeMsgDtos);
                    }
                });
    }

    /**
     * The arguments are reordered for the API: this method takes comment first, but setComment
     * receives journeyId first, then comment, rate and userId.
     */
    @Override
    public void setEvalute(String comment, long journeyId, String rate, long userId, final TripManageMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .setComment(journeyId,comment,rate,userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String error) {
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        presenter.setEvaluteSuccess(baseResult);
                    }
                });
    }

    /**
     * The long user id is sent as its decimal string, built by concatenation, so 42 becomes "42".
     */
    @Override
    public void setReadAllMsg(long userId, final TripManageMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .setReadAllMsg(userId+"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String error) {
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        presenter.setReadAllMsgSuccess(baseResult);
                    }
                });
    }

    /**
     * Works like setReadAllMsg with flightId added, passed as given. The user id is turned into
     * text the same way, and success is reported through its own presenter method.
     */
    @Override
    public void setReadAllWithFlightMsg(long userId, String flightId, final TripManageMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .setReadAllMsgWithFlightId(userId+"",flightId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String error) {
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        presenter.setReadAllWithFlightMsgSuccess(baseResult);
                    }
                });
    }

    /**
     * Unlike the other four calls, this one uses the configure-service base path instead of
     * flight-service, and it takes no user or flight argument.
     */
    @Override
    public void getMsgFunctionList(final TripManageMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/configure-service/")
                .createSApi(FlightInfoApi.class)
                .getMsgFunctionList()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<TripMsgConfigureBean>() {
                    @Override
                    protected void onError(String error) {
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(TripMsgConfigureBean tripMsgConfigureBean) {
                        presenter.getMsgFunctionListSuccess(tripMsgConfigureBean);
                    }
                });
    }
}

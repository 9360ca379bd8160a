/*
 * Reads and writes trip notice messages for a TripMsgPresenter: it lists notices, posts a comment
 * on a flight, marks notices read and loads the message configuration. Each method creates a
 * FlightService client on the shared RxHttp instance, switches schedulers through the library
 * transformer, and subscribes an RxCommonObserver. That observer casts the untyped payload for one
 * presenter callback, and every error message goes to loadFail. Three methods use the
 * flight-service base URL, while the configuration call uses the configure-service one.
 */
package com.galvera.module_flightinfo.mytrip.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.presenter.TripMsgPresenter;

import java.util.ArrayList;

/**
 * Desc: 行程消息
 *
 */

public class TripMsgQuery {
    /**
     * flyDate is passed as a string along with page and pageSize, and the page of notices arrives
     * at onNoticeMsgsLoaded as one ArrayList.
     */
    public void loadNotices(long userId, String flyDate, int page, int pageSize, final TripMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getNoticeMessages(userId, flyDate, page, pageSize)
                .compose(Transformer.<ArrayList<NoticeMsgDto>>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showNotices((ArrayList<NoticeMsgDto>) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showNotices(ArrayList<NoticeMsgDto> dtos) {
                        presenter.onNoticeMsgsLoaded(dtos);
                    }
                });
    }

    /**
     * The call reorders the arguments, because commentJourney takes flightId, flyDate, content,
     * userId. A change to either signature must keep this mapping aligned.
     */
    public void submitNotice(String flyDate, long flightId, String content, long userId, final TripMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .commentJourney(flightId, flyDate, content, userId)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showSaved((BaseResult) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showSaved(BaseResult result) {
                        // The BaseResult is forwarded without checking its code, so the presenter
                        // has to judge success itself.
                        presenter.onTripMsgSaved(result);
                    }
                });
    }

    /**
     * Sends markAllNoticeRead with idcard and the id turned into text by concatenation, so 42 is
     * sent as "42". The BaseResult goes to onTripMsgDeleted without a code check.
     */
    public void markNoticeRead(long id, String idcard, final TripMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .markAllNoticeRead(id + "", idcard)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showDeleted((BaseResult) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showDeleted(BaseResult result) {
                        presenter.onTripMsgDeleted(result);
                    }
                });
    }

    /**
     * Takes no user input and targets the configure-service base URL, yet still builds its client
     * from FlightService, so getTravelMsgConfig must resolve against that base.
     */
    public void loadTripMsgConfigure(final TripMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/configure-service/")
                .createSApi(FlightService.class)
                .getTravelMsgConfig()
                .compose(Transformer.<TripMsgConfigureBean>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showConfigure((TripMsgConfigureBean) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showConfigure(TripMsgConfigureBean bean) {
                        presenter.onTripMsgConfigureLoaded(bean);
                    }
                });
    }
}

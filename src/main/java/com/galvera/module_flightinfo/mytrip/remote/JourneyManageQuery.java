/*
 * Sends journey changes and status lookups to the flight service for a JourneyManagePresenter.
 * Each method sets a connect timeout of 10 on the shared RxHttp builder, creates a FlightService
 * client, switches schedulers through the library transformer, and subscribes an RxCommonObserver.
 * That observer casts the untyped payload and calls one presenter callback. Every failure path
 * ends in presenter.loadFail, while each success has its own callback, so one presenter can tell
 * the operations apart. Nothing is stored between calls.
 */
package com.galvera.module_flightinfo.mytrip.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyManagePresenter;

public class JourneyManageQuery {

    /**
     * Calls addJourney with runCode, flightDate and status in that order, and reports the returned
     * DTO through onAddSuccess.
     */
    public void updateJourney(String runCode, Long flightDate, int status, final JourneyManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .addJourney(runCode, flightDate, status)
                .compose(Transformer.<JourneyManageSuccessResultDto>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast must agree with the type given to switchSchedulers above, or it
                        // throws ClassCastException.
                        showUpdateResult((JourneyManageSuccessResultDto) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showUpdateResult(JourneyManageSuccessResultDto dto) {
                        presenter.onAddSuccess(dto);
                    }
                });
    }

    /**
     * Sends getUnreadNoticeCount for userId and the status string, and hands the returned Integer
     * to onCountChanged.
     */
    public void fetchJourneyStatus(long userId, String status, final JourneyManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getUnreadNoticeCount(userId, status)
                .compose(Transformer.<Integer>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showCount((Integer) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showCount(Integer count) {
                        presenter.onCountChanged(count);
                    }
                });
    }

    /**
     * Issues deleteJourney for the journey id. Unlike the other methods here, success is judged
     * from the BaseResult code instead of the result being passed straight on.
     */
    public void confirmJourney(long id, final JourneyManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .deleteJourney(id)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResult((BaseResult) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    // code 1 means the operation succeeded
                    protected void handleResult(BaseResult baseResult) {
                        // Any code other than 1, such as 0 or a negative value, counts as failure
                        // and is reported through loadFail with a fixed message rather than text
                        // from the server.
                        if (baseResult.getCode() == 1) {
                            presenter.onTripChanged();
                        } else {
                            presenter.loadFail("操作失败！");
                        }
                    }
                });
    }

    /**
     * Sends executeJourney with id, userId and flag in that order, and reports the returned DTO
     * through onRemoveSuccess.
     */
    public void updateJourneyFlag(long id, long userId, boolean flag, final JourneyManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .executeJourney(id, userId, flag)
                .compose(Transformer.<JourneyManageSuccessResultDto>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showRemoveResult((JourneyManageSuccessResultDto) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showRemoveResult(JourneyManageSuccessResultDto dto) {
                        presenter.onRemoveSuccess(dto);
                    }
                });
    }
}

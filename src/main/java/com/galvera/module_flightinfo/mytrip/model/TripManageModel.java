/*
 * Performs the journey-management requests against the flight service for a TripManagePresenter.
 * The requests are: look up a journey by flight number, add a followed journey, delete one, set
 * one active or inactive, and count a journey's notices. Every method builds its request the same
 * way: a connect timeout of 10, the flight-service base URL, a FlightInfoApi proxy, and the
 * switchSchedulers transformer. Errors always reach the presenter's loadFail. Only deleteJourney
 * inspects the answer before reporting success.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.mytrip.contract.TripManageContract;
import com.galvera.module_flightinfo.mytrip.presenter.TripManagePresenter;

public class TripManageModel implements TripManageContract.Model {

    @Override
    public void getJourney(String flightNo, TripManagePresenter tripManagePresenter) {
        // Looks the journey up by flight number alone; no user id is sent.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getJourney(flightNo)
                .compose(Transformer.<JourneyDto>switchSchedulers())
                .subscribe(new RxCommonObserver<JourneyDto>() {
                    @Override
                    protected void onError(String errorMsg) {

                        // Lookup errors use loadFail like every other method here, so the
                        // presenter sees one failure path for all of them.
                        tripManagePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(JourneyDto response) {
                        tripManagePresenter.getJourneyDtoSuccess(response);
                    }
                });
    }

    @Override
    public void addJourney(String flightNo, Long userId, int followType,TripManagePresenter tripManagePresenter) {
        // flightNo, the boxed userId and followType go to the addJourney2 API call unchanged.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .addJourney2(flightNo, userId, followType)
                .compose(Transformer.<JourneyManageSuccessResultDto>switchSchedulers())
                .subscribe(new RxCommonObserver<JourneyManageSuccessResultDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        tripManagePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto) {
                        // The server's result DTO is forwarded as received, so the view can read
                        // whatever the server returned for the new journey.
                        tripManagePresenter.addJourneySuccess(journeyManageSuccessResultDto);
                    }
                });
    }

    @Override
    public void deleteJourney(long journeyId, TripManagePresenter tripManagePresenter) {
        // Deletes by the long journey id through deleteJourney2, and expects a BaseResult whose
        // code decides the outcome.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .deleteJourney2(journeyId)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        tripManagePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult response) {
                        // Only a result code of exactly 1 counts as success. For example, a code
                        // of 1 calls deleteJourneySuccess, while a code of 0 or any other value
                        // calls loadFail with a fixed failure message.
                        if (response.getCode()==1){
                            tripManagePresenter.deleteJourneySuccess();
                        }else {
                            // A reply that arrives but carries a non-1 code is reported through
                            // the same loadFail path as a network error.
                            tripManagePresenter.loadFail("操作失败！");
                        }
                    }
                });
    }

    @Override
    public void executeJourney(long userId, long journeyId, boolean active,TripManagePresenter tripManagePresenter) {
        // active is sent with the user and journey ids. The server's JourneyManageSuccessResultDto
        // comes back without a code check.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .executeJourney(userId, journeyId, active)
                .compose(Transformer.<JourneyManageSuccessResultDto>switchSchedulers())
                .subscribe(new RxCommonObserver<JourneyManageSuccessResultDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        tripManagePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(JourneyManageSuccessResultDto response) {
                        tripManagePresenter.executeJourneySuccess(response);
                    }
                });
    }

    @Override
    public void getJourneyNoticeCount(long userId, String journeyId, TripManagePresenter tripManagePresenter) {
        // The API method called here is getJourneyCount, although the model method is named
        // getJourneyNoticeCount. It takes the user id and the journey id as a String.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getJourneyCount(userId, journeyId)
                .compose(Transformer.<Integer>switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>() {
                    @Override
                    protected void onError(String errorMsg) {
                        tripManagePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(Integer response) {
                        // The Integer from the server is unboxed to the int count that the
                        // presenter receives.
                        tripManagePresenter.getJourneyNoticeCountSuccess(response);
                    }
                });
    }
}

/*
 * Fetches the current journey and posts the arrive-at-airport event over HTTP, reporting back
 * through the presenter passed into each call. Both requests share one base address and deliver
 * results through observer callbacks, so nothing is returned directly. The journey reply is read
 * as raw text and parsed with Gson, where a literal null body or a null parse result becomes a
 * null journey rather than an error. Request failures and body read failures go to loadFail
 * instead.
 */
package com.galvera.module_traffic.function.d;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_traffic.function.journey.JourneyApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.e.JourneyPresenterImpl;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * @ClassName JourneyRepository
 * @Description 行程仓库类
 */
public class JourneyRepository {
    //加载行程
    public void loadJourney(long phone, final JourneyPresenterImpl presenter) {
        // The phone value is the only request parameter; the reply is kept as a raw body so that
        // having no journey can be told apart from a failed request.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10L)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(JourneyApi.class)
                .getCurrentJourney(phone)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        parseJourney((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void parseJourney(ResponseBody rsp) {
                        try {
                            // string() consumes the body stream, so the text is read once here and
                            // that one copy is used by every check below.
                            String body = rsp.string();
                            // A reply whose text is null means there is no current journey; the
                            // view is still called, with null, rather than left waiting.
                            if(rsp == null || body == null || body.equals("null")){
                                presenter.showJourney(null);
                            }else{
                                JourneyDto journey = JsonUtils.parseJsonWithGson(body, JourneyDto.class);
                                if(journey == null){
                                    presenter.showJourney(null);
                                }else{
                                    presenter.showJourney(journey);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An unreadable body is reported as a load failure carrying the
                            // exception message, which may itself be null.
                            presenter.loadFail(e.getMessage());
                        }
                    }
                });

    }

    //提交行程请求并返回结果
    public void loadJourneyResult(String employeeID, final JourneyPresenterImpl presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(JourneyApi.class)
                .triggerArriveAirportEvent(employeeID)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleResult((BaseResult) response);
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    // Failures reach the presenter through doOnError and end up in the view's
                    // loadFail, the same way as a failed journey load.
                    @Override
                    public void doOnError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    protected void handleResult(BaseResult baseResult) {
                        presenter.showResult(baseResult);
                    }
                });
    }
}

/*
 * Queries a service system for delay and transit special services for one passenger: transits
 * available for endorsement, delay service details, transit services and special passenger
 * services. Each request uses getSingRxHttp(false), adds a cookie header read from local storage,
 * and reports to one TransitPresenter. The three queries other than queryDelayTransit mask the
 * last four ID characters before sending. They parse error text as BaseResultService JSON: code
 * 10001 calls showProgress, and other codes pass the server message to showTransitFail.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResultService;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.presenter.TransitPresenter;

import java.util.List;

public class FlightDelayRepository {

    /**
     * 查询中转特服
     */
    public void queryDelayTransit(String idCard, final TransitPresenter presenter) {

        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getTransitEndorse(idCard)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        notifyDelayTransits((List<DelayTransitDto>) response);
                    }

                    // Failures are passed to the presenter with the error text.
                    @Override
                    protected void onError(String errStr) {
                        presenter.showTransitFail(errStr);
                    }

                    protected void notifyDelayTransits(List<DelayTransitDto> response) {
                        presenter.showTransits(response);
                    }

                });
    }


    /**
     * 查询延误服务明细
     */
    public void queryDelayItems(String flightQueryNo,String idCard, String scheduledDepart, final TransitPresenter presenter) {
        // Masking keeps all but the last four characters. For example, "AB12345678" becomes
        // "AB1234****", and a value of exactly four characters becomes "****". A null ID, or one
        // shorter than four characters, sends an empty string.
        String passengerId = "";
        if(idCard != null &&idCard.length()>=4)  {
            passengerId = idCard.substring(0, idCard.length()-4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getDispatchDetails(flightQueryNo, passengerId, scheduledDepart)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object response) {
                        notifyDelayTransits((List<DelayItemDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        try {
                            // The error text is expected to hold BaseResultService JSON.
                            BaseResultService serviceBaseResultService = JsonUtils
                                    .fromJson(errStr, BaseResultService.class);//解析错误请求中转特服
                            if (serviceBaseResultService != null
                                    && serviceBaseResultService.getCode() == 10001) {
                                presenter.showProgress();
                            } else {
                                // If parsing returns null, the raw error text is shown instead of
                                // a server message.
                                presenter.showTransitFail(serviceBaseResultService != null ? serviceBaseResultService.getMessage() : errStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    protected void notifyDelayTransits(List<DelayItemDto> response) {
                        presenter.showDelayItems(response);
                    }
                });
    }

    /**
     * 查询中转特服
     */
    public void queryTransit(String idCard, String flightQueryNo, String scheduledDepart, final TransitPresenter presenter) {
        // The parameters arrive as ID, query number, date. They are sent in that same order, with
        // the ID masked as in queryDelayItems.
        String passengerId = "";
        if(idCard != null &&idCard.length()>=4)  {
            passengerId = idCard.substring(0, idCard.length()-4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getTransitServices(
                        passengerId,
                        flightQueryNo,
                        scheduledDepart
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object response) {
                        notifyTransits((List<TransitDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // Error handling matches queryDelayItems: code 10001 calls showProgress,
                        // other codes show the message, and a parse exception gives no callback.
                        try {
                            BaseResultService serviceBaseResultService = JsonUtils
                                    .fromJson(errStr, BaseResultService.class);//解析错误请求中转特服
                            if (serviceBaseResultService != null&& serviceBaseResultService.getCode() == 10001) {
                                presenter.showProgress();
                            } else {
                                presenter.showTransitFail(serviceBaseResultService != null ? serviceBaseResultService.getMessage() : errStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    protected void notifyTransits(List<TransitDto> response) {
                        presenter.showTransitList(response);
                    }

                });
    }


    /**
     * Sends the flight number first, then the masked ID and the departure date. Results go to
     * showSpecialDetails.
     */
    public void querySpecialDetail(String flightNo, String idcard,String scheduledDepart, final TransitPresenter presenter) {
        String passengerId = "";
        if(idcard != null &&idcard.length()>=4)  {
            passengerId = idcard.substring(0, idcard.length()-4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getSpecialPassengers(
                        flightNo, passengerId, scheduledDepart
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        notifySpecialDetails((List<SpecialDetailDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {

                        // Error handling follows the same 10001 and showTransitFail rules as the
                        // other masked queries.
                        try {
                            BaseResultService serviceBaseResultService = JsonUtils
                                    .fromJson(errStr, BaseResultService.class);
                            if (serviceBaseResultService != null
                                    && serviceBaseResultService.getCode() == 10001) {
                                presenter.showProgress();

                            } else {
                                presenter.showTransitFail(serviceBaseResultService != null ? serviceBaseResultService.getMessage() : errStr);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                    protected void notifySpecialDetails(List<SpecialDetailDto> response) {
                        presenter.showSpecialDetails(response);
                    }
                });
    }

}

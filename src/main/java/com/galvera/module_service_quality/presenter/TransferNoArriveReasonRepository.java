/*
 * Serves the passenger not-arrived flow: loading the list of not-arrived reasons, and submitting a
 * not-arrived mark for one passenger. Each method builds its request the same way, with a fresh
 * service cookie header, the API base address and one ServiceQualityApi call, then applies the
 * library's scheduler switch and an RxServiceCommonObserver. The outcomes go back through the
 * injected TransferNoArrivePresenter. The two calls share no state besides that view, so they can
 * be made in any order.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransferNoArriveReasonList;
import com.galvera.module_service_quality.contract.TransferNoArriveContract;
import com.galvera.module_service_quality.presenter2.TransferNoArrivePresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class TransferNoArriveReasonRepository implements TransferNoArriveContract.Presenter {
    /**
     * Gets the reason list, the empty state and the loading toggles from both requests.
     */
    private TransferNoArrivePresenter view;
    public TransferNoArriveReasonRepository(TransferNoArrivePresenter view) {this.view = view;}

    @Override
    public void loadReasons() {
        // The request takes no arguments, so every call asks for the same full reason list.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getNotArriveReasons()
                .compose(Transformer.<List<TransferNoArriveReasonList>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransferNoArriveReasonList>>() {
                    @Override
                    protected void onSuccess(List<TransferNoArriveReasonList> transferNoArriveReasonLists) {
                        handleReasons(transferNoArriveReasonLists);
                    }

                    @Override
                    protected void onError(String message) {
                        // On failure the view switches to its empty state and the error message is
                        // dropped, so the user sees no reasons rather than an error text.
                        view.showEmpty();
                    }

                    protected void handleReasons(List<TransferNoArriveReasonList> list) {
                        // The list goes to showNoArrive unchanged, with no null or empty check
                        // here.
                        view.showNoArrive(list);
                    }

                });

    }

    /**
     * All six arguments go to the API in the order received, with no null or format check on the
     * ids or the time string.
     */
    @Override
    public void submitTask(String passengerId, String reason, String reasonId, TaskDto taskDto, String time, String userCode) {
        // The body is built by the API interface from these six values, and the cookie header is
        // read again for this request.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .markPassengerNotArrive(passengerId, reason, reasonId, taskDto, time, userCode)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // The ResponseBody is not read here; success is signalled only through the
                        // view call inside handleSubmitResult.
                        handleSubmitResult(responseBody);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                    }

                    protected void handleSubmitResult(ResponseBody response) {
                       view.showLoading();
                    }
                });
    }
}

/*
 * Sends task submissions and task-completion batches to the service-quality API and reports each
 * outcome to the injected TaskPresenter, always tagged with the caller's state value. Every
 * request is built the same way: the shared client from RxHttpsUtilsConfig, the service cookie
 * read fresh as a header, the API base address, then one ServiceQualityApi call.
 * Transformer.switchSchedulers applies the library's thread switching, and an
 * RxServiceCommonObserver splits the outcome into onSuccess and onError. Nothing but the view
 * reference is kept between calls, so several requests can be in flight at once and their
 * callbacks may arrive in any order.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.api.TaskState;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.presenter2.TaskPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class TaskRepository {

    /**
     * Target of every callback in this class; it receives showResult, showError and
     * showBodyComplete.
     */
    private TaskPresenter view;
    public TaskRepository(TaskPresenter view) {this.view = view;}

    /**
     * The request body is taskDto. state is final so the anonymous observer can capture it, and it
     * only comes back to the view with the outcome, which lets the caller tell concurrent
     * submissions apart.
     */
    public void submitTask(String dispatchId, TaskDto taskDto, String userCode, final int state) {
        // The cookie is read on each call rather than stored, so the header carries whatever
        // cookie is current when the request is built.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .reportTaskProgress(taskDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    @Override
                    protected void onError(String message) {
                        // A failure passes the observer's message together with the same state, so
                        // the view can tie the error to the task that failed.
                        view.showError(message, state);
                    }

                    protected void handleResponse(ResponseBody response) {
                        // The raw ResponseBody is handed over unread, so parsing it and closing it
                        // are left to the view.
                        view.showResult(response, state);
                    }
                });
    }

    /**
     * 根据currentStatusCode标识符提交待办任务
     */
    public void submitTaskWithIds(String currentStatusCode, String passengerId, TaskDto taskDto, String userCode, final int state) {
        // currentStatusCode, passengerId, taskDto and userCode go to the API in this order. Both
        // outcomes report through the status callbacks, which are separate from submitTask's
        // callbacks.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .markPassengerArrived(currentStatusCode, passengerId, taskDto, userCode)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        handleStatusResponse(responseBody);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showError(message, state);
                    }

                    // Success ends in view.showResult with state, the same view method that
                    // submitTask's success uses, so only the state value tells the two apart.
                    protected void handleStatusResponse(ResponseBody response) {
                        view.showResult(response, state);
                    }
                });
    }



    /**
     * 批量提交待办任务
     * @param ids 待办任务id集合
     */
    public void submitTaskBatch(ArrayList<Long> ids, int state){
       // CHANGEARRIVE tasks go to their own completion endpoint, and every other state goes to the
       // general one. Both branches report with the state (a CHANGEARRIVE success through
       // showBodyComplete, the other through showResult). The ids list is sent
       // as given, even when it is empty.
       if (state == TaskState.CHANGEARRIVE.getValue() ){
           //完成变更到达任务
           RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                   .baseUrl("https://service-quality.example:8000/isp/")
                   .createSApi(ServiceQualityApi.class)
                   .markPassengersChangeArrived(ids)
                   .compose(Transformer.<ResponseBody>switchSchedulers())
                   .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                       @Override
                       protected void onSuccess(ResponseBody responseBody) {
                           handleDetailResponse(responseBody);
                       }

                       @Override
                       protected void onError(String message) {
                           // Failures in both branches go to showError, so only a successful
                           // change-arrive batch is reported differently.
                           view.showError(message, state);
                       }

                       protected void handleDetailResponse(ResponseBody response) {
                           // showBodyComplete, not showResult, lets the view treat a finished
                           // change-arrive batch apart from other completions.
                           view.showBodyComplete(response, state);
                       }
                   });
       }else{
           //完成其它任务
           RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                   .baseUrl("https://service-quality.example:8000/isp/")
                   .createSApi(ServiceQualityApi.class)
                   .markPassengersArrivedBatch(ids)
                   .compose(Transformer.<ResponseBody>switchSchedulers())
                   .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                       @Override
                       protected void onSuccess(ResponseBody responseBody) {
                           handleDetailResponse(responseBody);
                       }

                       @Override
                       protected void onError(String message) {
                           view.showError(message, state);
                       }

                       protected void handleDetailResponse(ResponseBody response) {
                           // For example, a batch with a state other than CHANGEARRIVE that
                           // succeeds reaches showResult with that same state value.
                           view.showResult(response, state);
                       }
                   });
       }

    }
}

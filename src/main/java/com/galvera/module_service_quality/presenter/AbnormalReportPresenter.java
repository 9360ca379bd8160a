/*
 * Backs the abnormal-report screen. loadDetail fetches the abnormal reasons for an id and hands
 * them to the view, or shows the empty state on error. Four write methods post a report DTO to
 * separate endpoints: update dispatch state, start, end and cancel dispatch. Each request is built
 * the same way: the shared RxHttp helper, the service cookie header, the isp base URL and the
 * ServiceQualityApi proxy, then compose before subscribing. The write calls never read their
 * response bodies; only success or failure reaches the view, through its loading calls.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;
import com.galvera.module_service_quality.view.AbnormalReportView;

import java.util.List;

import okhttp3.ResponseBody;

public class AbnormalReportPresenter implements AbnormalContract.ReportPresenter {

    /**
     * Held for the presenter's whole life and called from every request callback below.
     */
    private AbnormalReportView view;

    public AbnormalReportPresenter(AbnormalReportView view){
        this.view = view;
    }

    /**
     * Fetches the abnormal reasons for the given id. Success hands the list to showAbnormals
     * unchanged, even a null body; any failure switches the view to its empty state.
     */
    @Override
    public void loadDetail(String id) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getAbnormalReasons(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                       // Unchecked cast because of erasure: a body of another type fails only when
                       // the view reads its elements.
                       onResult((List<AbnormalDto>) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showEmpty();
                    }

                    protected void onResult(List<AbnormalDto> response){
                        view.showAbnormals(response);
                    }
                });
    }

    /**
     * Posts the report through updateDispatchAbnormalState. The returned ResponseBody is cast but
     * never read, so only the outcome reaches the view.
     */
    @Override
    public void submitReport(AbnormalReportDto abnormalReportDto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .updateDispatchAbnormalState(abnormalReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.hideLoading();
                    }

                    protected void onResult(ResponseBody response){
                        view.showLoading();
                    }
                });
    }

    /**
     * Starts an abnormal dispatch by sending the pick-report DTO to startAbnormalDispatch; success
     * and failure are handled as in submitReport.
     */
    @Override
    public void submitPickReport(AbnormalPickReportDto abnormalReportDto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .startAbnormalDispatch(abnormalReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.hideLoading();
                    }

                    protected void onResult(ResponseBody response){
                        view.showLoading();
                    }
                });
    }

    /**
     * Ends the dispatch described by dto through endAbnormalDispatch. onDone plays the same role
     * as onResult in the sibling methods.
     */
    @Override
    public void updatePickReport(AbnormalPickReportDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .endAbnormalDispatch(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    @Override
                    protected void onSuccess(Object response) {
                        onDone((ResponseBody)response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.hideLoading();
                    }

                    protected void onDone(ResponseBody body){
                        view.showLoading();
                    }
                });
    }

    /**
     * Cancels the dispatch through cancelAbnormalDispatch, with the same success and failure
     * handling as the other write calls.
     */
    @Override
    public void deletePickReport(AbnormalPickReportDto abnormalReportDto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .cancelAbnormalDispatch(abnormalReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.hideLoading();
                    }

                    protected void onResult(ResponseBody response){
                        view.showLoading();
                    }
                });
    }


}

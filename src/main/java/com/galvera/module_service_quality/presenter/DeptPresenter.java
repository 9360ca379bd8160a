/*
 * Backs the department warning screen. loadWarnings fetches the service departments for the view's
 * list, and submitWarning posts a WarningPutDto through updateEarlyWarning. Both requests use the
 * shared RxHttp helper with the service cookie header and the isp base URL. When a submit fails,
 * the error text is parsed as JSON into ServiceErrorDto so the server's own message can be shown.
 * A fixed fallback message is used when parsing yields nothing.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.ServiceErrorDto;
import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningContract;
import com.galvera.module_service_quality.view.DeptWarningView;

import java.util.List;

import okhttp3.ResponseBody;

public class DeptPresenter implements WarningContract.Presenter {

    private DeptWarningView view;

    public DeptPresenter(DeptWarningView view){
        this.view = view;
    }

    /**
     * Sends the warning to updateEarlyWarning; the response body is not read, and only the error
     * path inspects what the server returned.
     */
    @Override
    public void submitWarning(WarningPutDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .updateEarlyWarning(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((ResponseBody)response);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Starts as null so that a parse exception and a parse that returns null
                        // both fall through to the fallback message.
                        ServiceErrorDto serviceErrorDto = null;
                        try{
                            serviceErrorDto = JsonUtils.fromJson(msg,ServiceErrorDto.class);
                        }catch (Exception e){
                            // Catching here lets a msg that is not JSON, such as plain text, still
                            // lead to a message being shown below.
                            e.printStackTrace();
                        }
                        if(serviceErrorDto!=null){
                            view.showMessage(serviceErrorDto.getMessage());
                        }else{
                            view.showMessage("发布失败，请稍后重试");
                        }
                    }

                    protected void onResult(ResponseBody response){
                        view.showLoading();
                    }
                });
    }

    /**
     * Requests getServiceDepts and delivers the department list to showDepts as received. A
     * failure shows a fixed message and no list.
     */
    @Override
    public void loadWarnings() {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getServiceDepts()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                      // Unchecked cast because of erasure: a body of another type fails only when
                      // the view reads its elements.
                      onResult((List<DeptDto>) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showMessage("获取部门列表失败");
                    }

                    protected void onResult(List<DeptDto> response){
                        view.showDepts(response);
                    }
                });
    }
}

/*
 * Publishes a warning and loads the department list, both through QualityApi with the stored
 * service cookie attached as headers. Outcomes go back to the presenter given in the constructor.
 * Both methods share one error callback, putWainingError, which carries a display message. When
 * publishing fails, the message comes from the server's error body if it can be parsed, and
 * otherwise falls back to a fixed text.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.ServiceErrorDto;
import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningContract;
import com.galvera.module_service_quality.presenter.WarningPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class WarningModel implements WarningContract.Model {

    /**
     * Shared by both requests. Its putWainingError is the single error channel for publishing and
     * for the department lookup.
     */
    private WarningPresenter presenter;
    public WarningModel(WarningPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void putWaining(WarningPutDto warningPutDto) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://server.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .putWarning(warningPutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String msg) {
                        // The error text is expected to be a JSON error body. It is parsed into
                        // ServiceErrorDto, and any parse exception is swallowed after its stack
                        // trace is printed.
                        ServiceErrorDto serviceErrorDto =null;
                        try {
                            serviceErrorDto=JsonUtils.fromJson(msg,ServiceErrorDto.class);
                        }catch (Exception exp){
                            exp.printStackTrace();
                        }

                        // Either a parse failure or a null result leads to the generic message.
                        // Only a parsed body supplies its own message to the presenter.
                        if(serviceErrorDto!=null){
                            presenter.putWainingError(serviceErrorDto.getMessage());
                        }else{
                            presenter.putWainingError("发布失败，请稍后重试");
                        }

                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // The response body is not read; reaching onSuccess is what counts as a
                        // successful publish.
                        presenter.putWainingSuccess();
                    }
                });
    }

    @Override
    public void getDeptList() {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://server.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getDeptList()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DeptDto>>() {
                    @Override
                    protected void onError(String msg) {
                        // The department lookup reports failure through the publishing error
                        // channel, with its own fixed message, so the view shows it the same way.
                        presenter.putWainingError("获取部门列表失败");
                    }

                    @Override
                    protected void onSuccess(List<DeptDto> deptDtos) {
                        presenter.getDeptListSuccess(deptDtos);
                    }
                });
    }
}

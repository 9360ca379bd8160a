/*
 * Sends an update of a hotel's details to the remote service and signals the StatisticsPresenter
 * held in view when the call ends. submitReport builds the parameter map with buildSubmitParams at
 * call time, merging the caller's optional values with the cached staff code, and posts it through
 * the shared client chain with the service cookie headers. The response body is not read; only
 * success or failure is passed on.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.contract.ReportSubmitContract;
import com.galvera.module_service_quality.presenter2.StatisticsPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SubmitRepository implements ReportSubmitContract.Presenter {
    private StatisticsPresenter view;

    public SubmitRepository(StatisticsPresenter view) {
        this.view = view;
    }

    @Override
    public void submitReport(Integer code, Double bookPrice, String contact, Integer id, String documentName, String documentUUID) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .updateHotelMessage(buildSubmitParams(code, bookPrice, contact, id, documentName, documentUUID))
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // The cast body is not inspected, so any successful response counts as a
                        // completed submit.
                        onSubmitSuccess((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                    }

                    protected void onSubmitSuccess(ResponseBody body) {
                        view.showLoading();
                    }
                });
    }

    /**
     * staffCode and id are always put, even when id is null; every other field is added only when
     * present, so missing values are left out instead of being sent as null. The two file strings
     * use StringUtils.isEmpty, so empty ones are dropped, while contact is checked only for null,
     * so an empty phone string is still sent. Example: code 3, bookPrice null, contact "", id 7
     * and no file gives staffCode, id 7, bedNum 3 and telNo "".
     */
    private Map<String, Object> buildSubmitParams(Integer code, Double bookPrice, String contact, Integer id, String documentName, String documentUUID) {
        Map<String, Object> params = new HashMap<>();
        // Read from the user cache each time the map is built, so the value is whatever the cache
        // holds when submitReport is called.
        params.put("staffCode", ServiceUserCache.getServiceUserCode());
        params.put("id", id);

        if (!StringUtils.isEmpty(documentName)) {
            params.put("fileName", documentName);
        }

        if (!StringUtils.isEmpty(documentUUID)) {
            params.put("fileId", documentUUID);
        }

        if (code != null) {
            params.put("bedNum", code);
        }

        if (bookPrice != null) {
            params.put("price", bookPrice);
        }

        if (contact != null) {
            params.put("telNo", contact);
        }

        return params;
    }
}

/*
 * Fetches a passenger's transit reservation list and books one reservation, each as an
 * asynchronous QualityApi request built through RxHttpUtils. Both requests send the stored service
 * cookie as headers. Each method returns nothing; results reach the presenter held since
 * construction, through the observer's success or error callback. The list path always hands the
 * presenter a non-null list, and the booking path only signals success or failure.
 */
package com.galvera.module_service_quality.model;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.TransitReservationReportDto;
import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.contract.TransitReservationContract;
import com.galvera.module_service_quality.presenter.TransitReservationPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TransitReservationModel  implements TransitReservationContract.Model{
    /**
     * Receives every outcome of both requests. It is set once in the constructor and called from
     * inside the anonymous observers.
     */
    private TransitReservationPresenter presenter;

    public TransitReservationModel(TransitReservationPresenter presenter){
        this.presenter=presenter;
    }

    /**
     * Passes type, name and the masked id number to QualityApi.getTransitReservationList. The raw
     * idcardnum is used only to build the mask.
     */
    @Override
    public void getTransitReservationList(String type, Context context, String name, String idcardnum) {
        // 身份证脱敏
        String maskedIdCardNum = "";
        // Masking keeps everything except the last four characters, which become four asterisks.
        // For example, "12345678" becomes "1234****" and "1234" becomes "****". A null id, or one
        // shorter than four characters, leaves the empty string, so the request then carries an
        // empty id.
        if (idcardnum != null && idcardnum.length() >= 4) {
            maskedIdCardNum = idcardnum.substring(0, idcardnum.length() - 4) + "****";
        }

        // Cookie saving is turned off. The session cookie is instead read from stored preferences
        // and attached as headers on every call.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://server.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getTransitReservationList(type, name, maskedIdCardNum)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransitResvervationDto>>() {
                    @Override
                    protected void onError(String msg) {
                        presenter.getTransitReservationListError();
                    }

                    @Override
                    protected void onSuccess(List<TransitResvervationDto> transitResvervationDtos) {
                        // A null body is replaced by a fresh empty list, so the presenter never
                        // receives null on success.
                        presenter.getTransitReservationListErrorSuccess(transitResvervationDtos==null? new ArrayList<>():transitResvervationDtos);
                    }
                });
    }

    @Override
    public void TransitResvervation(int transitPassengerId,boolean isGuide,boolean isBaggage) {
        // The request body holds the passenger id plus the list of service codes to dispatch.
        TransitReservationReportDto transitReservationPutDto = new TransitReservationReportDto();
        transitReservationPutDto.setTransitPassengerId(transitPassengerId);

        // Codes are added baggage first, then guide. With both flags false, the list is empty but
        // is still set and sent.
        List<String> list = new ArrayList<>();
        if(isBaggage){
            list.add("ISP_TRANSIT_BAGGAGE");
        }
        if(isGuide){
            list.add("ISP_TRANSIT_GUIDE");
        }
        transitReservationPutDto.setDispatchCodes(list);

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://server.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .order(transitReservationPutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String error) {
                        presenter.transitResvervationError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // Success is judged only by the call completing; the response body is
                        // never read. The presenter is notified before the toast appears.
                        presenter.transitResvervationSuccess();
                        ToastUtils.showLongToast("预约成功'");
                    }
                });
    }
}

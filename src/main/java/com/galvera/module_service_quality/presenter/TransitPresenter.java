/*
 * Looks up transit reservations for a passenger and books transit services for
 * TransitReservationView. openTransit masks the last four characters of the document number, then
 * sends the passenger id, the user name and the masked number to getTransitReservations.
 * loadTransits builds a TransitReservationReportDto from a passenger id and two flags and posts it
 * through updateTransitOrder. Both calls use the shared RxHttp helper with the service cookie
 * header and the isp base URL, and both send failures to view.showError.
 */
package com.galvera.module_service_quality.presenter;

import android.content.Context;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.TransitReservationReportDto;
import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.contract.TransitContract;
import com.galvera.module_service_quality.view.TransitReservationView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TransitPresenter implements TransitContract.Presenter {

    private TransitReservationView view;

    public TransitPresenter(TransitReservationView view){
        this.view = view;
    }

    @Override
    public void openTransit(String passengerId, Context context, String userName, String cardType) {
        // cardNum keeps its initial value unless cardType is non-null and at least four characters
        // long, so shorter values are sent unmasked as that initial value.
        String cardNum="";
        // 后四位替换为****
        if(cardType!=null&&cardType.length()>=4){
            // Example: "AB123456" keeps its first four characters and becomes "AB12****"; a value
            // of exactly four characters becomes just "****".
            cardNum = cardType.substring(0, cardType.length()- 4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransitReservations(passengerId,userName,cardNum)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                    onResult((List<TransitResvervationDto>)response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showError();
                    }

                    protected void onResult(List<TransitResvervationDto> response){
                        // A null body becomes an empty list, so showTransits never receives null.
                        if(null==response){
                            view.showTransits(new ArrayList<>());
                        }else {
                            view.showTransits(response);
                        }

                    }
                });
    }

    /**
     * Books services for the transit passenger id; the two flags choose which dispatch codes are
     * requested.
     */
    @Override
    public void loadTransits(int id, boolean guide, boolean baggage) {
        TransitReservationReportDto dto = new TransitReservationReportDto();
        dto.setTransitPassengerId(id);
        // Codes are added baggage first, then guide. With both flags false, the DTO carries an
        // empty list.
        List<String> dispatches=new ArrayList<>();
        if(baggage){
            dispatches.add("ISP_TRANSIT_BAGGAGE");
        }
        if(guide){
            dispatches.add("ISP_TRANSIT_GUIDE");
        }
        dto.setDispatchCodes(dispatches);
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .updateTransitOrder(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showError();
                    }

                    protected void onResult(ResponseBody response){
                        // On success the view ends its loading state, and a long toast confirms
                        // the booking.
                        view.loadEnd();
                        ToastUtils.showLongToast("预约成功'");
                    }
                });
    }
}

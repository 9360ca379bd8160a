/*
 * Handles flight service lookups for a passenger: recommended transfer flights and the delay,
 * transit and special service lists. Requests go to FlightServiceModel, and results come back to
 * the view through the presenter each call names. Only the recommended-flight result is checked
 * before it reaches the view.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightServiceContract;
import com.galvera.module_flightinfo.flightquery.model.FlightServiceModel;

import java.util.List;

public class FlightServicePresenter implements FlightServiceContract.Presenter {
    private FlightServiceContract.View view;
    private FlightServiceModel model;

    public FlightServicePresenter(FlightServiceContract.View view) {
        this.view = view;
        this.model = new FlightServiceModel();
    }

    @Override
    public void getTransitList(String fnum) {
        model.getTransitList(fnum , this);
    }

    @Override
    public void getTransitListSuccess(List<DelayTransitDto> data) {
        if (data == null || data.size() == 0){
            // A null or empty list shows a short toast instead of the dialog, so showTransitDialog
            // always gets at least one flight.
            ToastUtils.showShortToast("暂无推荐签转航班");
        }else {
            view.showTransitDialog(data);
        }
    }

    @Override
    public void getDelayServiceList(String bizKey,String cardNumber,String passengerName,FlightServicePresenter servicePresenter) {
        // Results return to the presenter passed as servicePresenter, not necessarily this
        // instance.
        model.getDelayServiceList(bizKey , cardNumber ,passengerName, servicePresenter);
    }

    @Override
    public void getDelayServiceListSuccess(List<DelayItemDto> data) {
        view.getDelayServiceListSuccess(data);
    }

    @Override
    public void getServiceListError(String error) {
        view.getServiceListError(error);
    }

    @Override
    public void getTransitServiceList(String fnum,String firstName,String cardNumber,String dispatchId,final FlightServicePresenter servicePresenter) {
        // fnum is not forwarded. The model gets cardNumber, firstName and dispatchId in that
        // order, so the name and card number swap places compared with this method's parameters.
        model.getTransitServiceList(cardNumber , firstName , dispatchId , servicePresenter);
    }

    @Override
    public void getTransitServiceListSuccess(List<TransitDto> data) {
        view.getTransitServiceListSuccess(data);


    }

    @Override
    public void getSpecialServiceList(String bizkey, String fnum, String passengerName, String cardNumber, FlightServicePresenter servicePresenter) {
        // fnum is not forwarded here either, and the card number moves ahead of the passenger
        // name.
        model.getSpecialServiceList(bizkey,cardNumber,passengerName,servicePresenter);
    }

    @Override
    public void getSpecialServiceListSuccess(List<SpecialDetailDto> data) {
        view.getSpecialServiceListSuccess(data);
    }

    @Override
    public void doNotBelongFlight() {
        // Relays the signal to the view with no data attached.
        view.doNotBelongFlight();
    }

}

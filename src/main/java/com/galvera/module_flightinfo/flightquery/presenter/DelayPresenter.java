/*
 * Connects the delay view to a DelayEvaluateRepository that it creates as its model. Queries go to
 * the model, while the list and loading state are relayed to the view through the public show and
 * hide methods.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.contract.DelayContract;
import com.galvera.module_flightinfo.flightquery.repository.DelayEvaluateRepository;

import java.util.List;

public class DelayPresenter {

    private DelayContract.DelayView view;
    private DelayContract.DelayModel model;

    public DelayPresenter(DelayContract.DelayView view) {
        this.view = view;
        // The repository receives this presenter in its constructor, so one presenter instance is
        // bound to one repository for its whole lifetime.
        model = new DelayEvaluateRepository(this);
    }

    public void queryDelays(String depAirport,String arrAirport,String flightNo){
       model.queryDelays(depAirport,arrAirport,flightNo);
    }
    public void showDelays(List<DelayItemDto> delays){
        view.showDelayItems(delays);
    }

    public void showProgress(){
        view.showLoading();
    }

    /**
     * pageNo is a boxed Integer and is passed on as is, so a null page number reaches the model
     * unchanged.
     */
    public void queryDelayPage(Integer pageNo, int pageSize, String date, String depAirport, String arrAirport, String flightNo){
        model.evaluateDelay(pageNo,pageSize,date,depAirport,arrAirport,flightNo);
    }
    public void hideProgress(){
        view.hideLoading();
    }
}

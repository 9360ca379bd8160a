/*
 * Requests transit records by page or by route through TransitEvaluatePresenter, which it creates
 * with itself as the argument. Results and loading state go back to the view through showTransits,
 * showProgress and hideProgress.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitDetailContract;
import com.galvera.module_flightinfo.flightquery.repository.TransitEvaluatePresenter;

import java.util.List;

public class TransitDetailPresenter{

    private TransitDetailContract.TransitDetailView view;
    private TransitDetailContract.TransitDetailModel repository;

    public TransitDetailPresenter(TransitDetailContract.TransitDetailView view) {
        this.view = view;
        this.repository = new TransitEvaluatePresenter(this);
    }

    public void showProgress(){
        view.showLoading();
    }

    public void queryTransitDetails(Integer pageNo, int pageSize, String param, Long specialId){
        // pageNo is a boxed Integer and goes to the model unchanged; the last argument is
        // forwarded under the name specialId.
        repository.queryTransits(pageNo,pageSize,param,specialId);
    }

    public void showTransits(List<TransitDto> transits){
        view.showTransits(transits);
    }

    public void queryTransitByFlight(String date, String depAirport, String arrAirport){
        // The route search passes the date and then the departure and arrival airports to the
        // model's queryBySearch.
        repository.queryBySearch(date,depAirport,arrAirport);
    }
    public void hideProgress(){
        view.hideLoading();
    }

}

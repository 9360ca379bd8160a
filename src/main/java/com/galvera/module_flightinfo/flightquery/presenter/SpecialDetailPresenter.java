/*
 * Requests pages of special detail records or a flight-based search through
 * SpecialEvaluatePresenter, which it creates with itself as the argument. Results and loading
 * state go to the view through showSpecialDetails, showProgress and hideProgress.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.contract.SpecialDetailContract;
import com.galvera.module_flightinfo.flightquery.repository.SpecialEvaluatePresenter;

import java.util.List;

public class SpecialDetailPresenter {

    private SpecialDetailContract.SpecialDetailView view;
    private SpecialDetailContract.SpecialDetailModel repository;

    public SpecialDetailPresenter(SpecialDetailContract.SpecialDetailView view) {
        this.view = view;
        // The model is typed as the contract interface, so any SpecialDetailModel implementation
        // can replace it here.
        this.repository = new SpecialEvaluatePresenter(this);
    }

    public void showProgress(){
        view.showLoading();
    }

    public void querySpecialDetails(Integer pageNo, int pageSize, String param, Long specialId){
        // pageNo is a boxed Integer and is forwarded unchanged, null included; pageSize, param and
        // specialId are passed in the same order.
        repository.querySpecialDetails(pageNo,pageSize,param,specialId);
    }

    public void showSpecialDetails(List<SpecialDetailDto> specials){
        view.showSpecialDetails(specials);
    }

    public void querySpecialByFlight(String date, String param, String depAirport){
        // Date, search text and departure airport are forwarded in the order they arrive.
        repository.queryBySearch(date,param,depAirport);
    }
    public void hideProgress(){
        view.hideLoading();
    }

}

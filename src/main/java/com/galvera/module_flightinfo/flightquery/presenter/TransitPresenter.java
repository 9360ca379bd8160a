/*
 * Builds rebooking (transit) suggestions, delay items, transit lists and special details from
 * FlightDelayRepository for one TransitView. queryTransit passes this presenter to the repository.
 * The other query methods take an explicit TransitPresenter callback, so results can be sent to a
 * different presenter instance. The show methods forward each kind of result to its own view
 * method.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitContract;
import com.galvera.module_flightinfo.flightquery.repository.FlightDelayRepository;

import java.util.List;

public class TransitPresenter{

    private TransitContract.TransitView    view;
    private FlightDelayRepository repository;

    public TransitPresenter(TransitContract.TransitView view) {
        this.view = view;
        this.repository =new FlightDelayRepository();
    }

    public void queryTransit(String flightNo){
        repository.queryDelayTransit(flightNo,this);
    }

    public void showTransits(List<DelayTransitDto> transits) {
        // A null or empty list never reaches the view; the user gets a short toast instead, so the
        // view only handles non-empty lists.
        if (null!=transits && transits.size()!=0){
            view.showDelayTransits(transits);
        }else{
            ToastUtils.showShortToast("暂无推荐签转航班");
        }
    }

    public void showProgress(){
        // The progress hook maps to the view's onIdentityRequired callback, not to a loading
        // indicator.
        view.onIdentityRequired();
    }

    public void queryDelayItems(String date,String airport,String flightNo,TransitPresenter callback){
        // Results go to the callback passed in, not to this instance, unless the caller passes
        // this.
        repository.queryDelayItems(date,airport,flightNo,callback);
    }
    public void showDelayItems(List<DelayItemDto> delayItems){
        view.showDelayItems(delayItems);
    }

    public void showTransitFail(String no_data){
        // The message text is shown through the view's error display as given.
        view.showError(no_data);
    }
    public void queryTransitItems(String date, String param, String depAirport, String arrAirport, TransitPresenter callback){
        repository.queryTransit(depAirport,param,arrAirport,callback);
    }
    public void showTransitList(List<TransitDto> transits){
        // Unlike showTransits, this passes the list to the view even when it is null or empty.
        view.showTransits(transits);
    }

    public void querySpecialDetails(String date, String param, String depAirport, String arrAirport, TransitPresenter callback){
        repository.querySpecialDetail(date,arrAirport,depAirport,callback);
    }

    public void showSpecialDetails(List<SpecialDetailDto> specials){
        view.showSpecialDetails(specials);
    }
}

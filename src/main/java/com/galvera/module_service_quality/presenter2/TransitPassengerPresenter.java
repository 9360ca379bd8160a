/*
 * Loads pages of transit passengers for one transfer flight and passes results back to a
 * TransitPersonPageContract.View2. The query goes to a TransitPersonRepository, which is given
 * this presenter. Its messages and passenger pages are forwarded to the view unchanged.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransitPersonPageContract;
import com.galvera.module_service_quality.presenter.TransitPersonRepository;

import java.util.List;

public class TransitPassengerPresenter {

    private TransitPersonPageContract.View2 view;//使用页面
    /**
     * Declared as the contract interface, so only loadPersons is reached through this field.
     */
    private TransitPersonPageContract.Presenter model;

    public TransitPassengerPresenter(TransitPersonPageContract.View2 view){
        this.view = view;
        model = new TransitPersonRepository(this);//持有的model
    }

    public void querryTransitPersons(int page, int pageSize, String transferFlightId){
        model.loadPersons(page,pageSize,transferFlightId);
    }

    public void showMessage(String message){
        view.showMessage(message);
    }

    public void showPersons(List<TransitPersonItemDto> items, Boolean isLast){//场景使用的view来做判断，只进行发送
        view.showPersons(items, isLast);
    }
}

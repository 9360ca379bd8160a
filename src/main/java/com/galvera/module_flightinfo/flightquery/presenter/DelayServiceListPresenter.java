/*
 * Passes the view's delay-service requests to a DelayServiceListModel built with this presenter.
 * It hands the model's list, error and evaluation results back to the view unchanged.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.contract.DelayServiceListContract;
import com.galvera.module_flightinfo.flightquery.model.DelayServiceListModel;

import java.util.List;

public class DelayServiceListPresenter  implements DelayServiceListContract.Presenter {
    private DelayServiceListContract.View view;
    private DelayServiceListContract.Model model;

    public DelayServiceListPresenter(DelayServiceListContract.View view){
        this.view = view;
        // The model receives this presenter, so its success and error callbacks come back to this
        // class.
        this.model = new DelayServiceListModel(this);
    }

    @Override
    public void getDelayList(String bizkey, String cardNumber, String passengerName) {
        model.getDelayList(bizkey , cardNumber,passengerName);
    }

    @Override
    public void getDelayListSuccess(List<DelayItemDto> data) {
        view.getDelayListSuccess(data);
    }

    @Override
    public void geListError() {
        // The model's geListError callback maps to the view's getListError, and no error text is
        // passed.
        view.getListError();
    }

    @Override
    public void putDelayEvaluate(Integer dispatchId, int score, String content, String bizkey, String passengerName, String cardNumber) {
        // All six values go to the model in the same order they arrive.
        model.putDelayEvaluate(dispatchId,score,content,bizkey,passengerName,cardNumber);
    }

    @Override
    public void evaluateSuccess() {
        view.evaluateSuccess();
    }
}

/*
 * Connects the journey view to the journey repository: load requests go to the repository with
 * this presenter as the callback target, and each result, whether a journey, an action outcome or
 * an error message, is forwarded unchanged to the view given at construction.
 */
package com.galvera.module_traffic.function.e;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.c.JourneyContract;
import com.galvera.module_traffic.function.d.JourneyRepository;

/**
 * @ClassName JourneyPresenterImpl
 * @Description 行程presenter
 */
public class JourneyPresenterImpl implements JourneyContract.JourneyPresenter{
    private JourneyContract.JourneyView view;
    private JourneyRepository repository;

    public JourneyPresenterImpl(JourneyContract.JourneyView view) {
        this.view = view;
        this.repository = new JourneyRepository();
    }

    public void loadJourney(long phone){
        repository.loadJourney(phone, this);
    }

    /**
     * The journey may be null when there is no current journey or the reply could not be parsed.
     */
    public void showJourney(JourneyDto journey){
        view.showJourney(journey);
    }

    public void loadJourneyResult(String employeeID){
        repository.loadJourneyResult(employeeID, this);
    }

    public void showResult(BaseResult baseResult){
        view.showResult(baseResult);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}

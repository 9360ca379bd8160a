/*
 * Connects a flight detail view to a FlightInfoRepository, which is created with this presenter
 * and calls back through showFlight, showEndorsements, showFavorite and showError. Several public
 * methods forward to delegate methods under different names: loadFlightDetail reaches
 * cancelEndorsement, and loadFlightByNo reaches submitEndorsement. queryFlight passes an inline
 * callback instead, so its result goes to the view without passing back through this class.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.contract.FlightContract;
import com.galvera.module_service_flight.remote.FlightInfoRepository;

import java.util.List;

public class FlightPresenter {
    private FlightContract.FlightModel delegate;
    private FlightContract.FlightView view;

    public FlightPresenter(FlightContract.FlightView view){
        this.view = view;
        delegate = new FlightInfoRepository(this);
    }

    public void loadFlight(String flightId) {
        delegate.loadFlight(flightId);
    }
    public void showError(){view.showProgress();}

    public void showFlight(FlightDto flightDto){
        view.showFlight(flightDto);
    }

    public void loadFlightDetail(String flightId) {
        delegate.cancelEndorsement(flightId);
    }

    public void showEndorsements(List<EndorsementDto> flightDto) {
        view.showEndorsements(flightDto);
    }

    public void loadFlightByNo(String flightId, String userId) {
        delegate.submitEndorsement(flightId,userId);
    }

    /**
     * The Boolean result is shown through the view's submit-result method.
     */
    public void showFavorite(Boolean favorite) {
        view.showSubmitResult(favorite);
    }

    public void queryFlight(String flightNo, long date){
        // The callback receives a FlightDto from the module_flightinfo query package, not this
        // module's bean. A null flight is handled the same way as a failure.
        delegate.queryFlight(flightNo, date, new FlightContract.FlightResultCallback() {
            @Override
            public void onFlightLoaded(com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto flight) {
                if(flight!=null){
                    view.showFlight(flight);
                }else{
                    view.showProgress();
                }
            }

            @Override
            public void onFlightFailed(String message) {
                view.showProgress();;
            }
        });
    }

}

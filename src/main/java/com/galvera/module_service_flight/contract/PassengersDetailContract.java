/*
 * Declares the roles for loading one PassengersDetailDto by Integer id, passed from Presenter to
 * Model, with the result or an error relayed back to the View.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.PassengersDetailDto;

public interface PassengersDetailContract {

    interface View {

        void getGuideDetailSuccess(PassengersDetailDto data);

        void getGuideDetailError();
    }

    interface Model{

        void getGuideDetail(Integer id);
    }

    interface Presenter {

        void getGuideDetail(Integer id);

        void getGuideDetailSuccess(PassengersDetailDto data);

        void getGuideDetailError();
    }

}

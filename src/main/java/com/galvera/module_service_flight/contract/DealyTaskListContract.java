/*
 * Declares the roles for loading a list of ApplyDto: the airport code list travels as one String
 * from Presenter to Model, and the list or an error returns to the View.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyDto;

import java.util.List;

public interface DealyTaskListContract {

    interface View {

        void getApplyListSuccess(List<ApplyDto> data);

        void getApplyListError();
    }

    interface Model{

        void getApplyList(String airportCodeList);
    }

    interface Presenter {

        void getApplyList(String airportCodeList);

        void getApplyListSuccess(List<ApplyDto> data);

        void getApplyListError();

    }

}

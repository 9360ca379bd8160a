/*
 * Declares the roles for loading SpecialApplyListDto entries for a company code: the Presenter
 * asks the Model and passes the list or an error on to the View.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.SpecialApplyListDto;

import java.util.List;

public interface SpecialTaskListContract {

    interface View {

        void getApplyListSuccess(List<SpecialApplyListDto> data);

        void getApplyListError();
    }

    interface Model{

        void getApplyList(String companyCode);
    }

    interface Presenter {

        void getApplyList(String companyCode);

        void getApplyListSuccess(List<SpecialApplyListDto> data);

        void getApplyListError();

    }

}

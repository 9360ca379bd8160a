/*
 * Declares the guide application roles. getGuidePersonList takes an Integer that is passed on to
 * the Model, and the person list or a failure comes back through the Presenter to the View. commit
 * submits an ApplyGuideDto and ends in commitSuccess or commitError.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyGuideDto;
import com.galvera.module_service_flight.bean.GuidePersonDto;

import java.util.List;

public interface ApplyGuideContract {

    interface View {

        void getGuidePersonListSuccess(List<GuidePersonDto> data);

        void getGuidePersonListError();

        void commitSuccess();

        void commitError();

    }

    interface Model{

        void getGuidePersonList(Integer integer);

        void commit(ApplyGuideDto applyDto);
    }

    interface Presenter {

        void getGuidePersonList(Integer integer);

        void getGuidePersonListSuccess(List<GuidePersonDto> data);

        void getGuidePersonListError();

        void commit(ApplyGuideDto applyDto);

        void commitSuccess();

        void commitError();
    }

}

/*
 * Declares the food application roles. The Presenter's getFoodType and getCompany ask the Model
 * for option lists, which come back through the matching Success callbacks to the View. applyFood
 * submits an ApplyRequestDto and ends in applyFoodSuccess or applyFoodError.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.FoodCompanyDto;
import com.galvera.module_service_flight.bean.FoodTypeDto;

import java.util.List;

public interface ApplyFoodContract {

    interface View {

        void getFoodTypeSuccess(List<FoodTypeDto> data);

        void applyFoodSuccess();

        void applyFoodError();

        void getCompanySuccess(List<FoodCompanyDto> data);
    }

    interface Model{

        void getFoodType();

        void applyFood(ApplyRequestDto applyDto);

        void getCompany();
    }

    interface Presenter {

        void getFoodType();

        void getFoodTypeSuccess(List<FoodTypeDto> data);

        void applyFood(ApplyRequestDto applyDto);

        void applyFoodSuccess();

        /**
         * ApplyFoodModel also calls this when either list load fails.
         */
        void applyFoodError();

        void getCompany();

        void getCompanySuccess(List<FoodCompanyDto> data);
    }

}

/*
 * Mediates the food-application screen. Food types and companies are loaded through the model and
 * forwarded to the view as lists, and submissions go through applyFood. Every model call returns
 * later through the matching callback here. Only the submission has an error path: the list loads
 * report success alone.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.FoodCompanyDto;
import com.galvera.module_service_flight.bean.FoodTypeDto;
import com.galvera.module_service_flight.contract.ApplyFoodContract;
import com.galvera.module_service_flight.model.ApplyFoodModel;

import java.util.List;

public class ApplyFoodPresenter implements ApplyFoodContract.Presenter{

    private ApplyFoodContract.View view;
    private ApplyFoodContract.Model model;

    public ApplyFoodPresenter(ApplyFoodContract.View view){
        this.view = view;
        this.model = new ApplyFoodModel(this);
    }


    /**
     * The result arrives later through getFoodTypeSuccess, not as a return value.
     */
    @Override
    public void getFoodType() {
        model.getFoodType();
    }

    @Override
    public void getFoodTypeSuccess(List<FoodTypeDto> typedtos) {
        view.getFoodTypeSuccess(typedtos);
    }

    @Override
    public void applyFood(ApplyRequestDto dto) {
        model.applyFood(dto);
    }

    @Override
    public void applyFoodSuccess() {
        view.applyFoodSuccess();
    }

    @Override
    public void applyFoodError() {
        view.applyFoodError();
    }

    /**
     * The same asynchronous pattern applies: the company list comes back through
     * getCompanySuccess.
     */
    @Override
    public void getCompany() {
        model.getCompany();
    }

    @Override
    public void getCompanySuccess(List<FoodCompanyDto> foodCompanyDtos) {
        view.getCompanySuccess(foodCompanyDtos);
    }
}

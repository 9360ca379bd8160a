/*
 * Routes transit and baggage operations between a TransitDetailContract view and a
 * DispatchRepository model. Loads, pick-report submits and updates, and status changes go to the
 * model. Detail data, messages, and request and save states go back to the view. Only
 * loadBaggageList returns a value directly; all other methods return nothing.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.contract.TransitDetailContract;

import java.util.List;

public class BaggagePresenter {
    private TransitDetailContract.View2 view;
    private TransitDetailContract.Presenter model;
    public BaggagePresenter(TransitDetailContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DispatchRepository(this);
    }

    /**
     * The category is compared case-sensitively with equals. A null category throws
     * NullPointerException, and any value other than "baggage" or "passenger" makes no model call.
     * For example, "passenger" with id 5 calls model.loadDetail(5).
     */
    public void loadByCategory(Integer id, String category){
        if (category.equals("baggage")){
            model.deleteDetail(id);
        }else if (category.equals("passenger")){
            model.loadDetail(id);
        }

    }

    /**
     * Returns whatever the model's loadBaggageDetails gives for this passenger DTO, synchronously
     * and unchanged; the view is not involved.
     */
    public List<BaggageDetialDto> loadBaggageList(TransitDetailDto.GuidePassengersDto dto){
        return model.loadBaggageDetails(dto);

    }

    public void showTransitDetail(TransitDetailDto dto){
        view.showDetail(dto);
    }

    public void loadBaggageDetail(Integer passengerId){
        model.cancelDetail(passengerId);
    }

    public void submitPick(PickReportDto pickReportDto){
        model.submitPickReport(pickReportDto);
    }
    public void updatePick(PickReportDto pickReportDto){
        model.updatePickReport(pickReportDto);
    }

    /**
     * kdId and status are handed to model.updateStatus in the same order.
     */
    public void loadPickReport(Integer kdId, String status){
        model.updateStatus(kdId,status);
    }

    public void showMessage(String message){
        view.showMessage(message);
    }

    /**
     * No data is signalled to the view through onRequestError; no empty detail is sent.
     */
    public void showNoData(){
        view.onRequestError();
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    public void showError(){
        view.onSaveFinish();
    }
    public void showEmpty(){
        view.onSaveStart();
    }

}

/*
 * Handles supervise dictionaries, supervise items and file uploads between a SuperviseContract
 * view and a SupervisePutPresenter model. Dictionary lookups and submits go to the model.
 * Dictionaries, uploaded files and request states go back to the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseContract;

import java.util.List;

public class SuperviseDictPresenter {
    private SuperviseContract.View2 view;
    private SuperviseContract.Presenter model;
    public SuperviseDictPresenter(SuperviseContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.SupervisePutPresenter(this);
    }
    public void loadSuperviseDict(String name){
        model.loadSupervise(name);
    }
    /**
     * superviseItem is passed unchanged to the model's deleteSupervise.
     */
    public void loadSuperviseItem(String superviseItem){
        model.deleteSupervise(superviseItem);
    }
    /**
     * Only tells the view about the uploaded file; no model call is made.
     */
    public void uploadFile(FilePostDto filePostDto){
        view.showFileUploaded(filePostDto);
    }
    /**
     * The name travels with the list, so the view can tell which dictionary the entries belong to.
     */
    public void showDicts(List<DictDto> dictDtos,String name){
        view.showDicts(dictDtos,name);
    }
    public void submitSupervise(SupervisePutDto supervisePutDto){
        model.submitSupervise(supervisePutDto);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    /**
     * Empty results map to the view's onRequestError.
     */
    public void showEmpty(){
        view.onRequestError();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
}

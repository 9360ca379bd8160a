/*
 * Mediates the quality-supervision form: dictionary lookups, image uploads and the submission of a
 * supervision record each go from the view through this presenter to a SuperviseModel. The model,
 * created with this presenter, answers through the success and error methods, which pass straight
 * to the view. The dictionary result reaches the view as setDictAdapter.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseContract;
import com.galvera.module_service_quality.model.SuperviseModel;

import java.util.List;

/**
 * 功能描述:服务质量-质量监督
 *
 */

public class SupervisePresenter implements SuperviseContract.Presenter {
    private SuperviseContract.View view;
    private SuperviseContract.Model model;
    public SupervisePresenter(SuperviseContract.View view){
        this.view=view;
        model=new SuperviseModel(this);
    }

    @Override
    public void getDict(String parentDictCode) {
        model.getDict(parentDictCode);
    }

    @Override
    public void getDictSuccess(List<DictDto> dictDtoList,String locationCode) {
        // locationCode comes from the model together with the list and is passed through
        // untouched; this presenter has no error path for dictionary lookups.
        view.setDictAdapter(dictDtoList,locationCode);
    }

    @Override
    public void putImage(String path) {
        model.putImage(path);
    }

    @Override
    public void putImageSuccess(FilePostDto filePostDto) {
        view.putImageSuccess(filePostDto);
    }

    @Override
    public void putSupervise(SupervisePutDto supervisePutDto) {
        model.putSupervise(supervisePutDto);
    }

    @Override
    public void putSuperviseSuccess() {
        view.putSuperviseSuccess();
    }

    @Override
    public void putSuperviseError() {
        view.putSuperviseError();
    }

    @Override
    public void putImageError() {
        view.putImageError();
    }
}

/*
 * Passes abnormal-situation requests from a screen to a SpecialAbnormalModel and relays the
 * outcomes back. The presenter looks up reasons by code and sends start and end abnormal reports.
 * The model, built with this presenter, answers through the success and error methods, which call
 * the view directly.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.contract.SpecialAbnormalContract;
import com.galvera.module_service_quality.model.SpecialAbnormalModel;

import java.util.List;

public class SpecialAbnormalPresenter implements SpecialAbnormalContract.Presenter {
    private SpecialAbnormalContract.View view;
    private SpecialAbnormalContract.Model model;
    public SpecialAbnormalPresenter(SpecialAbnormalContract.View view){
        this.view=view;
        // The model is built with this presenter so that its results come back through the
        // callback methods below.
        model=new SpecialAbnormalModel(this);
    }

    @Override
    public void getReson(String code) {
        model.getReson(code);
    }

    @Override
    public void reportAbnormalStart(AbnormalSpecialReportDto abnormalSpecialReportDto) {
        model.reportAbnormalStart(abnormalSpecialReportDto);
    }

    @Override
    public void getResonSuccess(List<AbnormalDto> abnormalDtoList) {
        view.getResonSuccess(abnormalDtoList);
    }

    /**
     * Start and end reports share this callback and reportAbnormalSuccess, so the view cannot tell
     * from the call which report it concerns, and the presenter offers no failure callback for the
     * reason lookup.
     */
    @Override
    public void reportAbnormalError() {
        view.reportAbnormalError();
    }

    @Override
    public void reportAbnormalSuccess() {
        view.reportAbnormalSuccess();
    }

    @Override
    public void reportAbnormalEnd(AbnormalSpecialReportDto abnormalSpecialReportDto) {
        model.reportAbnormalEnd(abnormalSpecialReportDto);
    }
}

/*
 * Connects the abnormal-report view to its model. It passes requests down for reason lists and for
 * report submission, ending and cancelling, and relays results back up to the view. Every report
 * variant shares one pair of success and error callbacks, so the view cannot tell which kind of
 * submission finished.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;
import com.galvera.module_service_quality.model.AbnormalModel;

import java.util.List;

public class AbnormalPresenter implements AbnormalContract.Presenter {
    private AbnormalContract.Model model;
    private AbnormalContract.View view;

    /**
     * The view is stored before the model is created, so any callback the model makes later finds
     * it set. The model receives this presenter as its callback target.
     */
    public AbnormalPresenter(AbnormalContract.View view){
        this.view=view;
        model=new AbnormalModel(this);
    }
    @Override
    public void getReson(String dictcode) {
        // Loads the reason list for the given dictionary code; the result comes back through
        // getResonSuccess or getResonError.
        model.getReson(dictcode);
    }

    @Override
    public void getResonSuccess(List<AbnormalDto> abnormaldto) {
        view.getResonSuccess(abnormaldto);
    }

    @Override
    public void getResonError() {
        view.getResonError();
    }

    @Override
    public void reportAbnormal(AbnormalReportDto abnormalReportDto) {
        model.reportAbnormal(abnormalReportDto);
    }

    /**
     * This overload sends the pick-style report body. The method above sends the plain report
     * body.
     */
    @Override
    public void reportAbnormal(AbnormalPickReportDto abnormalPickReportDto) {
        model.reportAbnormal(abnormalPickReportDto);
    }
    @Override
    public void reportAbnormalEnd(AbnormalPickReportDto abnormalPickReportDto) {
        model.reportAbnormalEnd(abnormalPickReportDto);
    }

    @Override
    public void reportAbnormalCancel(AbnormalPickReportDto abnormalPickReportDto) {
        model.reportAbnormalCancel(abnormalPickReportDto);
    }

    @Override
    public void reportAbnormalSuccess() {
        // Reached after any of the report, end or cancel calls succeeds.
        view.reportAbnormalSuccess();
    }

    @Override
    public void reportAbnormalError() {
        view.reportAbnormalError();
    }
}

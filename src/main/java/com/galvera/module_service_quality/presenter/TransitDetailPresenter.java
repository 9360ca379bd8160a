/*
 * Serves the transit detail screen for baggage and passenger transfers, backed by a
 * PickDetailModel built with this presenter. Detail fetches, start and end pick reports, and
 * accept or refuse reports go to the model. Their results come back through the callback methods
 * and on to the view. getBaggageList is the only synchronous method: it returns the model's list
 * straight to the caller.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.contract.TransitDetailContract;
import com.galvera.module_service_quality.model.PickDetailModel;

import java.util.List;

/**
 * 功能描述:中转详情(行李/旅客)
 */

public class TransitDetailPresenter implements TransitDetailContract.Presenter {
    private TransitDetailContract.View view;
    private TransitDetailContract.Model model;

    public TransitDetailPresenter(TransitDetailContract.View view) {
        this.view = view;
        model = new PickDetailModel(this);
    }

    @Override
    public void reportStart(PickReportDto pickReportDto) {
        model.reportStart(pickReportDto);
    }

    @Override
    public void reportStartError() {
        view.reportStartError();
    }

    @Override
    public void reportStartSuccess() {
        view.reportStartSuccess();
    }

    /**
     * reportEnd has no callback of its own here; only start reports have reportStartSuccess and
     * reportStartError.
     */
    @Override
    public void reportEnd(PickReportDto pickReportDto) {
        model.reportEnd(pickReportDto);
    }

    /**
     * The type picks the model call: "baggage" uses getBaggageTransitDetail, "passenger" uses
     * getTransitDetail, and any other value makes no call, so this request yields neither success
     * nor error. A null type throws NullPointerException.
     */
    @Override
    public void getTransitDetail(Integer disId, String type) {
        if (type.equals("baggage")) {
            model.getBaggageTransitDetail(disId);
        } else if (type.equals("passenger")) {
            model.getTransitDetail(disId);
        }
    }

    @Override
    public void getTransitDetailSuccess(TransitDetailDto transitDetailDto) {
        view.getTransitDetailSuccess(transitDetailDto);
    }

    @Override
    public void getTransitDetailError() {
        view.getTransitDetailError();
    }

    @Override
    public void reportAccept(Integer disId) {
        model.reportAccept(disId);
    }

    @Override
    public void reportRefuse(Integer disId, String text) {
        model.reportRefuse(disId, text);
    }

    @Override
    public void reportAcceptError() {
        view.reportAcceptError();
    }

    @Override
    public void reportAcceptSuccess() {
        view.reportAcceptSuccess();
    }

    @Override
    public void reportRefuseFinish(String title) {
        view.reportRefuseFinish(title);
    }

    @Override
    public List<BaggageDetialDto> getBaggageList(TransitDetailDto.GuidePassengersDto guidePassengersDto) {
        return model.getBaggageList(guidePassengersDto);
    }
}

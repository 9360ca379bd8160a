package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitResponseDto;
import com.galvera.module_service_quality.contract.TaskContract;
import com.galvera.module_service_quality.presenter.TaskDelayPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskDelayModel implements TaskContract.Model {
    private TaskDelayPresenter presenter;

    public TaskDelayModel(TaskDelayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSpecialList(boolean isHistory, String userCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getSpeList(isHistory?"HISTORY":"GOING",userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialItemDto>>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getTaskListError();
                    }

                    @Override
                    protected void onSuccess(List<SpecialItemDto> specialItemDtoList) {
                        presenter.getSpecialListSuccess(specialItemDtoList);
                    }
                });
    }

    @Override
    public void getDelayList(boolean isHistory, String userCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getDelayList(isHistory?"1":"0",userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DelayItemDto>>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getTaskListError();
                    }

                    @Override
                    protected void onSuccess(List<DelayItemDto> delayItemDtoList) {
                        presenter.getDelayListSuccess(delayItemDtoList);
                    }
                });
    }

    @Override
    public void getTransitList(boolean isHistory, String userCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getTransitList(isHistory?"true":"false",userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitResponseDto>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getTaskListError();
                    }

                    @Override
                    protected void onSuccess(TransitResponseDto transitResponseDto) {

                        if (transitResponseDto.getBaggageTasks()==null){
                            transitResponseDto.setBaggageTasks(new ArrayList<>());
                        }
                        if (transitResponseDto.getPassengerTasks()==null){
                            transitResponseDto.setPassengerTasks(new ArrayList<>());
                        }

                        presenter.getTransitListSuccess(transitResponseDto);
                    }
                });
    }
}

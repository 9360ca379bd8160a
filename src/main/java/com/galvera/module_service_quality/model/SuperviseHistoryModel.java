package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseHistoryContract;
import com.galvera.module_service_quality.presenter.SuperviseHistoryPresenter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SuperviseHistoryModel implements SuperviseHistoryContract.Model {
    private SuperviseHistoryPresenter presenter;

    public SuperviseHistoryModel(SuperviseHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSuperciseHistoryList(String userId) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getSuperviseHistoryList(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SupervisePutDto>>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getSuperciseHistoryListError();
                    }

                    @Override
                    protected void onSuccess(List<SupervisePutDto> supervisePutDtoList) {

                        // Newest submissions first
                        Collections.sort(supervisePutDtoList, (o1, o2) -> {
                            int ret=0;
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date dt1=simpleDateFormat.parse(o1.getSubmitTime());
                                Date dt2=simpleDateFormat.parse(o2.getSubmitTime());

                                if(dt1.getTime()>dt2.getTime()){
                                    ret=-1;
                                }else if(dt1.getTime()<dt2.getTime()){
                                    ret=1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return ret;
                        });

                        presenter.getSuperciseHistoryListSuccess(supervisePutDtoList);
                    }
                });

    }
}

/*
 * Fetches the supervision forms for a user code and shows them newest first. The list arrives in
 * the success callback, is sorted in place by its submit-time text, and is then passed to the view
 * given at construction.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseListContract;
import com.galvera.module_service_quality.presenter2.SupervisePresenter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SuperviseListPresenter implements SuperviseListContract.Presenter {
    /**
     * The only callback target; it is set once in the constructor.
     */
    private SupervisePresenter view;

    public SuperviseListPresenter(SupervisePresenter view) {
        this.view = view;
    }

    @Override
    public void loadSupervises(String userCode) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getSuperviseForms(userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast is unchecked, so elements are verified only when the
                        // comparator below calls getSubmitTime.
                        onListLoaded((List<SupervisePutDto>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showLoading();
                    }

                    protected void onListLoaded(List<SupervisePutDto> dtoList) {
                        // 按时间倒序展示
                        Collections.sort(dtoList, (first, second) -> {
                            // The pattern must match submitTime exactly. Both sides are parsed on
                            // every comparison, so each element may be parsed several times during
                            // one sort.
                            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long time1 = 0;
                            long time2 = 0;
                            try {
                                Date date1 = simpleDateFormat.parse(first.getSubmitTime());
                                Date date2 = simpleDateFormat.parse(second.getSubmitTime());
                                time1 = date1.getTime();
                                time2 = date2.getTime();
                                // Later times sort first. With submit times of 09:00:00 and
                                // 10:30:00 on the same day, the 10:30 form as first returns -1 and
                                // ends up ahead.
                                if (time1 > time2) {
                                    return -1;
                                }else if (time1 < time2) {
                                    return 1;
                                }else {
                                    return 0;
                                }
                            } catch (Exception e) {
                                // A null or malformed time on either side throws into this catch.
                                // The stack trace is printed and the pair is reported as equal, so
                                // such entries stay wherever the sort leaves them.
                                e.printStackTrace();
                            }
                            return 0;
                        });

                        // The view receives the same list object that was sorted, not a copy.
                        view.showSupervise(dtoList);
                    }
                });
    }
}

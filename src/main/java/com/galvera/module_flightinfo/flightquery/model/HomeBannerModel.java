/*
 * Feeds the home screen header with the navigation app list, banner images, a configured web URL
 * and the user's next journey. Each comes from its own service path and goes to the presenter
 * passed into the call. On failure each request calls a matching Fail callback with no detail. For
 * the first three requests, empty or unusable data is still delivered as a success carrying null.
 * The presenter must therefore handle null to tell "nothing to show" apart from a failed request.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.contract.HomeBannerContract;
import com.galvera.module_flightinfo.flightquery.presenter.HomeBannerPresenter;

import java.util.ArrayList;

/**
 *
 * Describe: 首页头部模型层接口实现
 */

public class HomeBannerModel implements HomeBannerContract.Model {
    @Override
    public void getHomeMainNavigationData(int show, HomeBannerPresenter presenter) {
        // Only the connect timeout is set, to 10; the banner request does the same.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-gateway.example:5555/application-service/")
                .createSApi(FlightInfoApi.class)
                .getAllAppList()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArrayList<FunctionLAppEntity>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error message is dropped; the presenter only learns that the request
                        // failed.
                        presenter.getHomeMainNavigationDataFail();
                    }

                    @Override
                    protected void onSuccess(BaseResult2<ArrayList<FunctionLAppEntity>> result) {
                        // Success needs code 200 and a non-empty content list. Code 200 with an
                        // empty list, or any other code, delivers null through the success
                        // callback.
                        if (result.getCode() == 200 && result.getContent() != null
                                && result.getContent().size() > 0) {
                            presenter.getHomeMainNavigationDataSuccess(result.getContent());
                        }else{
                            presenter.getHomeMainNavigationDataSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void getBannerImagList(HomeBannerPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-gateway.example:5555/configure-service/")
                .createSApi(FlightInfoApi.class)
                .getBannerData()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<BannerData>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getBannerImagListFail();
                    }

                    @Override
                    protected void onSuccess(ArrayList<BannerData> bannerData) {
                        // A null or empty banner list is reported as a success with null, not as a
                        // failure.
                        if (bannerData != null && bannerData.size() > 0) {
                            presenter.getBannerImagListSuccess(bannerData);
                        }else{
                            presenter.getBannerImagListSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void getWebUrl(String code, HomeBannerPresenter presenter) {
        // "" + code turns the argument into a String, which gives the text null when code is null.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/configure-service/")
                .createSApi(FlightInfoApi.class)
                .getConfigInfo("" + code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getWebUrlFail();
                    }

                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> phone) {
                        // Scans the entries in order for the first title containing 商业综合, skipping
                        // null entries and null titles.
                        if (phone != null && phone.size() > 0) {
                            for (int i = 0; i < phone.size(); i++) {
                                ConfigCodeResultDto configCodeResultDto = phone.get(i);
                                if (configCodeResultDto != null) {
                                    String title = configCodeResultDto.getTitle();
                                    if (title != null && title.contains("商业综合")) {
                                        presenter.getWebUrlSuccess(configCodeResultDto.getValue());
                                        // return ends the scan, so only the first match is
                                        // reported and the trailing null success below is not sent
                                        // as well.
                                        return;
                                    }
                                }
                            }
                            // No title matched, so success is reported with null; an empty or null
                            // list does the same in the else branch.
                            presenter.getWebUrlSuccess(null);
                        }else{
                            presenter.getWebUrlSuccess(null);
                        }
                    }
                });
    }

    /**
     * Fetches the user's latest upcoming journey and passes the JourneyDto to the presenter as
     * received, without null or content checks.
     */
    @Override
    public void getLatesFutureJouney(HomeBannerPresenter presenter, String userId) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getLatestFutureJourneys(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<JourneyDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getLatesFutureJouneyFail();
                    }

                    @Override
                    protected void onSuccess(JourneyDto bean) {
                        presenter.getLatesFutureJouneySuccess(bean);
                    }
                });
    }
}

/*
 * Loads the home screen's remote data, each through its own independent request: application
 * function entries, banners, a business configuration message and the user's next journey. Every
 * request reports to the same HomePresenter, and results may arrive in any order. Empty or
 * unsuccessful payloads are usually reported as a null argument to the matching show method.
 * Network errors call hideProgress, hideLoading or showEmpty, depending on the request.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class AppConfigRepository {

    /**
     * Fetches the function entries with a 10-second connect timeout.
     */
    public void loadAppFunctions(int appcode, final HomePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://portal.travelhub.example/api/application-service/")
                .createSApi(FlightService.class)
                .getLappOrders()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleFunctions((BaseResult2<ArrayList<FunctionLAppEntity>>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // A failed load calls hideProgress, never showFunctions.
                        presenter.hideProgress();
                    }

                    /**
                     * 设置应用入口集合
                     */
                    protected void handleFunctions(BaseResult2<ArrayList<FunctionLAppEntity>> response) {
                        // The list reaches showFunctions only when the code is 200 and the content
                        // is non-empty. A 200 with an empty list is handled like any other code
                        // and passes null.
                        if (response.getCode() == 200 && response.getContent() != null && response.getContent().size() > 0) {
                            presenter.showFunctions(response.getContent());
                        } else {
                            // The cast gives the null a static type, which fixes which
                            // showFunctions signature is called.
                            presenter.showFunctions((ArrayList<FunctionLAppEntity>) null);
                        }
                    }
                });
    }

    /**
     * Fetches the banner list with a 10-second connect timeout. Errors call hideProgress rather
     * than showBanners.
     */
    public void loadBanners(final HomePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://portal.travelhub.example/api/configure-service/")
                .createSApi(FlightService.class)
                .getBannerList()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleBanners((ArrayList<BannerData>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        presenter.hideProgress();
                    }

                    /**
                     * 显示广告tab
                     */
                    protected void handleBanners(ArrayList<BannerData> response) {
                        // A null list and an empty list both become showBanners(null), so the
                        // presenter handles a single "no banners" case.
                        if (response != null && response.size() > 0) {
                            presenter.showBanners(response);
                        } else {
                            presenter.showBanners((List<BannerData>) null);
                        }
                    }
                });
    }

    /**
     * appcode + "" turns a null appcode into the text "null" before it is sent. A network error
     * calls hideLoading, not showMessage.
     */
    public void loadBusinessConfig(String appcode, final HomePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://portal.travelhub.example/api/configure-service/")
                .createSApi(FlightService.class)
                .getConfigDictItems(appcode + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleBusinessConfig((ArrayList<ConfigCodeResultDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        presenter.hideLoading();
                    }

                    /**
                     * 取出标题含“商业综合”的配置值
                     */
                    protected void handleBusinessConfig(ArrayList<ConfigCodeResultDto> response) {
                        // Null entries are skipped. Every entry whose title contains the phrase
                        // calls showMessage, so several matches give several calls in list order.
                        // A list with no match calls nothing, while an empty or null list calls
                        // showMessage(null).
                        if (response != null && response.size() > 0) {
                            for (int i = 0; i < response.size(); i++) {
                                ConfigCodeResultDto resultDto = response.get(i);
                                if (resultDto == null) {
                                    continue;
                                }
                                String title = resultDto.getTitle();
                                if (title != null && title.contains("商业综合")) {
                                    presenter.showMessage(resultDto.getValue());
                                }
                            }
                        } else {
                            presenter.showMessage(null);
                        }
                    }
                });
    }

    /**
     * Fetches the user's latest future journey. Success forwards the JourneyDto unchanged, and any
     * error calls showEmpty.
     */
    public void loadJourney(final HomePresenter presenter, String userId) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://portal.travelhub.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getLatestFutureJourney(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleJourney((JourneyDto) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        presenter.showEmpty();
                    }

                    /**
                     * 显示行程
                     */
                    protected void handleJourney(JourneyDto response) {
                        presenter.showJourney(response);
                    }
                });
    }

}

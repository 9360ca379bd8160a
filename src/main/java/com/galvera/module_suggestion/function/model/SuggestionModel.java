/*
 * Runs the three network requests behind the suggestion list screen: a filtered page of advices,
 * the deletion of one advice, and the lookup of the service phone. Each call builds a client from
 * the shared RxHttp singleton, applies the scheduler transformer and reports back through the
 * given presenter, never returning a value directly. All results arrive asynchronously, so the
 * callers react only in the presenter callbacks.
 */
package com.galvera.module_suggestion.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_suggestion.function.api.SuggestionApi;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.SuggestionContract;
import com.galvera.module_suggestion.function.presenter.SuggestionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：投诉建议model
 */
public class SuggestionModel implements SuggestionContract.Model{
    //从网络获取投诉建议列表
    @Override
    public void getSuggestionListFromNet(String adviceCode, String adviceContent, long adviserId, int page, int pageSize, SuggestionPresenter presenter) {
        // 可选查询参数：编号、内容
        Map<String,Object> map = new HashMap<>();
        // Empty filters are left out of the map rather than sent as blank values. A code "A12"
        // with empty content sends only adviceCode=A12.
        if (!StringUtils.isEmpty(adviceCode)){
            map.put("adviceCode",adviceCode);
        }
        if (!StringUtils.isEmpty(adviceContent)){
            // The content filter travels under the query name searchContent, not adviceContent.
            map.put("searchContent",adviceContent);
        }
        // This request alone sets a connect timeout of 10.
        RxHttpsUtilsConfig
                .getSingRxHttp()
                .baseUrl("http://apses.airport.example:5555/travel-service/")
                .connectTimeout(10L)
                .createSApi(SuggestionApi.class)
                .getAdvices(adviserId,page,pageSize,map)
                .compose(Transformer.<ArrayList<AdviceDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<AdviceDto>>(true) {
                    @Override
                    protected void onError(String errorMsg) {
                        // A list failure calls the no-argument loadFail, so the error text is not
                        // passed on.
                        presenter.loadFail();
                    }

                    @Override
                    protected void onSuccess(ArrayList<AdviceDto> data) {
                        presenter.loadSuccess(data);
                    }
                });
    }

    /**
     * 删除投诉建议
     */
    @Override
    public void deleteCommentMsg(long id, SuggestionPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://apses.airport.example:5555/travel-service/")
                .createSApi(SuggestionApi.class)
                .deleteCommentMsg(id)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>(true) {
                    @Override
                    protected void onError(String s) {
                        // A delete failure, unlike a list failure, passes the error message to
                        // loadFail(String).
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult response) {
                        presenter.deleteCommentMsgSuccess(response);
                    }
                });
    }

    /**
     * 获取投诉建议服务电话
     */
    @Override
    public void getServicePhone(SuggestionPresenter presenter) {
        // This request uses the configuration service base path, not the travel-service path used
        // by the other two requests.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://apses.airport.example:5555/configure-service/")
                .createSApi(SuggestionApi.class)
                .getServicePhone(""+ConfigCodeConstant.APSES_TRAVEL_PHONE)
                .compose(Transformer.<ArrayList<ConfigCodeResultDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> phone) {
                        // A null or empty list reports null. Otherwise each entry whose title
                        // contains the complaint-suggestion text reports its value, so zero
                        // matches produce no callback and two matches produce two callbacks.
                        // Entries that are null or have a null title are skipped.
                        if (phone != null && phone.size() > 0){
                            for (int i = 0; i < phone.size(); i++) {
                                ConfigCodeResultDto configCodeResultDto = phone.get(i);
                                if (configCodeResultDto != null){
                                    String title = configCodeResultDto.getTitle();
                                    if (title != null){
                                        if (title.contains("投诉建议")){
                                            presenter.getServicePhoneSuccess(configCodeResultDto.getValue());
                                        }
                                    }
                                }
                            }
                        } else {
                            presenter.getServicePhoneSuccess(null);
                        }
                    }
                });
    }
}

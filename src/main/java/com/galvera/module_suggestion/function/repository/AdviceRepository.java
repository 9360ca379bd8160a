/*
 * Runs the list screen's three network calls, a paged advice query, a delete by id and a hotline
 * lookup, and passes each result to AdviceListPresenterImpl. Each method builds an AdviceApi from
 * the shared RxHttp instance, setting the base URL first on every call. Each one subscribes with
 * an anonymous RxCommonObserver whose success and error hooks forward to the presenter. No state
 * is kept between calls.
 */
package com.galvera.module_suggestion.function.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_suggestion.function.api.AdviceApi;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.presenter.AdviceListPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 投诉建议相关数据
 */
public class AdviceRepository {
    /**
     * 查询投诉建议
     */
    public void queryAdvices(String adviceCode, String searchContent, long advicerId, int page, int pageSize, AdviceListPresenterImpl presenter){
        // 拼接参数
        Map<String,Object> options = new HashMap<>();
        // Optional filters go into the query map only when StringUtils.isEmpty reports them
        // non-empty, so blank inputs send no adviceCode or searchContent parameter. The sender id,
        // page and page size always travel as path segments.
        if(!StringUtils.isEmpty(adviceCode)){
            options.put("adviceCode",adviceCode);
        }
        if(!StringUtils.isEmpty(searchContent)){
            options.put("searchContent",searchContent);
        }
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://backend.example/api/travel-service/")
                .connectTimeout(10)
                .createSApi(AdviceApi.class)
                .getAdvices(advicerId,page,pageSize,options)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<AdviceDto>>(true) {
                    @Override
                    protected void onSuccess(ArrayList<AdviceDto> o) {
                        onListReceived(o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed list load drops the error message and calls onListLoadFailed
                        // with no arguments. Delete and hotline instead pass the message to
                        // loadFail.
                        presenter.onListLoadFailed();
                    }

                    protected void onListReceived(ArrayList<AdviceDto> list){
                        presenter.onAdviceListLoaded(list);
                    }
                });
    }

    /**
     * 删除投诉建议记录
     */
    public void deleteAdvice(long id, AdviceListPresenterImpl presenter){
        // The id is boxed to Long for the API's path parameter. The server's BaseResult is
        // forwarded unchanged, so the presenter decides what counts as a successful delete.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://backend.example/api/travel-service/")
                .createSApi(AdviceApi.class)
                .deleteAdvice(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>(true) {
                    @Override
                    protected void onSuccess(BaseResult o) {
                        onDeleteReceived(o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    protected void onDeleteReceived(BaseResult result){
                        presenter.onAdviceDeleted(result);
                    }
                });
    }

    /**
     * 加载热线
     */
    public void loadHotline(AdviceListPresenterImpl presenter){
        // The hotline comes from the configuration service, a different base URL from the other
        // two calls. The config code constant is turned into a String by concatenation for the
        // path.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://backend.example/api/configure-service/")
                .createSApi(AdviceApi.class)
                .getConfigItems(""+ConfigCodeConstant.APSES_TRAVEL_PHONE)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<ConfigCodeResultDto>>() {
                    @Override
                    protected void onSuccess(ArrayList<ConfigCodeResultDto> o) {
                        onConfigReceived(o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    protected void onConfigReceived(ArrayList<ConfigCodeResultDto> configs){
                        // Every entry whose title contains 投诉建议 triggers onHotlineLoaded, so two
                        // matches call it twice and a non-empty list with no match never calls it.
                        // Only a null or empty list reports null.
                        if (configs!=null && configs.size()>0){
                            for (int i = 0;i<configs.size();i++){
                                ConfigCodeResultDto config = configs.get(i);
                                if(config!=null){
                                    String title = config.getTitle();
                                    if(title!=null && title.contains("投诉建议")){
                                        presenter.onHotlineLoaded(config.getValue());
                                    }
                                }
                            }
                        }else {
                            presenter.onHotlineLoaded(null);
                        }
                    }
                });
    }
}

/*
 * Fetches one page of lost items, either unfiltered or for a given user id, and hands that page to
 * a LostListPresenterImpl. Each request runs asynchronously. On success the reply is cast to a
 * list and an empty list is turned into null; on failure the error text goes to loadFail. The two
 * methods report through different callbacks: loadItems through showList and loadItemsByUser
 * through showMoreList. A view therefore has to handle the callback that matches the method it
 * calls.
 */
package com.galvera.module_lost.employee.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.employee.presenter.LostListPresenterImpl;
import com.galvera.module_lost.function.api.LostApi;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public class LostListModel {

    /**
     * pageIndex and pageSize are passed unchanged to findLostItems, and this method returns before
     * the reply arrives.
     */
    public void loadItems(int pageIndex, int pageSize, LostListPresenterImpl presenter) {
        String url = "https://service.example/api/travel-service/";
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl(url).createSApi(LostApi.class)
                .findLostItems(pageIndex,pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleList((ArrayList<LostItemDto>)data);
                    }
                    @Override
                    protected void onError(String errorInfo) {
                        presenter.loadFail(errorInfo);
                    }
                    protected void handleList(ArrayList<LostItemDto> dataList){
                        // Null and an empty list both become null, so the view sees a single "no
                        // data" value. For example, a reply with zero items leads to
                        // showList(null).
                        if(null != dataList && dataList.size() > 0){
                            presenter.showList(dataList);
                        }else {// data == null || data.size() == 0 没数据了
                            presenter.showList(null);
                        }
                    };
                });
    }

    /**
     * Follows the same flow as loadItems, but it queries findAssistanceLostItems with the user id.
     * It reports through showMoreList instead of showList, which is why a view using this method
     * must implement showMoreList.
     */
    public void loadItemsByUser(int pageIndex, int pageSize,long uid, LostListPresenterImpl presenter) {
        String url = "https://service.example/api/travel-service/";
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl(url).createSApi(LostApi.class)
                .findAssistanceLostItems(pageIndex,pageSize,uid)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleList((ArrayList<LostItemDto>)data);
                    }
                    @Override
                    protected void onError(String errorInfo) {
                        presenter.loadFail(errorInfo);
                    }
                    protected void handleList(ArrayList<LostItemDto> dataList){
                        if(null != dataList && dataList.size() > 0){
                            presenter.showMoreList(dataList);
                        }else {// data == null || data.size() == 0 没数据了
                            presenter.showMoreList(null);
                        }
                    };
                });
    }

}

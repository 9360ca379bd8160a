/*
 * Relays list, delete and hotline requests from the view to an AdviceRepository, passing itself as
 * the callback. Each callback forwards its result to one View2 method: a loaded page goes to
 * showAdvices, a failed list to showError, a delete result to showDeleteResult, a phone number to
 * showPhone and an error message to loadFail. The presenter keeps no paging state, so the caller
 * owns pageIndex and pageSize.
 */
package com.galvera.module_suggestion.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.AdviceListContract;
import com.galvera.module_suggestion.function.repository.AdviceRepository;

import java.util.ArrayList;

public class AdviceListPresenterImpl implements AdviceListContract.Presenter {
   private AdviceListContract.View2 view;
    private AdviceRepository model;

    /**
     * 构造方法
     *
     * @param view view
     */
    public AdviceListPresenterImpl(AdviceListContract.View2 view) {
        this.view = view;
        this.model = new AdviceRepository();
    }


    /**
     * 请求列表数据
     */
    public void requestAdviceList(String adviceCode, String searchContent, long advicerId, int pageIndex, int pageSize) {
        // Paging values pass through unchanged. The list screen sends a zero-based pageIndex.
        model.queryAdvices(adviceCode, searchContent, advicerId, pageIndex, pageSize, this);
    }


    /**
     * 更新列表
     *
     * @param items
     */
    public void onAdviceListLoaded(ArrayList<AdviceDto> items) {
        // items may be null, and the view treats null as an empty page.
        view.showAdvices(items);
    }

    /**
     * 请求失败
     */
    public void onListLoadFailed() {
        view.showError();
    }

    /**
     * 删除
     * @param adviceId
     */
    public void deleteAdvice(long adviceId) {
        // The view reloads only after showDeleteResult checks the result code.
        model.deleteAdvice(adviceId,  this);

    }

    /**
     * 写刷新界面
     * @param result
     */
    public void onAdviceDeleted(BaseResult result) {
        view.showDeleteResult(result);

    }



    /**
     * 读取电话号码
     */
    public void loadHotline(){
        model.loadHotline(this);

    }



    /**
     * 获取到电话号码
     * @param phone
     */
    public void onHotlineLoaded(String phone){
        view.showPhone(phone);
    }


    @Override
    public void loadFail(String s){
        view.loadFail(s);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}

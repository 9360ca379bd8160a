/*
 * Looks up an article URL by content id. The id and this presenter go to the model, which reports
 * back through getArticalUrlSuccess with a wrapped ArticalUrlDto or through loadFail with a
 * message, and either result is handed to the view as is.
 */
package com.galvera.module_customerservice.function.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.module_customerservice.function.contract.QueryServiceUrlContract;
import com.galvera.module_customerservice.function.model.QueryServiceUrlModel;

public class QueryServiceUrlPresenter implements QueryServiceUrlContract.Presenter{
    private QueryServiceUrlContract.View view;
    private QueryServiceUrlModel model;

    public QueryServiceUrlPresenter(QueryServiceUrlContract.View view) {
        this.view = view;
        model = new QueryServiceUrlModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getArticalUrl(String contentId) {
        // contentId is forwarded without checks, so a null or empty id reaches the model.
        model.getArticalUrl(contentId, this);
    }

    @Override
    public void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> urlDto) {
        view.getArticalUrlSuccess(urlDto);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}

/*
 * Looks up an article address by code through QueryServiceUrlModel. It passes the whole wrapped
 * result to the view, not only the address.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.contract.QueryServiceUrlContract;
import com.galvera.module_flightinfo.flightquery.model.QueryServiceUrlModel;

public class QueryServiceUrlPresenter implements QueryServiceUrlContract.Presenter {
    private QueryServiceUrlContract.View view;
    private QueryServiceUrlModel model;

    public QueryServiceUrlPresenter(QueryServiceUrlContract.View view) {
        this.view = view;
        this.model = new QueryServiceUrlModel();
    }

    @Override
    public void getArticalUrl(String articalCode) {
        model.getArticalUrl(articalCode , this);
    }

    @Override
    public void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> baseResult2) {
        // The view receives the BaseResult2 wrapper itself, so taking the ArticalUrlDto out of it
        // is the view's job.
        view.getArticalUrlSuccess(baseResult2);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        // Returns false whatever the view's state. detachView has an empty body.
        return false;
    }

    @Override
    public void detachView() {

    }
}

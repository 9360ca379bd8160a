/*
 * Looks up an article URL by its code. getArticalUrl passes the code and this presenter to the
 * model. The outcome comes back either through getArticalUrlSuccess, which hands the wrapped
 * ArticalUrlDto result to the view, or through loadFail, which passes the message on.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.contract.QueryServiceUrlContract;
import com.galvera.main.model.QueryServiceUrlModel;

public class QueryServiceUrlPresenter implements QueryServiceUrlContract.Presenter {

    private QueryServiceUrlContract.View view;
    private QueryServiceUrlModel model;

    public QueryServiceUrlPresenter(QueryServiceUrlContract.View view) {
        this.view = view;
        model = new QueryServiceUrlModel();
    }



    @Override
    public void getArticalUrl(String articleCode) {
        model.getArticalUrl(articleCode,this);
    }

    @Override
    public void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> bean) {
        view.getArticalUrlSuccess(bean);
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }


    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}

/*
 * Mediates the suggestion list screen. Each request method hands its arguments to SuggestionModel,
 * passing this presenter as the callback, and each callback relays its result unchanged to the
 * view. The requests cover loading a page of suggestions, deleting one by id and fetching a
 * service phone number.
 */
package com.galvera.module_suggestion.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.SuggestionContract;
import com.galvera.module_suggestion.function.model.SuggestionModel;

import java.util.ArrayList;

public class SuggestionPresenter implements SuggestionContract.Presenter {

    private SuggestionContract.View view;
    private SuggestionModel model;

    public SuggestionPresenter(SuggestionContract.View view) {
        this.view = view;
        this.model = new SuggestionModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadSuggestionDataFromNet(String adviceCode, String adviceContent, long userId, int page, int rows) {
        model.getSuggestionListFromNet(adviceCode,adviceContent,userId,page,rows,this);
    }

    @Override
    public void loadSuccess(ArrayList<AdviceDto> obj) {
        view.showSuccessDataView(obj);
    }

    /**
     * There are two loadFail overloads: this no-argument one triggers the view's generic failure
     * display, while the String overload below passes the message on.
     */
    @Override
    public void loadFail() {
        view.showFailDataMsg();
    }

    @Override
    public void deleteCommentMsg(long id) {
        model.deleteCommentMsg(id,this);
    }

    @Override
    public void deleteCommentMsgSuccess(BaseResult baseResult) {
        view.deleteCommentMsgSuccess(baseResult);
    }

    @Override
    public void getServicePhone() {
        model.getServicePhone(this);
    }

    @Override
    public void getServicePhoneSuccess(String phone) {
        view.getServicePhoneSuccess(phone);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}

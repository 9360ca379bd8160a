/*
 * Contract for the suggestion list screen. The presenter forwards loading, deleting and
 * service-phone requests to the model with itself as the callback target. The model answers
 * through the presenter's success and fail methods, and the presenter drives the view's data,
 * empty, loading and search-field methods.
 */
package com.galvera.module_suggestion.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.presenter.SuggestionPresenter;

import java.util.ArrayList;

public interface SuggestionContract {

    interface Model{

        /**
         * adviceCode and adviceContent are optional filters, and SuggestionModel omits either one
         * when it is empty.
         */
        void getSuggestionListFromNet(String adviceCode, String adviceContent, long adviserId,
                                      int page, int pageSize, SuggestionPresenter presenter);

        void deleteCommentMsg(long id, SuggestionPresenter presenter);

        void getServicePhone(SuggestionPresenter presenter);

    }

    interface View extends IBaseView{
        void showFailDataMsg();
        void showSuccessDataView(ArrayList<AdviceDto> data);
        void showLoadingDialog();
        void dissmissLoadingDialog();
        void showEmptyView();
        void deleteCommentMsgSuccess(BaseResult response);
        String getEtSearchCondition();

        //获取建议编号or建议内容 您所输入的搜索词，进行查询
        void setEtSearchCondition();

        /**
         * SuggestionModel can deliver null here when the configuration list is null or empty.
         */
        void getServicePhoneSuccess(String servicePhone);
    }

    interface Presenter extends IBasePresenter {
        void loadSuggestionDataFromNet(String adviceCode, String adviceContent, long adviserId,
                                       int page, int pageSize);

        void loadFail();
        void loadSuccess(ArrayList<AdviceDto> data);

        void deleteCommentMsg(long id);

        void deleteCommentMsgSuccess(BaseResult response);

        void getServicePhone();
        void getServicePhoneSuccess(String servicePhone);

    }




}

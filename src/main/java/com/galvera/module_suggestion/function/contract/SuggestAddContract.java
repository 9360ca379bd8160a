/*
 * Contract for adding a suggestion. The view asks the presenter with a map, the model sends the
 * separate fields, and the model then reports a successful result back to the presenter, which
 * passes it to the view.
 */
package com.galvera.module_suggestion.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.presenter.SuggestAddPresenter;

import java.util.Map;

public interface SuggestAddContract {


    interface Model{
        /**
         * The presenter is passed in so that the asynchronous callback knows whom to notify.
         */
        void addSuggest(String adviceContent, String adviceType, long advicerId, String advicerName,
                        String advicerPhone, String advicerType, boolean needReply, SuggestAddPresenter presenter);
    }

    interface View extends IBaseView {
        void addSuggestSuccess(AdviceDto data);
    }

    interface Presenter extends IBasePresenter {
        void addSuggest(Map<String,Object> params);

        void addSuccess(AdviceDto data);
    }


}

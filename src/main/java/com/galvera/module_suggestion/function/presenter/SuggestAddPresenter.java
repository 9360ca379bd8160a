/*
 * Validates and forwards a new suggestion. addSuggest unpacks a field map and rejects empty
 * content with a toast. Otherwise it hands the fields to SuggestAddModel, passing this presenter
 * as the callback. The model then reports back through addSuccess or loadFail, which relay the
 * result to the view.
 */
package com.galvera.module_suggestion.function.presenter;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.SuggestAddContract;
import com.galvera.module_suggestion.function.model.SuggestAddModel;

import java.util.Map;

public class SuggestAddPresenter implements SuggestAddContract.Presenter {

    private SuggestAddContract.View view;
    private SuggestAddModel model;

    public SuggestAddPresenter(SuggestAddContract.View view) {
        this.view = view;
        this.model = new SuggestAddModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void addSuggest(Map<String, Object> map) {
        String adviceContent = (String) map.get("adviceContent");
        String adviceType = (String) map.get("adviceType");
        // These casts need a Long under advicerId and a Boolean under needReply. A missing key
        // fails on unboxing, and a wrong type throws ClassCastException, both before the content
        // check runs.
        long advicerId = (long) map.get("advicerId");
        String advicerName = (String) map.get("advicerName");
        String advicerPhone = (String) map.get("advicerPhone");
        String advicerType = (String) map.get("advicerType");
        boolean needReply = (boolean) map.get("needReply");

        if(StringUtils.isEmpty(adviceContent)){
            ToastUtils.showShortToast("请编写内容后，进行提交");
        }else{
            model.addSuggest(adviceContent,adviceType,advicerId,advicerName,advicerPhone,advicerType,needReply,this);
        }
    }

    @Override
    public void addSuccess(AdviceDto adviceDto) {
        // A null DTO is dropped, so the view receives neither a success nor a failure call in that
        // case.
        if (adviceDto!=null){
            view.addSuggestSuccess(adviceDto);
        }
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}

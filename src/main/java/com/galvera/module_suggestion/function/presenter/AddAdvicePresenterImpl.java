/*
 * Checks a submitted advice map and hands its fields to an AdviceAddRepository, passing itself as
 * the callback target. onAdviceAdded forwards a non-null saved advice to the view's showAdvice,
 * and loadFail forwards an error message to the view's loadFail. The constructor creates the
 * repository, and the view is held for the presenter's whole life because detachView does nothing.
 */
package com.galvera.module_suggestion.function.presenter;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.AdviceDetailContract;
import com.galvera.module_suggestion.function.repository.AdviceAddRepository;

import java.util.Map;

public class AddAdvicePresenterImpl implements AdviceDetailContract.Presenter {
    private AdviceDetailContract.View2 view;
    private AdviceAddRepository model;


    public AddAdvicePresenterImpl(AdviceDetailContract.View2 view) {
        this.view = view;
        model = new AdviceAddRepository();
    }

    /**
     * 提交数据
     *
     * @param map
     */
    public void submitAdvice(Map<String, Object> map) {
        // The map must hold these keys with these exact value types. advicerId must be a boxed
        // Long and needReply a Boolean: a missing key makes the unboxing cast throw
        // NullPointerException, and an Integer id throws ClassCastException.
        String adviceContent = (String) map.get("adviceContent");
        String adviceType = (String) map.get("adviceType");
        long advicerId = (long) map.get("advicerId");
        String advicerName = (String) map.get("advicerName");
        String advicerPhone = (String) map.get("advicerPhone");
        String advicerType = (String) map.get("advicerType");
        boolean needReply = (boolean) map.get("needReply");

        // Empty content ends the call here with a toast, so the repository is not called and no
        // callback reaches the view.
        if (StringUtils.isEmpty(adviceContent)) {
            ToastUtils.showShortToast("请编写内容后，进行提交");
            return;
        }

        model.addAdvice(adviceContent, adviceType, advicerId, advicerName, advicerPhone, advicerType, needReply, this);
    }


    /**
     * A null result is dropped, so the view hears nothing for it.
     */
    public void onAdviceAdded(AdviceDto adviceDto) {
        if (adviceDto != null) {
            view.showAdvice(adviceDto);
        }
    }


    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String s) {
        view.loadFail(s);
    }

    @Override
    public void detachView() {

    }
}

/*
 * Collects suggestion text in a MaterialEditText and, on a throttled submit click, checks it and
 * hands a request map to the hosting SuggestionAddActivity. The map is built like
 * ComplaintFragment's, but with adviceType "0": the stored user's id, name and phone, a fixed
 * advicer type and needReply true. AddAdvicePresenterImpl.submitAdvice casts each key to a fixed
 * type, so keys and value types must stay in step with it.
 */
package com.galvera.module_suggestion.function.ui.fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MaxLengthAndNoEmojEditText;
import com.galvera.libbase.base.view.materialedittext.MaterialEditText;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.ui.activity.SuggestionAddActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SuggestionFragment extends BaseFragment {
    private MaterialEditText messageInput;
    private Button submitButton;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.suggestion_fragment_add, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        messageInput = (MaterialEditText) view.findViewById(R.id.et_message);
        // setFilters replaces any filters from the layout with the single shared filter from
        // MaxLengthAndNoEmojEditText.
        messageInput.setFilters(new InputFilter[]{MaxLengthAndNoEmojEditText.inputFilter});
        submitButton = (Button) view.findViewById(R.id.btn_bottom);
        submitButton.setText("提交");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // throttleFirst lets the first click through and ignores further clicks for 2 seconds, so
        // quick repeated taps produce one submission.
        RxView.clicks(submitButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        String content = messageInput.getText().toString();
                        // Empty text and text longer than 200 characters stop here with a toast.
                        // Exactly 200 characters is accepted.
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShortToast("请输入内容");
                            return;
                        } else if (content.length() > 200) {
                            ToastUtils.showShortToast("最多输入200字符");
                            return;
                        }
                        ((SuggestionAddActivity) getActivity()).submitAdvice(buildAdviceMap());
                    }
                });
    }

    @Override
    public void addBusiness() {

    }

    /**
     * 构造requestBody
     *
     * @return
     */
    public Map buildAdviceMap() {
        // The raw Map allows mixed value types. Each value must keep the type the presenter casts
        // it to.
        Map map = new HashMap();
        map.put("adviceContent", messageInput.getText().toString());
        // Type "0" marks requests from this form, while ComplaintFragment sends "1".
        map.put("adviceType", "0");
        long userId = OperateUserInfoSPUtil.getUserId();
        String userName = OperateUserInfoSPUtil.getUserName();
        String userPhone = OperateUserInfoSPUtil.getUserPhone();
        // The long userId is autoboxed to Long, which is what the presenter's (long) cast unboxes.
        map.put("advicerId", userId);
        map.put("advicerName", userName);
        map.put("advicerPhone", userPhone);
        map.put("advicerType", "员工");
        // Always true, so every suggestion sent from this form asks for a reply.
        map.put("needReply", true);
        return map;
    }
}

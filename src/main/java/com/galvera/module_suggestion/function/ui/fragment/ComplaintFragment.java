/*
 * Collects complaint text and, on a throttled submit click, checks it and passes a request map to
 * the hosting SuggestionAddActivity. The map carries adviceType "1", the stored user's id, name
 * and phone, a fixed advicer type and needReply true. Its keys and value types must match what
 * AddAdvicePresenterImpl.submitAdvice casts.
 */
package com.galvera.module_suggestion.function.ui.fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding.view.RxView;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MaxLengthAndNoEmojEditText;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.ui.activity.SuggestionAddActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ComplaintFragment extends BaseFragment {
    private EditText messageInput;
    private Button submitButton;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.suggestion_fragment_add, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        messageInput = (EditText) view.findViewById(R.id.et_message);
        // setFilters replaces any filters set by the layout with the single shared filter from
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
        // throttleFirst passes the first click and drops any others for the next 2 seconds, so a
        // double tap sends one submission.
        RxView.clicks(submitButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        String content = messageInput.getText().toString();
                        // Empty text and text over 200 characters are rejected with a toast and
                        // nothing is sent. A length of 200 passes and 201 does not.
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
        // The raw Map lets long and boolean values sit beside strings. The presenter reads each
        // key back with a fixed cast.
        Map map = new HashMap();
        map.put("adviceContent", messageInput.getText().toString());
        // Type "1" separates this form's requests from SuggestionFragment, which sends "0".
        map.put("adviceType", "1");
        long userId = OperateUserInfoSPUtil.getUserId();
        String userName = OperateUserInfoSPUtil.getUserName();
        String userPhone = OperateUserInfoSPUtil.getUserPhone();
        // The long is boxed to Long, which the presenter's (long) cast needs. An Integer here
        // would fail that cast.
        map.put("advicerId", userId);
        map.put("advicerName", userName);
        map.put("advicerPhone", userPhone);
        map.put("advicerType", "员工");
        map.put("needReply", true);
        return map;
    }
}

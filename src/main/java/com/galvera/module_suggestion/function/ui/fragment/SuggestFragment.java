/*
 * Fragment with one text box and a submit button for writing a suggestion. Clicks are throttled,
 * and the text is checked for being empty or too long. A valid entry is packed into a field map
 * and passed to the hosting activity's submitAdvice, so the host must be a SuggestionAddActivity.
 */
package com.galvera.module_suggestion.function.ui.fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding.view.RxView;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.MaxLengthAndNoEmojEditText;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.ui.activity.SuggestionAddActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SuggestFragment extends BaseFragment {

    private EditText etMessage;
    private Button btBottom;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.suggestion_fragment_add, null);
    }

    @Override
    protected void initView(View view) {
        etMessage = (EditText) view.findViewById(R.id.et_message);
        // setFilters replaces every filter already on the EditText, including any maxLength set in
        // the layout, so only the shared filter applies and the length limit is enforced on click.
        etMessage.setFilters(new InputFilter[]{MaxLengthAndNoEmojEditText.inputFilter});
        btBottom = (Button) view.findViewById(R.id.btn_bottom);
        btBottom.setText("提交");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // throttleFirst keeps the first click in each 2-second window and drops the rest. For
        // example, taps at 0 s and 1.5 s submit once.
        RxView.clicks(btBottom)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String content = etMessage.getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShortToast("请输入内容");
                        } else if (content.length() > 200) {
                            ToastUtils.showShortToast("最多输入200字符");
                        } else {
                            // The cast throws ClassCastException if any other activity hosts this
                            // fragment.
                            SuggestionAddActivity parentActivity = (SuggestionAddActivity) getActivity();
                            parentActivity.submitAdvice(getAddMap());
                        }
                    }
                });
    }

    @Override
    public void addBusiness() {

    }

    /**
     * Builds the map that SuggestAddPresenter.addSuggest unpacks, using the same keys and value
     * types.
     */
    public Map getAddMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("adviceContent", etMessage.getText().toString());
        map.put("adviceType", "1");

        SharedPreferencesHelper sh = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // The 0L default keeps the value a Long, which the presenter later casts with (long). A
        // missing user yields id 0 with an empty name and phone.
        long userId = (long) sh.getSharedPreference("userId",0L);
        String userName = (String) sh.getSharedPreference("username", "");
        String phone = (String) sh.getSharedPreference("phone", "");

        map.put("advicerId", userId);
        map.put("advicerName", userName);
        map.put("advicerPhone", phone);
        map.put("advicerType", "员工");
        map.put("needReply", true);

        return map;

    }

}

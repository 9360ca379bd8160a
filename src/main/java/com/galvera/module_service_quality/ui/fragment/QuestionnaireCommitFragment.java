/*
 * Collects passenger details for the satisfaction survey. initView finds the fields, caps flight
 * number, seat and name at 32 characters through input filters, and prefills name and phone from
 * stored preferences. When the confirm button is pressed, the current text of all four fields and
 * the stored user id are passed to the listener that was set. If no listener was set, the press
 * does nothing.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.view.InputFilterEC;
import com.galvera.libutils.view.InputFilterEN;
import com.galvera.module_service_quality.R;

/**
 * @desc :  满意度调查-乘客信息
 */

public class QuestionnaireCommitFragment extends BaseFragment {
    private EditText etName;//姓名
    private EditText etPhone;//电话
    private EditText etFloghtNo;//航班号
    private EditText etSeat;//座位号
    private Button btnCommit;//确定
    private OnClickListener onClickListener;
    private String userId;//用户ID

    /**
     * 提交按钮点击事件接口
     */
    public interface OnClickListener {
        /**
         * Receives the raw field text, which may be empty, and the user id already turned into a
         * string.
         */
        void onCommit(String name, String phone, String flightNo, String seat, String userId);
    }


    /**
     * 按钮点击事件回调
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public static QuestionnaireCommitFragment newInstance() {
        return new QuestionnaireCommitFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_questionnaire_commit, null);
    }


    @Override
    public void initData() {


    }

    @Override
    protected void initView(View view) {
        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etFloghtNo = (EditText) view.findViewById(R.id.et_flightno);
        etSeat = (EditText) view.findViewById(R.id.et_seat);
        btnCommit = (Button) view.findViewById(R.id.btn_commit);
        // Each filtered field gets a pair of filters: the custom filter comes first, then the
        // 32-character length cap.
        etFloghtNo.setFilters(new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
        etSeat.setFilters(new InputFilter[]{new InputFilterEN(), new InputFilter.LengthFilter(32)});
        etName.setFilters(new InputFilter[]{new InputFilterEC(), new InputFilter.LengthFilter(32)});
        SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        etName.setText((String) spHelper.getSharedPreference("realname", ""));
        etPhone.setText((String) spHelper.getSharedPreference("phone", ""));
        // The id is read as a long with 0 as the default and turned into text by concatenation, so
        // a missing id becomes "0".
        userId = spHelper.getSharedPreference("userId", 0L) + "";
    }


    @Override
    public void initListener() {
        // btnCommit must already be assigned by initView before this runs. The field text is read
        // at click time, so edits made after the prefill are included.
        btnCommit.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCommit(etName.getText().toString(), etPhone.getText().toString(), etFloghtNo.getText().toString(), etSeat.getText().toString(),userId);
            }
        });

    }

    @Override
    public void addBusiness() {

    }
}

/*
 * Lets the user report why a transit passenger did not arrive, by picking a reason from a spinner
 * and adding an optional remark. Reasons come from the presenter's loadNoArrive and arrive in
 * showReasons, and the spinner choice is recorded on a shared TaskDto. On confirm, a yes/no dialog
 * leads to submit, which fills the rest of the task from the intent extras and the user cache and
 * hands it to the presenter. The presenter reports back through the View2 callbacks, which dismiss
 * the progress dialog and show the outcome. The spinner's name list carries a "请选择" placeholder at
 * index 0, so spinner position p maps to reasonList index p-1.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransferNoArriveReasonList;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransferNoArriveContract;
import com.galvera.module_service_quality.route.AbnormalRoute;
import com.galvera.module_service_quality.presenter2.TransferNoArrivePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TransferPassengerNotArriveAbnActivity extends BaseActivity implements TransferNoArriveContract.View2 {

    /**
     * Intent extra keys written by start() and read back in addBusiness; the person item travels
     * as a Serializable.
     */
    public static String extraPersonItem = "TransitPersonItemDto";  //对象
    public static String extraDispatchId = "dispatchId"; //调度单Id

    private Spinner reasonSpinner;
    private TextView contentView;
    private TextView passengerNameView;
    private EditText remarkEdit;
    private Button cancelButton;
    private Button confirmButton;

    private TransitPersonItemDto transitPersonItem;//旅客中转对象
    private String dispatchId;//调度单Id
    /**
     * Collects the chosen reason from the spinner and, in submit, the user, dispatch and passenger
     * fields; the whole object is then passed to the presenter.
     */
    private TaskDto task = new TaskDto();// 上报工单对象

    //异常原因下拉列表
    private ArrayAdapter<String> reasonAdapter;
    /**
     * Names shown by the adapter, with the placeholder first, so once reasons load it is one entry
     * longer than reasonList.
     */
    private List<String> reasonNames = new ArrayList<>();
    private List<TransferNoArriveReasonList> reasonList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private TransferNoArrivePresenter presenter;
    private MyToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormal_notarrive;
    }

    @Override
    public void initView(View view) {
        reasonSpinner = (Spinner) findViewById(R.id.spn_content);
        contentView = (TextView) findViewById(R.id.tv_content);
        passengerNameView = (TextView) findViewById(R.id.tv_name);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        cancelButton = (Button) findViewById(R.id.btn_start);
        confirmButton = (Button) findViewById(R.id.btn_end);
        //toolbar
        toolbar = (MyToolbar)findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("未入厅原因");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v->onBackClick(v));

        progressDialog = DialogUtils.newProgressDialog(TransferPassengerNotArriveAbnActivity.this, "正在上报",false);

        // The remark is capped at 128 characters and also passes through InputFilterENC.
        remarkEdit.setFilters(new InputFilter[]{
                new InputFilterENC(), new InputFilter.LengthFilter(128)
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        // Gives the spinner an entry before reasons arrive; onReasonSpinnerTouch treats this
        // single-placeholder state as "not loaded yet".
        reasonNames.add("请选择");
        //创建adapter
        reasonAdapter = new ArrayAdapter<String>(TransferPassengerNotArriveAbnActivity.this, R.layout.quality_adapter_spinner_supervise, R.id.tv_spinner, reasonNames);
        //设置下拉框触发点击事件
        reasonSpinner.setOnTouchListener((view, event)->onReasonSpinnerTouch(view, event));
        //设置下拉框样式
        reasonSpinner.setAdapter(reasonAdapter);
        //为下拉框添加监听事件
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection made before reasons have loaded is ignored and leaves the task's
                // reason unchanged.
                if(reasonList == null || reasonList.size() == 0){
                    return;
                }
                // Position 0 is the placeholder and clears both fields, which makes the confirm
                // check below refuse to submit; for example, position 2 maps to reasonList.get(1).
                task.setReasonId((position==0) ? null : reasonList.get(position-1).getId());
                task.setReason((position==0) ? null : reasonList.get(position-1).getReason());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否选择了异常原因
                if(task.getReason() == null){
                    ToastUtils.showShortToast("请选择异常原因");
                    return;
                }

                // Nothing is sent until the user accepts this confirmation dialog.
                DialogUtils.showClickListenerDialog(TransferPassengerNotArriveAbnActivity.this,"确定提交吗？",(dialog,which)->submit(dialog,which));
            }
            private void submit(DialogInterface dialog, int which) {
                //加载弹出框
                progressDialog.show();
                task.setUserCode(ServiceUserCache.getServiceUserCode());
                // The dispatch id is optional; when present it must parse as a long, or
                // Long.valueOf throws NumberFormatException.
                if (!StringUtils.isEmpty(dispatchId)){
                    task.setDispatchId(Long.valueOf(dispatchId));//调度单ID
                }
                // Requires that the intent carried the person item, since its fields are read here
                // without a check.
                task.setPassengerId(transitPersonItem.getId());//旅客id
                task.setCurrentStatus(transitPersonItem.getCurrentStatus());//旅客状态(currentStatus)
                task.setCurrentStatusCode(transitPersonItem.getCurrentStatusCode());//旅客状态code
                //用户code
                task.setUserCode(ServiceUserCache.getServiceUserCode());
                // The passenger id, remark and reason id are turned into strings by concatenation
                // with empty strings; the fifth argument is an empty string.
                presenter.submitNoArrive(""+transitPersonItem.getId()+"","" + remarkEdit.getText().toString() + "","" + task.getReasonId() + "",task,"",ServiceUserCache.getServiceUserCode());
            }
        });
    }

    /**
     * While only the placeholder is present, because the first load has not returned or has
     * failed, each touch asks the presenter to load again. Returning false leaves the touch
     * unconsumed, so the spinner still handles it normally.
     */
    private boolean onReasonSpinnerTouch(View view, MotionEvent event) {
        if (reasonNames.size() == 1 && reasonNames.get(0).equals("请选择")) {
            presenter.loadNoArrive();
        }
        return false;
    }

    @Override
    public void addBusiness(Context context) {
        //旅客中转对象
        transitPersonItem = (TransitPersonItemDto) getIntent().getSerializableExtra(extraPersonItem);
        dispatchId = getIntent().getStringExtra(extraDispatchId);

        // The listeners call this presenter, so it must exist before they fire.
        presenter = new TransferNoArrivePresenter(this);

        // The reason is chosen from the spinner here, so the plain text view is hidden.
        contentView.setVisibility(View.GONE);
        reasonSpinner.setVisibility(View.VISIBLE);
        //查询异常原因下拉列表
        presenter.loadNoArrive();

        initButtons();
    }

    private void initButtons() {
        cancelButton.setClickable(true);
        cancelButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
        cancelButton.setText("取消");
        confirmButton.setClickable(true);
        confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
        confirmButton.setText("确定");
        // The name is built by concatenation, so a null passenger name is displayed as "null".
        if (transitPersonItem != null) passengerNameView.setText(""+ transitPersonItem.getPassengerName());
    }

    /**
     * Entry point that packs the passenger item and dispatch id under the keys addBusiness reads.
     */
    public static void start(Context context, TransitPersonItemDto mDto, String dispatchId) {
        Intent intent = new Intent(context, TransferPassengerNotArriveAbnActivity.class);
        intent.putExtra(extraPersonItem, mDto);
        intent.putExtra(extraDispatchId, dispatchId);
        context.startActivity(intent);
    }

    @Override
    public void showReasons(List<TransferNoArriveReasonList> noArriveReasonLists) {
        // Both lists are rebuilt together so that spinner position p keeps pointing at
        // reasonList.get(p-1). The adapter wraps reasonNames, so notifyDataSetChanged is enough to
        // show the new names.
        reasonNames.clear();
        reasonNames.add("请选择");
        reasonList.clear();
        reasonList.addAll(noArriveReasonLists);
        for(TransferNoArriveReasonList item: noArriveReasonLists){
            reasonNames.add(item.getReason());
        }
        reasonAdapter.notifyDataSetChanged();

        // With no reasons a report cannot be made, so the user is told to maintain them in the
        // operations system and the screen closes on confirm.
        if (reasonList.size() == 0) {
            DialogUtils.showClickListenerPositiveButtonDialog(TransferPassengerNotArriveAbnActivity.this, "异常原因列表为空，请在生产运营系统维护该保障环节异常原因", (dialog,which)->onEmptyReasonConfirm(dialog,which));
        }
    }

    private void onEmptyReasonConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Dismisses the progress dialog and posts an AbnormalRoute event on the default EventBus for
     * other subscribers. It then shows a success dialog that closes the screen when confirmed.
     */
    @Override
    public void onRequestStart() {
        if(progressDialog != null)progressDialog.dismiss();
        EventBus.getDefault().post(new AbnormalRoute());
        DialogUtils.showClickListenerPositiveButtonDialog(TransferPassengerNotArriveAbnActivity.this,"上报成功",(dialog,which)->onSubmitSuccessConfirm(dialog,which) );

    }

    private void onSubmitSuccessConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Dismisses the progress dialog and shows a failure toast; the screen stays open, so the user
     * can submit again.
     */
    @Override
    public void onRequestFinish() {
        if(progressDialog != null)progressDialog.dismiss();
        ToastUtils.showShortToast("上报失败");
    }

    /**
     * The dialog has no listener, so the screen stays open; the spinner still holds only the
     * placeholder, so touching it retries the load.
     */
    @Override
    public void onRequestError() {
        DialogUtils.showClickListenerPositiveButtonDialog(this,"获取异常原因失败，请稍后重试",null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null)progressDialog.dismiss();
    }
}

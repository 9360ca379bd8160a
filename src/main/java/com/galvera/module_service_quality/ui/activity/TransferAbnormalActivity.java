/*
 * Reports a transfer abnormality for one dispatch, either as a new record or as a change to an
 * existing one. When creating, the user picks a reason from a spinner filled by a reason query.
 * When editing, the record passed in the intent supplies the reason and memo. addBusiness reads
 * the intent extras, builds both presenters and sets the visible widgets and button labels; it
 * depends on the views found in initView. A click reads its button's current label to pick a
 * confirm dialog and a TaskState, and every confirmed action calls submitAbnormal. submitAbnormal
 * fills the shared taskDto and passes it to the task presenter, whose ProgressCallback methods end
 * with a toast or with a dialog that closes the screen.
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
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.api.TaskState;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransferAbnReasonList;
import com.galvera.module_service_quality.contract.ResponseContract;
import com.galvera.module_service_quality.contract.TransferAbnReasonContract;
import com.galvera.module_service_quality.presenter2.TaskPresenter;
import com.galvera.module_service_quality.presenter2.TransferAbnReasonPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @desc 转运异常
 */

public class TransferAbnormalActivity extends BaseActivity implements TransferAbnReasonContract.View2, ResponseContract.ProgressCallback {

    //数据层
    private TransferAbnReasonPresenter reasonPresenter;//异常配置原因查询P层
    private TaskPresenter reportPresenter;//任务提交P层
    /**
     * Sent with every reason query, both the eager one in addBusiness and the retry from a spinner
     * touch.
     */
    private String dispatchCode;//调派编码
    /**
     * Kept as the intent's string; submitAbnormal parses it with Long.parseLong, so it must be a
     * numeric string or submission throws NumberFormatException.
     */
    private String dispatchId;//调派ID
    /**
     * Read with a default of true, so a missing extra opens the screen in create mode.
     */
    private boolean isCreate;//是否新建
    /**
     * Only filled when not creating; updateButtons and submitAbnormal read it only in that mode.
     */
    private AbnormalListDto abnormalListDto;//异常详情-修改

    //UI层
    private MyToolbar toolbar;
    private Spinner reasonSpinner;//异常内容-新建
    private TextView contentText;//异常内容-修改
    private EditText remarkEdit;//异常备忘录
    /**
     * The label text is also this button's state: onStartButtonClick compares it with exact
     * strings, so labels set in updateButtons must match those checks.
     */
    private Button startButton;//按钮-上报开始[取消上报开始]
    private Button endButton;//按钮-上报结束[取消上报结束]
    private ArrayAdapter<String> reasonAdapter;
    private ProgressDialog progressDialog;

    //提交任务dto
    private TaskDto taskDto = new TaskDto();
    /**
     * Row 0 is always the placeholder, and row i maps to reasonList entry i - 1; showReasons
     * rebuilds both lists together to keep this alignment.
     */
    private List<String> reasonNames = new ArrayList<>();
    private List<TransferAbnReasonList> reasonList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormal;
    }

    @Override
    public void initView(View view) {
        reasonSpinner = (Spinner) findViewById(R.id.spn_content);
        contentText = (TextView) findViewById(R.id.tv_content);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        startButton = (Button) findViewById(R.id.btn_start);
        endButton = (Button) findViewById(R.id.btn_end);
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("异常上报");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        progressDialog= DialogUtils.newProgressDialog(this,"正在上报",false);
        // The remark also passes through InputFilterENC, and the length filter caps it at 128
        // characters.
        remarkEdit.setFilters(new InputFilter[]{new InputFilterENC(),new InputFilter.LengthFilter(128)});
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    public void addListener() {
        // The placeholder is added before any reasons arrive, so a list holding only this entry
        // marks reasons as not yet loaded, which onSpinnerTouch tests for.
        reasonNames.add("请选择");
        reasonAdapter = new ArrayAdapter<String>(this,
                R.layout.quality_adapter_spinner_supervise,R.id.tv_spinner,reasonNames);
        reasonSpinner.setOnTouchListener((view, event) -> onSpinnerTouch(view,event));
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Until reasons arrive, only the placeholder can be selected, so nothing is
                // written to taskDto.
                if(reasonList == null || reasonList.size() == 0) return;
                // Positions are offset by the placeholder, so position 2 reads reasonList.get(1).
                // Position 0 clears id and code so the start check rejects it.
                taskDto.setAbnId(position == 0 ? null : reasonList.get(position - 1).getId());
                taskDto.setAbnCode(position == 0 ? null : reasonList.get(position - 1).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        startButton.setOnClickListener(view -> onStartButtonClick(view));
        endButton.setOnClickListener(view -> onEndButtonClick(view));
    }

    /**
     * spinner点击事件
     * @param view
     * @param event
     * @return
     */
    private boolean onSpinnerTouch(View view,MotionEvent event){
        // Queries again only while the spinner holds just the placeholder, for example after the
        // first query returned no rows. Returning false leaves the touch unconsumed, so the
        // spinner still opens.
        if(reasonNames.size() == 1 && reasonNames.get(0).equals("请选择")){
            reasonPresenter.loadTransferReason(dispatchCode);
        }
        return false;
    }

    /**
     * 按钮-上报开始
     * @param view
     */
    private void onStartButtonClick(View view){
        if(startButton.getText().toString().equals("上报开始")){
            // In create mode a null code means the placeholder or no reason has been selected yet.
            if(taskDto.getAbnCode() == null){
                ToastUtils.showShortToast("请选择异常原因");
                return;
            }
            DialogUtils.showClickListenerDialog(this, "确定上报开始异常吗？", (di, which) -> onStartConfirmed(di,which));
        }else if(startButton.getText().toString().equals("取消开始")){
            DialogUtils.showClickListenerDialog(this, "确定取消异常开始吗？", (di, which) -> onCancelStartConfirmed(di,which));
        }
    }

    /**
     * 确定上报开始异常
     * @param di
     * @param which
     */
    private void onStartConfirmed(DialogInterface di, int which){
        progressDialog.show();
        // The TaskState constant supplies both the numeric type and the task link sent with the
        // report.
        submitAbnormal(TaskState.ABNORMAL_START.getValue(),TaskState.ABNORMAL_START.getTaskLink());
    }

    /**
     * 确定取消开始异常
     * @param di
     * @param which
     */
    private void onCancelStartConfirmed(DialogInterface di, int which){
        progressDialog.show();
        submitAbnormal(TaskState.CANCEL_ABNORMAL.getValue(),TaskState.CANCEL_ABNORMAL.getTaskLink());
    }

    /**
     * 按钮-上报结束
     * @param view
     */
    private void onEndButtonClick(View view){
        if(endButton.getText().toString().equals("上报结束")){
            DialogUtils.showClickListenerDialog(this, "确定上报结束异常吗？", (di, which) -> onFinishConfirmed(di,which));
        }else if(endButton.getText().toString().equals("取消结束")){
            DialogUtils.showClickListenerDialog(this, "确定取消异常结束吗？", (di, which) -> onCancelFinishConfirmed(di,which));
        }
    }

    /**
     * 确定上报结束异常
     * @param di
     * @param which
     */
    private void onFinishConfirmed(DialogInterface di, int which){
        progressDialog.show();
        submitAbnormal(TaskState.ABNORMAL_FINISH.getValue(),TaskState.ABNORMAL_FINISH.getTaskLink());
    }

    /**
     * 确定取消结束异常
     * @param di
     * @param which
     */
    private void onCancelFinishConfirmed(DialogInterface di, int which){
        submitAbnormal(TaskState.CANCEL_ABNORMAL_FINISH.getValue(),TaskState.CANCEL_ABNORMAL_FINISH.getTaskLink());
    }

    @Override
    public void addBusiness(Context context) {
        // Intent extras are read before the presenters are built, because the create branch below
        // queries reasons straight away with dispatchCode.
        isCreate = getIntent().getBooleanExtra("isCreate",true);
        dispatchId = getIntent().getStringExtra("dispatchId");
        dispatchCode = getIntent().getStringExtra("dispatchCode");
        if(!isCreate){
            // In edit mode the dto is dereferenced below without a null check, so callers must
            // pass one.
            abnormalListDto = (AbnormalListDto) getIntent().getSerializableExtra("abnormalListDto");
        }
        reasonPresenter = new TransferAbnReasonPresenter(this);
        reportPresenter = new TaskPresenter(this);
        if(isCreate){
            contentText.setVisibility(View.GONE);
            reasonSpinner.setVisibility(View.VISIBLE);
            // Reasons are requested as soon as the screen opens; onSpinnerTouch retries while the
            // list is still empty.
            reasonPresenter.loadTransferReason(dispatchCode);
        }else {
            contentText.setVisibility(View.VISIBLE);
            reasonSpinner.setVisibility(View.GONE);
            contentText.setText(abnormalListDto.getAbnReason());
            remarkEdit.setText(abnormalListDto.getMemo());
        }
        updateButtons();
    }

    /**
     * 更新按钮状态
     */
    private void updateButtons(){
        // Create mode enables only the start button. The end button stays grey and unclickable
        // until a start has been recorded.
        if(isCreate){//新建
            startButton.setClickable(true);
            startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
            startButton.setText("上报开始");
            endButton.setClickable(false);
            endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
            endButton.setText("上报结束");
        }else {//修改
            // A non-empty end time means the abnormality is finished. Only the end button is
            // active, and it is labelled to cancel the end.
            if(!StringUtils.isEmpty(abnormalListDto.getAbnEndTime())){//已结束
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("取消结束");
            }else if(!StringUtils.isEmpty(abnormalListDto.getAbnStartTime())){//进行中
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("上报结束");
            }
        }
    }

    /**
     * 上报异常
     * @param type
     * @param taskLink
     */
    public void submitAbnormal(int type,String taskLink){
        // Overwrites fields on the one shared taskDto, so values from an earlier submission that
        // are not set here carry over.
        taskDto.setUserCode(ServiceUserCache.getServiceUserCode());
        taskDto.setDispatchId(Long.parseLong(dispatchId));
        taskDto.setReason(remarkEdit.getText().toString().trim());
        taskDto.setTaskLink(taskLink);
        // In edit mode the existing record's code and id replace anything the spinner listener
        // wrote, because the spinner is hidden.
        if(!isCreate){
            taskDto.setAbnCode(abnormalListDto.getAbnCode());
            taskDto.setAbnId(abnormalListDto.getAbnId());
        }
        // The receive time is the device clock at the moment of submission, formatted as date and
        // seconds.
        taskDto.setReceiveTime(DateTimeUtils.getTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        // The type identifies the action for the presenter, and the outcome comes back through the
        // onString or onBody callbacks below.
        reportPresenter.querryTask(dispatchId,taskDto,ServiceUserCache.getServiceUserCode(),type);
    }

    /**
     * dto is null when creating. It is stored as a serializable extra and read back only when
     * isCreate is false.
     */
    public static void start(Context context,boolean isCreate,String dispatchId,AbnormalListDto dto,String dispatchCode){
        Intent intent = new Intent(context, TransferAbnormalActivity.class);
        intent.putExtra("isCreate",isCreate);
        intent.putExtra("dispatchId",dispatchId);
        intent.putExtra("abnormalListDto",dto);
        intent.putExtra("dispatchCode",dispatchCode);
        context.startActivity(intent);
    }

    @Override
    public void showReasons(List<TransferAbnReasonList> list) {
        // The placeholder is re-added first so that spinner positions stay offset by one from
        // reasonList.
        reasonNames.clear();
        reasonNames.add("请选择");
        reasonList.clear();
        reasonList.addAll(list);

        for(TransferAbnReasonList reason : list){
            reasonNames.add(reason.getName());
        }
        reasonAdapter.notifyDataSetChanged();

        // An empty reason list makes the screen unusable for creation, so confirming this dialog
        // closes it.
        if(reasonList.size() == 0){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "异常原因列表为空，请在生产运营系统维护该保障环节异常原因", (di, which) -> onEmptyReasonConfirmed(di,which));
        }
    }

    private void onEmptyReasonConfirmed(DialogInterface di, int which){
        finish();
    }

    @Override
    public void onRequestStart() {
        // Shows the reason-loading failure message with no click listener, so the screen stays
        // open and a later spinner touch can query again.
        DialogUtils.showClickListenerPositiveButtonDialog(this, "获取异常原因失败，请稍后重试", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops an open progress dialog from outliving the destroyed activity's
        // window.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStringResult(String string, int taskState) {
        // A string result is shown to the user as a failed report, the same as both error
        // callbacks.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报失败");
    }

    @Override
    public void onStringError(String errorMsg, int taskState) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报失败");
    }

    @Override
    public void onBodyResult(ResponseBody responseBody, int taskState) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }

        // Only a body result counts as success. Confirming closes this screen, and the list screen
        // reloads in its onResume.
        DialogUtils.showClickListenerPositiveButtonDialog(this, "上报成功", (di, which) -> onSuccessConfirmed(di,which));
    }

    private void onSuccessConfirmed(DialogInterface di, int which){
        finish();
    }

    @Override
    public void onBodyError(ResponseBody responseBody, int taskState) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("上报失败");
    }

    /**
     * Empty because the result and error callbacks already close the progress dialog and inform
     * the user.
     */
    @Override
    public void onStringComplete(String string, int taskState) {

    }

    @Override
    public void onBodyComplete(ResponseBody responseBody, int taskState) {

    }
}

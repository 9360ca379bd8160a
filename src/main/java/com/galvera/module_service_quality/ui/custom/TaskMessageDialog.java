/*
 * A dialog listing pending task messages, where each row can be accepted or refused. Accepting
 * posts the task's dispatch id and the current time straight away. Refusing first opens a
 * TaskRefuseDialog to collect a reason, then posts the dispatch id, the reason and the cached
 * staff code. One progress dialog is shown before each request and dismissed in both the success
 * and error callbacks, and every dismissal of this dialog also calls the listener's onClose.
 */
package com.galvera.module_service_quality.ui.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TaskMessageAdapter;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class TaskMessageDialog extends AlertDialog {

    private TaskMessageAdapter adapter;
    /**
     * The list the adapter is built with. setTasks changes it in place rather than replacing it,
     * so the object handed to the adapter stays the one being changed.
     */
    private List<TaskMessageEntity> tasks = new ArrayList<>();
    private TaskMessageListener listener;
    private Context context;
    /**
     * Created once in the constructor and reused for every accept or refuse request.
     */
    private ProgressDialog progressDialog;

    private TextView sizeView;
    private TextView closeView;
    private RecyclerView taskList;

    public TaskMessageDialog(@NonNull Context context, TaskMessageListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        progressDialog = DialogUtils.newProgressDialog(context,"正在上报",false);
    }

    /**
     * Requires onCreate to have run (the dialog must have been shown), because the adapter and
     * sizeView are only created there. The incoming items are copied into the owned list, so later
     * changes to the caller's list are not seen.
     */
    public void setTasks(List<TaskMessageEntity> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        adapter.notifyDataSetChanged();
        // The count text follows the owned list; for example, three tasks give "共3条", and an empty
        // list gives 0.
        sizeView.setText("共" + this.tasks.size() + "条");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sizeView is looked up before initTaskList, which writes the count into it.
        setContentView(R.layout.quality_dialog_task_message);

        sizeView = findViewById(R.id.tv_size);

        closeView = findViewById(R.id.tv_close);
        closeView.setOnClickListener(this::onCloseClicked);

        initTaskList();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void initTaskList() {
        taskList = findViewById(R.id.rv_task);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskList.setLayoutManager(layoutManager);

        // The adapter reports a row position, and the task is read from the owned list by that
        // position when the action runs.
        adapter = new TaskMessageAdapter(context, tasks, new TaskMessageAdapter.OnTaskMessageListener() {
            @Override
            public void onRefuse(int position) {
                showRefuseDialog(position);
            }

            @Override
            public void onConfirm(int position) {
                // The progress dialog is shown before the request goes out; each callback below
                // dismisses it.
                progressDialog.show();
                acceptTask(tasks.get(position).getDispatchId(), position);
            }
        });

        taskList.setAdapter(adapter);
        sizeView.setText("共" + tasks.size() + "条");
    }

    /**
     * Dialog.cancel also ends here, so onClose runs after the close text, after a cancel, or after
     * any other dismiss call. The listener passed to the constructor must therefore not be null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.listener.onClose();
    }

    /**
     * 显示拒绝理由窗口
     */
    private void showRefuseDialog(int position) {
        // Passing false makes the reason dialog non-cancelable, so it closes only through its own
        // send or cancel buttons.
        TaskRefuseDialog taskRefuseDialog = new TaskRefuseDialog(context, new TaskRefuseDialog.TaskRefuseListener() {
            @Override
            public void onSend(String refuseReason) {
                progressDialog.show();
                // The captured position is used to read the dispatch id only at the moment the
                // reason is sent.
                refuseTask(tasks.get(position).getDispatchId(), refuseReason, position);
            }

            @Override
            public void onCancel() {
                // The reason dialog closes itself; the task list dialog stays open.
            }
        }, false);
        // The AlertDialog setup that runs in onCreate, inside show(), marks the window
        // FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away from the reason field. The
        // flag is therefore cleared only after show() has run.
        taskRefuseDialog.show();
        //解除输入框拓展无效
        taskRefuseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**拒绝任务*/
    private void refuseTask(Integer dispatchId, String reason, int position) {
        // Request body for a refusal: the dispatch id, the typed reason and the staff code from
        // ServiceUserCache.
        TaskRefuseDto dto = new TaskRefuseDto();
        dto.setDispatchId(dispatchId);
        dto.setRefuseReason(reason);
        String staffCode = ServiceUserCache.getServiceUserCode();
        dto.setStaffCode(staffCode);

        // The request carries the service cookie header from CookieUtils and goes through the
        // library's Transformer.switchSchedulers before subscribing. The callbacks below run once
        // per request.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(ServiceQualityApi.class).refuseSpecialTask(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The successful result is cast to ResponseBody and passed on; its content
                        // is never read.
                        onRefuseSuccess((ResponseBody) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // On failure the user sees a toast, the progress dialog closes, and the
                        // listener is not called.
                        ToastUtils.showShortToast("任务拒绝失败");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    protected void onRefuseSuccess(ResponseBody data) {
                        ToastUtils.showShortToast("任务已拒绝");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        listener.onAccepted(tasks.get(position).getDispatchId());
                    }
                });
    }

    /**
     * 接受任务
     */
    private void acceptTask(Integer dispatchId, int position) {
        // Request body for acceptance: the dispatch id plus the current device time formatted as
        // yyyy-MM-dd HH:mm:ss.
        SpecialReportAcceptDto dto = new SpecialReportAcceptDto();
        dto.setDispatchId(dispatchId);
        dto.setReceiveTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));

        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(ServiceQualityApi.class).acceptSpecialReport(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        onAcceptSuccess((ResponseBody) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShortToast("任务接受失败");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    protected void onAcceptSuccess(ResponseBody data) {
                        ToastUtils.showShortToast("任务已接受");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The dispatch id is read again from the owned list by position when the
                        // response arrives.
                        listener.onAccepted(tasks.get(position).getDispatchId());
                    }
                });
    }

    /**
     * 任务消息弹框监听
     */
    public interface TaskMessageListener {
        /**
         * Receives the dispatch id of the task whose request succeeded.
         */
        void onAccepted(Integer specialReportId);

        /**
         * Called from dismiss, so it fires whenever the dialog closes.
         */
        void onClose();
    }
}

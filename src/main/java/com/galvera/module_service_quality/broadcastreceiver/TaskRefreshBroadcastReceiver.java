/*
 * On each broadcast, shows a dialog listing the current service user's task messages, in the
 * reverse of the order queryByTag returns them. The three static fields are shared by every
 * receiver instance. initDependencies fills context and messageManager, and getDialog builds the
 * dialog from that context, so it must run after them. Accepting a task deletes it and refreshes
 * the list. Closing deletes all the user's messages and nulls the statics, so the next broadcast
 * starts afresh.
 */
package com.galvera.module_service_quality.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.libdb.utils.DBTaskMessageManager;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.ui.custom.TaskMessageDialog;

import java.util.Collections;
import java.util.List;

/**
 * 收到广播时弹出任务消息对话框，展示当前服务人员的任务消息
 */
public class TaskRefreshBroadcastReceiver extends BroadcastReceiver {
    /**
     * Taken from the current activity, not from onReceive's context parameter, and kept until
     * onClose clears it.
     */
    private static Context context;
    private static DBTaskMessageManager messageManager;
    private static TaskMessageDialog dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        //初始化依赖
        initDependencies();
        getDialog().show();
        List<TaskMessageEntity> list = messageManager.queryByTag(ServiceUserCache.getServiceUserCode());
        Collections.reverse(list);
        dialog.setTasks(list);
    }

    /**
     * 获取任务消息对话框，不存在时创建
     */
    public static TaskMessageDialog getDialog() {
        // Double-checked creation: the inner test stops two callers that both saw null from
        // building two dialogs.
        if (dialog == null) {
            synchronized (TaskMessageDialog.class) {
                if (dialog == null) {
                    dialog = new TaskMessageDialog(context, new TaskMessageDialog.TaskMessageListener() {
                        @Override
                        public void onAccepted(Integer index) {
                            // The dialog's index is passed as the status argument. The list is
                            // then queried again and reversed, as in onReceive.
                            messageManager.deleteByTagAndStatus(ServiceUserCache.getServiceUserCode(), index);
                            List<TaskMessageEntity> list = messageManager.queryByTag(ServiceUserCache.getServiceUserCode());
                            // With nothing left to show, the dialog closes instead of showing an
                            // empty list.
                            if (list == null || list.size() == 0) {
                                dialog.dismiss();
                                return;
                            }
                            Collections.reverse(list);
                            dialog.setTasks(list);
                        }

                        @Override
                        public void onClose() {
                            messageManager.deleteByTag(ServiceUserCache.getServiceUserCode());
                            messageManager = null;
                            context = null;
                            dialog = null;
                        }
                    });
                }
            }
        }
        return dialog;
    }

    private void initDependencies() {
        if (context == null) {
            context = ViewManager.getInstance().currentActivity();
        }
        if (messageManager == null) {
            messageManager = DBTaskMessageManager.getInstance(Utils.getContext());
        }
    }
}

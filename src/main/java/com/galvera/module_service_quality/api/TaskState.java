/*
 * Lists the steps a dispatched task can go through, pairing each with a numeric code and a link
 * string that are read through getters. The codes are grouped by thousands: 1xxx for start,
 * refusal and finish, 2000 for acceptance, 3xxx for abnormal reports, 4xxx for arrival, and 5000
 * for changing a not-arrived mark.
 */
package com.galvera.module_service_quality.api;

public enum TaskState {

    /**
     * INDEX uses 0 for the starting screen, outside the thousand-based groups.
     */
    INDEX(0, "初始界面", "INDEX"),
    START(1000, "上报开始", "TASK_START"),
    REFUSE(1001, "拒绝任务", "TASK_REFUSE"),
    FINISH(1002, "上报结束", "TASK_FINISH"),
    CANCEL_START(1003, "取消上报", "TASK_CANCEL_START"),
    CANCEL_FINISH(1004, "取消结束上报", "TASK_CANCEL_FINISH"),
    ACCEPT(2000, "接受任务", "TASK_ACCEPT"),
    ABNORMAL_START(3000, "上报异常开始", "TASK_ABNORMAL_START"),
    ABNORMAL_FINISH(3001, "上报异常结束", "TASK_ABNORMAL_FINISH"),
    CANCEL_ABNORMAL(3002, "取消异常上报", "TASK_ABNORMAL_CANCEL"),
    CANCEL_ABNORMAL_FINISH(3003, "取消异常上报结束", "TASK_ABNORMAL_FINISH_CANCEL"),
    ABNORMAL(3003, "上报异常", "TASK_ABNORMAL"),
    ALLARRIVE(4000, "全体到位", "TASK_ALLARRIVE"),
    ARRIVE(4001, "到位", "TASK_ARRIVE"),
    SCANARRIVE(4002, "扫描到位", "TASK_SCANARRIVE"),
    CHANGEARRIVE(5000, "未到位修改", "TASK_CHANGEARRIVE");

    private int value = 0;
    private String name = null;
    private String taskLink = null;

    TaskState(int value, String name, String taskLink) {
        this.value = value;
        this.name = name;
        this.taskLink = taskLink;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the third constructor argument, for example TASK_START for START.
     */
    public String getTaskLink() {
        return taskLink;
    }
}

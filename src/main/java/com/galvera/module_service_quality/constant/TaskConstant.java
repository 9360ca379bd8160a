/*
 * Holds one public string constant that other classes reference by name.
 */
package com.galvera.module_service_quality.constant;

public class TaskConstant {

    public static final String TASK_REFRESH_INTENT = "module_service_quality_task_refresh_intent";

}

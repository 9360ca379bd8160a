package com.galvera.module_service_flight.bean;

/**
 * 引导人员分配(仅作接口类型)
 */
public class ApplyGuideDto {
}

package com.galvera.module_service_flight.bean;

/**
 * 巴士地点(仅作接口类型)
 */
public class BusLocationDto {
}

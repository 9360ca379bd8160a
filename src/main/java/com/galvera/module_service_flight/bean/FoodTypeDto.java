package com.galvera.module_service_flight.bean;

/**
 * 餐食类型(仅作接口类型)
 */
public class FoodTypeDto {
}

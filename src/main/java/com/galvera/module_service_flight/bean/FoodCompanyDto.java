package com.galvera.module_service_flight.bean;

/**
 * 配餐公司(仅作接口类型)
 */
public class FoodCompanyDto {
}

package com.galvera.main.bean.dto;

/**
 * 城市(comprehensive/query-list/city),MainApi.getCityList 的返回类型;该接口无人调用,
 * 字段见 module_service_flight 的 FlightCityDto(code、cnFull、pinyin)
 */
public class FlightCityDto {
}

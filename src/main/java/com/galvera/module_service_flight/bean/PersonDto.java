package com.galvera.module_service_flight.bean;

/**
 * 中转引导旅客(姓名、性别、年龄、旅客类型,与引导分配的旅客同一结构)
 */
public class PersonDto extends GuidePersonDto {
}

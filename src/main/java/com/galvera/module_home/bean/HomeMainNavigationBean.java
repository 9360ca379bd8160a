package com.galvera.module_home.bean;

/**
 * 首页导航排序(lapp_order/list 的一项);HomeApi.getAllAppList 的元素,首页未读取其字段
 */
public class HomeMainNavigationBean {
}

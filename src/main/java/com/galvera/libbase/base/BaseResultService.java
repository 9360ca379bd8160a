package com.galvera.libbase.base;

/**
 * 服务接口返回的结果(只取 code 与 message)
 */
public class BaseResultService extends BaseHttpResponseJson {
}

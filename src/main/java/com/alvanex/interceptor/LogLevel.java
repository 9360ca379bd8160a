package com.alvanex.interceptor;

/**
 * 日志级别:NONE 不打印,BASIC 打印请求行与结果,HEADERS 另加头信息,BODY 另加请求体与返回体
 */
public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}

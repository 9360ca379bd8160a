package com.galvera.libbase.base.crashinfo;

import java.io.Serializable;

/**
 * 崩溃日志上报请求体(MainApi.putCrashLog)
 */
public class CrashInfoDto implements Serializable {
}

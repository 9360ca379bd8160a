/*
 * Holds only the version name, which UpdateAppModel compares against the installed version.
 */
package com.galvera.main.bean.dto;

/**
 * 应用最新版本信息(app/newest)
 */
public class AppInfoDto {
    private String version;//版本名称

    public String getVersion() {
        return version;
    }
}

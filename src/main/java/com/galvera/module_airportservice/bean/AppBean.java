/*
 * Read-only holder for one page of app-store entries in content; nothing in the class sets the
 * list.
 */
package com.galvera.module_airportservice.bean;

import com.galvera.libdb.dto.AppStoreInfoDto;

import java.util.List;

/**
 * 应用商店分页结果
 */
public class AppBean {
    private List<AppStoreInfoDto> content;

    public List<AppStoreInfoDto> getContent() {
        return content;
    }
}

/*
 * One resource name with its enabled flag. The flag defaults to false when not set.
 */
package com.galvera.main.bean.dto;

/**
 * 用户的角色资源(user/resources),启用的资源名决定员工端可见的功能
 */
public class UserResourceDto {
    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

/*
 * User record holding profile fields, a Dept and a set of UserRoleMap links. The set starts as an
 * empty HashSet, so addUserRoleMaps can append to it without a null check.
 */
package com.galvera.main.bean.entity;

import java.util.HashSet;
import java.util.Set;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class User {

    private String createTime;
    private Dept dept;
    private String email;
    private String lastLoginTime;
    private String lastLogoutTime;
    private String password;
    private String phone;
    private Long userId;
    private Integer userStatus;
    private String username;
    private Set<UserRoleMap> userRoleMaps =new HashSet<>();

    public void addUserRoleMaps(UserRoleMap userRoleMap){
        userRoleMaps.add(userRoleMap);
    }
}

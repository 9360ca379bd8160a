/*
 * Role record holding a description, a name, a primitive long id, a RoleType, and create and
 * update times kept as strings, plus link sets to resources and users.
 */
package com.galvera.main.bean.entity;

import com.galvera.main.bean.enumrate.RoleType;

import java.util.Set;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class Role {

    private String createTime;

    private String roleDesc;

    private long roleId;

    private String roleName;

    private Set<RoleResourceMap> roleResourceMaps;

    private RoleType roleType;

    private String updateTime;

    private Set<UserRoleMap> userRoleMaps;
}

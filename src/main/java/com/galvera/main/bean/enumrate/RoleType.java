package com.galvera.main.bean.enumrate;

/**
 * 角色类型(Role.roleType),由服务端下发
 */
public enum RoleType {
}

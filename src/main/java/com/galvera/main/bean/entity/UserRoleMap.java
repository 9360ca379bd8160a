/*
 * Link record joining one User to one Role, with its own id.
 */
package com.galvera.main.bean.entity;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class UserRoleMap {
    private Long id;
    private Role role;
    private User user;
}

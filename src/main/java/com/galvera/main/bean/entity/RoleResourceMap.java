/*
 * Link record joining one Role to one Resource, with its own id.
 */
package com.galvera.main.bean.entity;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class RoleResourceMap {

    private Long id;
    private Resource resource;
    private Role role;
}

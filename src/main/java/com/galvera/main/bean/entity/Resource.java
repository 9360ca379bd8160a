/*
 * Resource record holding a description, id, name and URL, plus the RoleResourceMap links that
 * connect it to roles.
 */
package com.galvera.main.bean.entity;

import java.util.Set;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class Resource {

    private String resourceDesc;

    private Long resourceId;

    private String resourceName;

    private Set<RoleResourceMap> roleResourceMaps;

    private String url;

}

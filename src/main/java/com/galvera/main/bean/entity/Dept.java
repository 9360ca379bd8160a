/*
 * Plain data holder for a department: its description, numeric id and name.
 */
package com.galvera.main.bean.entity;

/**
 * @PackageName:com.galvera.main.bean.entity
 */

public class Dept {
    private String deptDesc;

    private Long deptId;

    private String deptName;
}

/*
 * Task-list item that exposes a read-only name.
 */
package com.galvera.module_skydrive.function.bean.dto;

/**
 * 任务列表中的一项
 */
public class NodeCheckDto {
    private String name;

    public String getName() {
        return name;
    }
}

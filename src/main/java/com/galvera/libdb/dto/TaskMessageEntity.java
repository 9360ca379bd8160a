/*
 * greenDAO entity for one special dispatch task message: the employee code in tag, the dispatch
 * task id, and the title and content.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 员工特殊调度任务消息 (轮询获取后保存到本地数据库)
 */
@Entity
public class TaskMessageEntity {

    /**
     * Boxed Long, null until the row is saved.
     */
    @Id
    private Long id;

    /**
     * Holds an employee code, so rows for several employees can share the table and still be told
     * apart.
     */
    private String tag;//所属员工编码

    /**
     * Boxed Integer, so a message may carry no dispatch id; unboxing a null value throws.
     */
    private Integer dispatchId;//调度任务id

    private String title;//标题

    private String content;//内容

    public TaskMessageEntity(Long id, String tag, Integer dispatchId, String title,
            String content) {
        this.id = id;
        this.tag = tag;
        this.dispatchId = dispatchId;
        this.title = title;
        this.content = content;
    }

    public TaskMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getDispatchId() {
        return this.dispatchId;
    }

    public void setDispatchId(Integer dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

/*
 * One page of user files with a last-page flag, both settable.
 */
package com.galvera.module_skydrive.function.bean.dto;

import java.util.List;

/**
 * 一页用户文件;last 为最后一页
 */
public class PageUserFileBean {
    private List<UserFileDto> content;
    /**
     * A primitive boolean, so it reads false until set; a loop that pages until isLast() stops
     * only once last is set to true.
     */
    private boolean last;

    public List<UserFileDto> getContent() {
        return content;
    }

    public void setContent(List<UserFileDto> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}

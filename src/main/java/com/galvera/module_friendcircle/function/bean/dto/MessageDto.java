/*
 * Wraps one page of posts in a content list and keeps no paging fields, such as a last flag.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 一页朋友圈消息(social/message_list、message_list_mine)
 */
public class MessageDto {
    private List<MessageListDto> content;

    public List<MessageListDto> getContent() {
        return content;
    }

    public void setContent(List<MessageListDto> content) {
        this.content = content;
    }
}

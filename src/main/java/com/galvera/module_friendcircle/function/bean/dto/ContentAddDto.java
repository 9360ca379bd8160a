/*
 * Forms the JSON body that addContent posts when replying to a message: the reply text, the id of
 * the user replied to, and a list of AccessoryListDto attachments.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

public class ContentAddDto {

    private String content;
    /**
     * Held as a String, unlike the numeric user ids elsewhere.
     */
    private String replyWhichUserId;
    private List<AccessoryListDto> accessoryList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyWhichUserId() {
        return replyWhichUserId;
    }

    public void setReplyWhichUserId(String replyWhichUserId) {
        this.replyWhichUserId = replyWhichUserId;
    }

    public List<AccessoryListDto> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<AccessoryListDto> accessoryList) {
        this.accessoryList = accessoryList;
    }
}

/*
 * Stores a message as a header of metadata plus a JSON content string tagged with an integer type,
 * and rebuilds a typed message object from them. setMessageType picks the type code from a
 * message's runtime class. toMessage uses that code to choose which class fastjson parses the
 * content into, then copies every header field over the parsed result, so header values win over
 * anything in the content. Containers order by header time, so sorting puts them oldest first.
 */
package com.jm.toolkit.manager.message.entity;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class MessageContainer implements Comparable<MessageContainer> {
    private MessageHeader head;
    /**
     * Stays MESSAGE_UNKNOWN until setType or setMessageType changes it, which sends toMessage down
     * its default branch.
     */
    private int type = MESSAGE_UNKNOWN;
    private String content;
    private Map<String, MessageFile> files;

    /**
     * Codes held in type. toMessage has no case for MESSAGE_RED_PACKET or MESSAGE_SYSTEM_NOTIFY,
     * so those parse as a plain BaseMessage, the same as MESSAGE_UNKNOWN.
     */
    public static final int MESSAGE_UNKNOWN = 0;
    public static final int MESSAGE_TEXT = 1;
    public static final int MESSAGE_EMOTICON = 2;
    public static final int MESSAGE_IMAGE = 3;
    public static final int MESSAGE_VOICE = 4;
    public static final int MESSAGE_VIDEO = 5;
    public static final int MESSAGE_FILE = 6;
    public static final int MESSAGE_NEWS = 7;
    public static final int MESSAGE_FUNCTION = 8;
    public static final int MESSAGE_RED_PACKET = 9;
    public static final int MESSAGE_CUSTOM = 10;
    public static final int MESSAGE_SYSTEM_NOTIFY = 11;

    @Override
    public int compareTo(MessageContainer o) {
        // A missing header on either side reports the pair as equal, so such containers have no
        // defined place against timed ones. Otherwise the earlier time sorts first: times 100
        // against 200 give a negative result.
        if (getHead() == null || o.getHead() == null)
            return 0;
        return Long.compare(getHead().getTime(), o.getHead().getTime());
    }

    /**
     * Per-message metadata kept apart from the JSON content; toMessage copies each of its fields
     * onto the rebuilt message.
     */
    public static class MessageHeader {
        private String id;
        private String session;
        private String sender;
        private int state;
        /**
         * default true
         */
        private boolean enableProcess = true;
        /**
         * default false
         */
        private boolean isProcessed = false;
        /**
         * default false
         */
        private boolean isDeleted = false;
        /**
         * default false
         */
        private boolean isCanceled = false;
        /**
         * default false
         */
        private boolean isSystemNotify = false;
        /**
         * default -1
         */
        private int unRead = -1;

        /**
         * Serves both as the sort key in compareTo and as the message time set by toMessage.
         */
        private long time;
        /**
         * Copied by toMessage into the message direction.
         */
        private int direction;
        private String avatarAdddr;
        private String senderName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public boolean isEnableProcess() {
            return enableProcess;
        }

        public void setEnableProcess(boolean enableProcess) {
            this.enableProcess = enableProcess;
        }

        public boolean isProcessed() {
            return isProcessed;
        }

        public void setProcessed(boolean processed) {
            isProcessed = processed;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        public boolean isCanceled() {
            return isCanceled;
        }

        public void setCanceled(boolean canceled) {
            isCanceled = canceled;
        }

        public boolean isSystemNotify() {
            return isSystemNotify;
        }

        public void setSystemNotify(boolean systemNotify) {
            isSystemNotify = systemNotify;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getAvatarAdddr() {
            return avatarAdddr;
        }

        public void setAvatarAdddr(String avatarAdddr) {
            this.avatarAdddr = avatarAdddr;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }
    }

    public MessageHeader getHead() {
        return head;
    }

    public void setHead(MessageHeader head) {
        this.head = head;
    }

    public Map<String, MessageFile> getFiles() {
        return files;
    }

    public void setFiles(Map<String, MessageFile> files) {
        this.files = files;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The first matching check wins. A class not listed, including a plain BaseMessage or null,
     * leaves the current type unchanged, and no branch here sets MESSAGE_RED_PACKET or
     * MESSAGE_SYSTEM_NOTIFY.
     */
    public void setMessageType(BaseMessage obj) {
        if (obj instanceof TextMessage) {
            setType(MESSAGE_TEXT);
        } else if (obj instanceof ImageMessage) {
            setType(MESSAGE_IMAGE);
        } else if (obj instanceof FileMessage) {
            setType(MESSAGE_FILE);
        } else if (obj instanceof VideoMessage) {
            setType(MESSAGE_VIDEO);
        } else if (obj instanceof VoiceMessage) {
            setType(MESSAGE_VOICE);
        } else if (obj instanceof EmoticonMessage) {
            setType(MESSAGE_EMOTICON);
        } else if (obj instanceof FunctionMessage) {
            setType(MESSAGE_FUNCTION);
        } else if (obj instanceof NewsMessage) {
            setType(MESSAGE_NEWS);
        } else if (obj instanceof CustomMessage) {
            setType(MESSAGE_CUSTOM);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Needs a header set beforehand, since its fields are read unconditionally once the content is
     * parsed.
     */
    public BaseMessage toMessage() {
        MessageHeader header = getHead();
        BaseMessage msg = null;
        switch (getType()) {
            // Covers MESSAGE_UNKNOWN, the codes without a case and any other integer, and yields
            // only the common BaseMessage fields.
            default:
                msg = JSON.parseObject(getContent(), BaseMessage.class);
                break;
            case MESSAGE_TEXT:
                msg = JSON.parseObject(getContent(), TextMessage.class);
                break;
            case MESSAGE_EMOTICON:
                msg = JSON.parseObject(getContent(), EmoticonMessage.class);
                break;
            // For images the id inside the content names the image itself, so it is moved to
            // imageId before the message id is taken from the header.
            case MESSAGE_IMAGE: {
                msg = JSON.parseObject(getContent(), ImageMessage.class);
                ((ImageMessage) msg).setImageId(msg.getId());
                msg.setId(header.getId());
            }
            break;
            case MESSAGE_VOICE:
                msg = JSON.parseObject(getContent(), VoiceMessage.class);
                break;
            case MESSAGE_VIDEO:
                msg = JSON.parseObject(getContent(), VideoMessage.class);
                break;
            // As with images, the content's id is kept as the fileId, because the message id is
            // replaced from the header further down.
            case MESSAGE_FILE: {
                msg = JSON.parseObject(getContent(), FileMessage.class);
                ((FileMessage) msg).setFileId(msg.getId());
            }
            break;
            case MESSAGE_NEWS:
                msg = JSON.parseObject(getContent(), NewsMessage.class);
                break;
            case MESSAGE_FUNCTION:
                msg = JSON.parseObject(getContent(), FunctionMessage.class);
                break;
            case MESSAGE_CUSTOM:
                msg = JSON.parseObject(getContent(), CustomMessage.class);
                break;
        }
        // When parsing yields null, an empty TextMessage stands in so the header copy below still
        // has an object to fill.
        if (msg == null) {
            msg = new TextMessage();
            msg.setSender("u100001@ips3000");
        }
        // Header values are applied last and overwrite whatever the content carried for the same
        // fields, so a message's sender, time, id, state and flags always come from the header.
        msg.setSender(header.getSender());
        msg.setCanceled(header.isCanceled());
        msg.setDeleted(header.isDeleted());
        msg.setEnableProcess(header.isEnableProcess());
        msg.setUnRead(header.getUnRead());
        msg.setProcessed(header.isProcessed());
        msg.setTime(header.getTime());
        // This replaces the content id for every type, which is why the image and file branches
        // save it first.
        msg.setId(header.getId());
        msg.setSession(header.getSession());
        msg.setState(header.getState());
        msg.setMessageDirection(header.getDirection());
        msg.setSenderAvatar(header.getAvatarAdddr());
        msg.setSenderName(header.getSenderName());
        msg.setSystemNotify(header.isSystemNotify());
        return msg;
    }
}

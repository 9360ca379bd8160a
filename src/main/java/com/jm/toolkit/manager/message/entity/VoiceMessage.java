/*
 * Voice message carrying the audio file's id, length, size, url and local path, along with
 * progress and result values, a read flag and a playback status. Instances order by the message
 * time inherited from BaseMessage.
 */
package com.jm.toolkit.manager.message.entity;

public class VoiceMessage extends BaseMessage implements Comparable<VoiceMessage> {
    public enum PlayStatus {
        ERROR(-1), PLAYING(0), STOPED(1);
        private final int value;

        PlayStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the three states; an unmatched code returns null rather than
         * throwing, so 2 gives null while -1 gives ERROR.
         */
        public static PlayStatus fromInt(int status) {
            for (PlayStatus s : PlayStatus.values()) {
                if (s.getValue() == status)
                    return s;
            }
            return null;
        }
    }

    private String fileId;
    private int length;
    private long size;
    private String url;
    private String path;
    private int direction;
    private int process;
    private int result;
    private boolean isRead;
    /**
     * A new voice message starts as STOPED until setPlayStatus changes it.
     */
    private PlayStatus mPlayStatus = PlayStatus.STOPED;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public PlayStatus getPlayStatus() {
        return mPlayStatus;
    }

    /**
     * Accepts null, which is also what fromInt returns for an unknown code.
     */
    public void setPlayStatus(PlayStatus status) {
        mPlayStatus = status;
    }

    @Override
    public int compareTo(VoiceMessage o) {
        // The earlier time sorts first, so sorting a list of voice messages puts them oldest
        // first.
        return Long.compare(getTime(), o.getTime());
    }
}

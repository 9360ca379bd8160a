/*
 * Mutable pair of a file name and a time; the time is kept as plain text and never parsed.
 */
package com.galvera.module_skydrive.function.bean.testbean;

/**
 * 导航列表中的一个文件
 */
public class FileTestBean {
    private String fileName;
    private String time;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

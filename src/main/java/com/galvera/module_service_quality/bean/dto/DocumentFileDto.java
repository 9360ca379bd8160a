/*
 * Read-only holder for a document file's id, file name and UUID string; the class never assigns
 * these fields itself.
 */
package com.galvera.module_service_quality.bean.dto;

import java.io.Serializable;

/**
 * 知识库文件的最新版本(getLastDocumentFile)
 */
public class DocumentFileDto implements Serializable {

    private Long id;
    private String fileName;
    private String fileUUID;

    public Long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUUID() {
        return fileUUID;
    }
}

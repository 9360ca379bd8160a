/*
 * Like DocumentContract, except that the presenter renames a file instead of searching. It loads
 * documents by type code, checks the cache, and opens files from the cache or after download.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;

import java.util.List;

public interface DocumentPageContract {
    interface View2 {
        void onRequestStart();
        void showDocuments(List<DocumentDto> documents);
        void onRequestFinish();
        void showFile(DocumentFileDto file);
        void showFileDownloaded(DocumentFileDto file);
        void showFileDeleted(DocumentFileDto file);
    }

    /**
     * The type code is a Long but the file id used for renaming is a String. Only isFileCached
     * returns its answer directly.
     */
    interface Presenter {
        /**
         * 加载文档列表
         *
         * @param typeCode
         */
        void loadDocument(Long typeCode);

        /**
         * 检查本地是否缓存着文件
         *
         * @param file
         */
        boolean isFileCached(DocumentFileDto file);

        /**
         * 打开本地缓存或下载后打开
         *
         * @param file
         * @param context
         */
        void openFile(DocumentFileDto file, Context context);

        /**
         * 文件名称修改
         *
         * @param name
         * @param fileId
         */
        void renameDocument(String name,String fileId);
    }
}

/*
 * Declares the view and presenter for a document list with a local file cache. The presenter loads
 * documents by type code, searches them by name, and opens a file either from the cache or after
 * downloading it.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;

import java.util.List;

public interface DocumentContract {
    interface View2 {
        void onRequestStart();

        void showDocuments(List<DocumentDto> documents);

        void onRequestFinish();

        void showFile(DocumentFileDto file);

        void showFileDownloaded(DocumentFileDto file);

        void showFileDeleted(DocumentFileDto file);
    }

    /**
     * isFileCached is the only method that returns its result directly; the others report through
     * View2.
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
         * 搜索
         *
         * @param name
         */
        void searchDocuments(String name);
    }
}

/*
 * Callbacks for document search and opening: list results, toggle loading, open or delete a given
 * file, or report that a file is not on the server.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import java.util.List;

/**
 * 文件查询与打开的回调(由 presenter2.DocumentPresenter 接收)
 */
public interface DocumentView {
    void showDocuments(List<DocumentDto> list);

    void showLoading();

    void hideLoading();

    void openFile(DocumentFileDto dto);

    void deleteDocument(DocumentFileDto dto);

    void showNotOnServer();
}

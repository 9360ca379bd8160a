/*
 * Declares view, model and presenter interfaces for listing DocumentDto entries in a category,
 * filtered by a content string, and for fetching, checking and downloading a DocumentFileDto.
 * Requests return void, and results are carried by separate success and error methods.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;

import java.util.List;

public interface DocumentThiContract {
    interface View{
        void setNoData();
        /**
         * Unlike the search contract, this view has no list error callback, only setNoData and the
         * success path.
         */
        void getDocumentListSuccess(List<DocumentDto> list);

        void downloadFileSuccess(DocumentFileDto documentFileDto);
        void downloadFileError();

        void downloadFile(DocumentFileDto documentFileDto);

        void toDetail(DocumentFileDto documentFileDto);
    }

    interface Model{
        void getDocumentList(String categoryId, String content);

        void downloadFile(DocumentFileDto documentFileDto, Context context);

        /**
         * A synchronous boolean check on a file, and the only method here that returns a value.
         */
        boolean idFileExsite(DocumentFileDto documentFileDto);

        /**
         * Spelled getFile on the model but getfile on the presenter, so each implementation must
         * use its own interface's spelling.
         */
        void getFile(Long docId);
    }

    interface Presenter{
        void getDocumentListSuccess(List<DocumentDto> list);

        void downloadFileSuccess(DocumentFileDto documentFileDto);
        void downloadFileError();

        void downloadFile(DocumentFileDto documentFileDto,Context context);

        void getDocumentList(String categoryId, String content);

        void getfile(Long docId);

        void getFileSuccess(DocumentFileDto documentFileDto);

        void getFileError();

    }
}

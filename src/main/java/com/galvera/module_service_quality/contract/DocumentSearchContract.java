/*
 * Declares view, model and presenter interfaces for a document search. A text query yields a list
 * of DocumentDto, and a DocumentFileDto can be fetched by document id, downloaded with an Android
 * Context, or opened in detail. Every request returns void, so outcomes are delivered only through
 * the separate success and error methods.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;

import java.util.List;

public interface DocumentSearchContract {
    interface View{

        void getDocListSuccess(List<DocumentDto> list);
        void getDocListError();

        void downloadFileSuccess(DocumentFileDto documentFileDto);
        void downloadFileError();

        /**
         * The view's downloadFile and toDetail take no Context, unlike the presenter's
         * downloadFile, which needs one.
         */
        void downloadFile(DocumentFileDto documentFileDto);

        void toDetail(DocumentFileDto documentFileDto);


    }

    interface Model{
        void getDocList(String content);

        void downloadFile(DocumentFileDto documentFileDto, Context context);

        /**
         * The only method here that returns a value: a synchronous boolean answer for the given
         * file.
         */
        boolean idFileExsite(DocumentFileDto documentFileDto);

        void getfile(Long docId);
    }

    interface Presenter{
        void getDocListSuccess(List<DocumentDto> list);
        void getDocListError();

        void downloadFileSuccess(DocumentFileDto documentFileDto);
        void downloadFileError();

        void downloadFile(DocumentFileDto documentFileDto,Context context);

        void getDocList(String content);

        /**
         * Paired with getFileSuccess and getFileError, which appear on the presenter but not on
         * the view.
         */
        void getfile(Long docId);

        void getFileSuccess(DocumentFileDto documentFileDto);

        void getFileError();
    }
}

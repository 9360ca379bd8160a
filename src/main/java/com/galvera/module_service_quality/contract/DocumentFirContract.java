/*
 * Declares view, model and presenter interfaces for loading a list of DictDto entries by a pad
 * code string, with matching success and error methods on view and presenter.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DictDto;

import java.util.List;

public interface DocumentFirContract {
    interface View{
        /**
         * Only the view declares this no-argument callback; the presenter has no counterpart.
         */
        void setNoData();
        void getDocumentListSuccess(List<DictDto> dictDtoList);
        void getDocumentListError();
    }

    interface Model{
        void getDocumentList(String padCode);
    }

    interface Presenter{
        void getDocumentListSuccess(List<DictDto> dictDtoList);
        void getDocumentListError();

        void getDocumentList(String padCode);
    }
}

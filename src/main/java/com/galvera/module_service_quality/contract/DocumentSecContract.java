/*
 * Declares view, model and presenter interfaces for loading a DictDto list by pad code. Its
 * methods match DocumentFirContract one for one in name and signature.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DictDto;

import java.util.List;

public interface DocumentSecContract {
    interface View{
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

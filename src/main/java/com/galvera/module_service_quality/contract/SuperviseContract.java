/*
 * Declares the view and presenter for supervision feedback forms. The presenter loads forms by
 * name, submits them and deletes them. The view shows dictionaries together with their dict code,
 * plus uploaded file info.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;

import java.util.List;

public interface SuperviseContract {
    interface View2 {
        void onRequestStart();

        void showDicts(List<DictDto> dicts, String dictCode);

        void showFileUploaded(FilePostDto fileInfo);

        void onRequestFinish();

        void onRequestError();
    }

    /**
     * deleteSupervise takes a String, even though its parameter is named supervisePutDto.
     */
    interface Presenter {
        /**
         * 加载智能督察反馈表
         */
        void loadSupervise(String name);

        /**
         * 提交智能督察反馈表
         */
        void submitSupervise(SupervisePutDto supervisePutDto);

        /**
         * 删除智能督察反馈表
         */
        void deleteSupervise(String supervisePutDto);
    }
}

/*
 * Declares a presenter that loads dictionary entries under a parent dict code and a view that
 * shows them.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DictDto;

import java.util.List;

public interface DictContract {
    interface View2 {
        void onRequestStart();

        void showDicts(List<DictDto> dicts);

        void onRequestFinish();
    }

    interface Presenter {
        /**
         * 根据父字典编号获取字典列表
         *
         * @param dictCode
         */
        void loadDicts(String dictCode);
    }
}

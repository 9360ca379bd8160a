/*
 * Callbacks that deliver second-level dictionary items or report that there are none.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.DictDto;
import java.util.List;

/**
 * 二级字典的回调(由 DictSelectPresenter 接收)
 */
public interface DictSelectView {
    void showDictItems(List<DictDto> list);

    void showEmpty();
}

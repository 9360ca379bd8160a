/*
 * Callbacks that deliver a dictionary list or report it as empty.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.DictDto;
import java.util.List;

/**
 * 字典列表的回调(由 presenter2.DictListPresenter 接收)
 */
public interface DictView {
    void showDicts(List<DictDto> dictDtos);

    void showEmpty();
}

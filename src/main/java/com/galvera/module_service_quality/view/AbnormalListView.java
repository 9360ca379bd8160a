/*
 * Lets a presenter hand over an abnormal-record list and signal loading.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import java.util.List;

/**
 * 异常记录列表的回调(由 presenter2.AbnormalListPresenter 接收)
 */
public interface AbnormalListView {
    void showList(List<AbnormalListDto> list);

    void showLoading();
}

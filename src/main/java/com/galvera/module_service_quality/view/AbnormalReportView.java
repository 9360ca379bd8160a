/*
 * Callbacks for abnormal reasons: deliver a list, show an empty state, or start and stop a loading
 * indicator.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import java.util.List;

/**
 * 异常原因与异常上报的回调(由 presenter2.AbnormalReportPresenter 接收)
 */
public interface AbnormalReportView {
    void showAbnormals(List<AbnormalDto> abnormalDtoList);

    void showEmpty();

    void showLoading();

    void hideLoading();
}

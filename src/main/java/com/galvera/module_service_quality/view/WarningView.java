/*
 * Callbacks that deliver a warning-history list and show loading.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import java.util.List;

/**
 * 预警历史的回调(由 presenter2.WarningPresenter 接收)
 */
public interface WarningView {
    void showWarnings(List<WarningPutDto> warningPutDtos);

    void showLoading();
}

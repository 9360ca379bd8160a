/*
 * Callbacks that deliver department lists, show loading, and show a message string.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.dto.DeptDto;
import java.util.List;

/**
 * 服务部门与预警发布的回调(由 DeptWarningPresenter 接收)
 */
public interface DeptWarningView {
    void showDepts(List<DeptDto> deptDtoList);

    void showLoading();

    void showMessage(String message);
}

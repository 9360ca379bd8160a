/*
 * Callbacks for reservation results: deliver a list, report an error, or signal that loading has
 * ended.
 */
package com.galvera.module_service_quality.view;

import com.galvera.module_service_quality.bean.TransitResvervationDto;
import java.util.List;

/**
 * 通程预定查询与上报的回调(由 TransitReservationPresenter 接收)
 */
public interface TransitReservationView {
    void showTransits(List<TransitResvervationDto> transitResvervationDtoList);

    void showError();

    void loadEnd();
}

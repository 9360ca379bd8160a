/*
 * Pairs a city list view with a presenter that loads cities by keyword, plus a model taking a
 * region code.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.FlightCityDto;

import java.util.List;

public interface FlightCityContract {
    interface FlightCityView {
        /**
         * 显示城市信息
         * @param cityDtos
         */
        void showCities(List<FlightCityDto> cityDtos);
    }

    interface FlightCityPresenter {
        /**
         * 加载城市信息
         * @param kw
         */
        void loadCities(String kw);
    }

    interface Model {
        /**
         * Returns void, so city results must reach the caller by another path such as a callback.
         */
        void getCltyList(String regionCode);
    }
}

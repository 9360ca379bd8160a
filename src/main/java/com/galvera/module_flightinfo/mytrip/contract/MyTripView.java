/*
 * Marker view interface that adds no methods to IBaseView.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBaseView;

public interface MyTripView extends IBaseView {

}

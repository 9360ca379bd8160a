/*
 * Declares two empty interfaces that extend nothing and require no methods.
 */
package com.galvera.module_flightinfo.flightquery.contract;

/**
 * 占位界面契约类
 */
public interface PlaceholderContract {
    interface PlaceholderView{

    }

    interface PlaceholderPresenter {

    }
}

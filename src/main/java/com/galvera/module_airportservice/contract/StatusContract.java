/*
 * Groups a View2 interface that adds nothing to PlaceholderContract.View2.
 */
package com.galvera.module_airportservice.contract;

/**
 * 应用下载状态页：StatusPresenter 按占位契约持有它
 */
public interface StatusContract {
    interface View2 extends PlaceholderContract.View2 {
    }
}

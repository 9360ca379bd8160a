/*
 * Holds one shared string key, HIDE_LOADING_STATUS_MSG, for loading-status handling.
 */
package com.galvera.libbase.base.constant;

/**
 *      GLoading对应的静态常量
 *
 */

public interface GloadingConstant {
    String HIDE_LOADING_STATUS_MSG="hide_loading_status_msg";
}

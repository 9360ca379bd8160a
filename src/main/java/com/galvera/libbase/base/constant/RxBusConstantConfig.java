/*
 * Defines the logout tag and a helper that posts an EventMsg carrying that tag and true to the
 * shared RxBus, so any subscriber that filters on TAG_LOGINOUT is told about the logout.
 */
package com.galvera.libbase.base.constant;

import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;

public class RxBusConstantConfig {

    public static final String TAG_LOGINOUT = "loginOut";

    public static void postLoginOutEvent() {
        RxBus.getInstance().post(new EventMsg(RxBusConstantConfig.TAG_LOGINOUT, true));
    }
}

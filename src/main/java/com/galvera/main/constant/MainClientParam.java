/*
 * Holds one NotificationInfoVo for the whole process, creates it on the first call and returns
 * that same instance on every later call.
 */
package com.galvera.main.constant;

import com.galvera.main.bean.pojo.NotificationInfoVo;

public class MainClientParam {
    private static NotificationInfoVo flightNotification;
    public static NotificationInfoVo getFlightNotification(){
        if(flightNotification == null){
            flightNotification = new NotificationInfoVo();
        }
        return flightNotification;
    }
}

/*
 * Defines bit flags for client platforms and integer session kinds, plus a helper that tests the
 * Android bit in a combined client-type mask.
 */
package com.jm.toolkit.manager.webapp.entity;

public class WebAppConstants {

    public static final int WEBAPPEXT_CLIENT_TYPE_NONE = 0 ; // 都不可看
    /**
     * Client types are single bits that can be OR-ed together; for example, 3 means Windows and
     * Android, and 6 means Android and iOS.
     */
    public static final int WEBAPPEXT_CLIENT_TYPE_WINDOWS = 1 ; // windows
    public static final int WEBAPPEXT_CLIENT_TYPE_ANDROID = 2 ; //安卓
    public static final int WEBAPPEXT_CLIENT_TYPE_IOS = 4 ; // ios

    public static final int WEBAPPEXT_SESSION_TYPE_NONE = 0 ; // 都不可看
    public static final int WEBAPPEXT_SESSION_TYPE_USER = 1 ;
    public static final int WEBAPPEXT_SESSION_TYPE_CHATROOM = 2 ;


    /**
     * Masks out the Android bit: 6 & 2 == 2 gives true, and 5 & 2 == 0 gives false.
     */
    public static boolean isAndroidAvailable(int clientType) {
        return (clientType & WEBAPPEXT_CLIENT_TYPE_ANDROID) == WEBAPPEXT_CLIENT_TYPE_ANDROID;
    }

    public static boolean isSessionAvailable(int idType, int availableSession) {
        return true ;
    }

}

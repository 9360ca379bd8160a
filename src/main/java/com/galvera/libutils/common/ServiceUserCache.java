package com.galvera.libutils.common;

/**
 * 服务用户缓存
 */

public class ServiceUserCache {
    /**
     * Process-wide static cache. Each getter reads the "Apses_service" preferences only while its
     * field is null, so after clear() the next read reloads the stored value.
     */
    public static String serviceUserCode; //服务用户编码
    public static Integer id;             //服务用户ID

    // 依赖于公用的shareprefs
    public static String getServiceUserCode() {
        // The stored default is an empty string, which is non-null, so a missing code is looked up
        // only once.
        if (null == serviceUserCode) {
            serviceUserCode=(String)SharedPreferencesHelper
                    .getInstance(Utils.getContext(),"Apses_service")
                    .getSharedPreference("service_usercode","");
        }
        return serviceUserCode;
    }

    public static void setServiceUserCode(String usercode) {
        serviceUserCode = usercode;
    }

    // 依赖于公用的shareprefs
    public static Integer getId() {
        // The default here is null, so when nothing is stored, id stays null and every call
        // rereads preferences.
        if (null == id) {
            id=(Integer)SharedPreferencesHelper
                    .getInstance(Utils.getContext(),"Apses_service")
                    .getSharedPreference("service_userid",null);
        }
        return id;
    }

    public static void setId(Integer userId) {
        id = userId;
    }

    public static void clear() {
        serviceUserCode = null;
        id = null;
    }
}

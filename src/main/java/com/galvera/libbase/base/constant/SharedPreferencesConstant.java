/*
 * Names the SharedPreferences files and the keys stored in them, so every reader and writer of
 * local user, device, guide, theme and service-platform data uses the same strings. A file-name
 * constant picks the file and a key constant picks an entry inside it. A value is found only when
 * it is read from the same file it was written to, because the same key in another file is a
 * separate entry. Several flags are stored as text rather than booleans, so a reader must compare
 * them with the exact spelling the writer used.
 */
package com.galvera.libbase.base.constant;

/**
 *          用户信息本地数据常量
 *
 */

public class SharedPreferencesConstant {
    /* SP对应以下配置 */

    /** 本地配置SP 文件名   (可重设 默认为Apses) */
    public static final String  SHAREPREFERENCE_NAME = "Apses";
    /** 设备信息本地配置SP 文件名 */
    public static final String  SHAREPREFERENCE_NAME_DEVICE = "ApsesDevice";
    /** 引导SP */
    public static final String  SHAREPREFERENCE_NAME_GUIDE = "ApsesGuide";
    /** 设置本地配置SP 文件名   (可重设 默认为ApsesSet) */
    public static final String  SHAREPREFERENCE_NAME_SETTING = "ApsesSet";
    /** 主题本地配置SP 文件名 */
    public static final String  SHAREPREFERENCE_NAME_THEAM = "ApsesTheam";
    /** 蒙层引导页 */
    public static final String  GUIDE_HOME = "gHome";
    public static final String  GUIDE_JONEY = "gJouney";
    public static final String  GUIDE_SKYDRIVE = "gSkyDrive";
    public static final String  GUIDE_FUNCTION = "gFunction";
    public static final String  GUIDE_FRIENDCIRCLE = "gFriendCircle";
    public static final String  GUIDE_MINE = "gMine";
    public static final String  GUIDE_EMPLOYEEMINE = "gEmployeeMine";

    /**
     * This is the separate file for the service-platform entries that follow.
     * RxServiceCommonObserver reads "service_auth" and "service_userp" plus a user id from this
     * file using literal strings, not the SERVICE_AUTH and SERVICE_USERPWD constants. Changing
     * those constants' values would therefore not change what that observer reads.
     */
    public static final String  SERVICE_SHAREPREFERENCE_NAME = "Apses_service";

    //服务平台cookie
    public static final String SERVICE_COOKIE = "service_cookie";
    //用户编码
    public static final String SERVICE_USERCODE = "service_usercode";
    //是否为民航人员
    public static final String SERVICE_ISUSER = "service_isuser";
    //用户ID
    public static final String SERVICE_USERID = "service_userid";
    //是否验证成功
    public static final String SERVICE_AUTH = "service_auth";
    //密码
    public static final String SERVICE_USERPWD = "service_userp";

    /* 定位信息 */
    public static final String LOCATIONINFO = "location";


    public static final String  UMENG_DEVICETOKEN = "umeng_deviceToken";
    public static final String  USER_DEVICE_UNIQUEDEVICE = "UniqueDevice";//是否生成设备号 YES：已生成  NO：未生成

    public static final String  USER_DEVICEID = "deviceId";
    public static final String  USER_ISFIRST = "isFirst"; //是否首次进入APP YES:不是 NO:是
    public static final String  USER_IDCARDNO = "idcardNo";

    public static final String  USER_NICKNAME = "nickname";
    public static final String  USER_AGREENOTE = "agreeNote";
    public static final String  USER_AGREENOTE_FIRST = "agreeNoteFirst"; //是否第一次进行登记 YES:同意 NO:不同意
    public static final String  USER_AGREENOTE_VERSION = "agreeNoteVersion";

    public static final String  USER_AGREENOTE_CHECKIN_FIRST = "agreeNoteCheckInFirst"; //托管值机是否已提醒
    public static final String  USER_HEADPHOTOPATH = "headPhotoFilepath";
    public static final String  USER_DEVICE_IMEI = "imei";

    public static final String  CHANGE_THEME_KEY = "change_theme_key";//换肤功能  true：换了肤色
    /**
     * The note on CHANGE_THEME_KEY gives it a true/false meaning, unlike the YES/NO and yes/no
     * text flags elsewhere in this class, so its reader must match how it was written.
     */
    public static final String  LOADSKIN = "loadSkin";

    public static final String  USER_ISSHOWSPLASH = "isShowSplash";
    public static final String  GZB_SBC1_ADDRESS = "SBC1_ADDRESS";
    public static final String  GZB_SBC1_PORT = "SBC1_PORT";
    public static final String  GZB_SBC2_ADDRESS = "SBC2_ADDRESS";
    public static final String  GZB_SBC2_PORT = "SBC2_PORT";
    public static final String  GZB_SIP_SERVER = "SIP_SERVER";
    public static final String  GZB_ACCOUNT = "ACCOUNT";
    public static final String  GZB_PASSWORD = "PASSWORD";
    /**
     * These two keys are private, so no code outside this class can refer to them, unlike the
     * public keys around them.
     */
    private static final String GZB_NUMBER = "NUMBER";
    private static final String GZB_USER_ID = "USER_ID";
    /* 请求请求返回的Bean对应的Key值 按照接口生成 */
    public static final String  USERDTOFROMGATEWAY_ACCESSTOKEN = "accessToken";

    public static final String  SOURCE_STAFF = "staff";//员工
    public static final String  SOURCE_TRAVELLER = "traveller";//旅客
    /**
     * This is a different key from SERVICE_AUTH ("service_auth"), which lives in the service file.
     * RxServiceCommonObserver checks only SERVICE_AUTH.
     */
    public static final String  USER_AUTH = "auth";

    public static final String  USER_AUTOLOGIN = "autoLogin";//yes 自动登录  no 不自动登录
    public static final String  USER_FIRSTLOGIN = "firstLogin";//是否第一次安装  no 不是第一次   yes 是第一次

    public static final String  USER_REMEMBERPWD = "rememberPwd";//yes 记住密码  no 不记住密码
    public static final String  USER_PWD = "pwd";
    public static final String  USER_REALNAME = "realname";
    public static final String  USER_USERTYPE = "userType";
    public static final String  USER_EMAIL = "email";
    /**
     * RxServiceCommonObserver reads the literal "phone" from SHAREPREFERENCE_NAME, which matches
     * this key. If this value changes, the observer keeps reading the old key and the two no
     * longer meet.
     */
    public static final String  USER_PHONE = "phone";

    public static final String  USER_VIP = "vip";
    public static final String  USER_DEPTID = "deptId";
    public static final String  USER_DEPTNAME = "deptName";
    public static final String  USER_ISEMPLOYEE = "isEmployee";//是:是员工   否:旅客
    /**
     * UPDATE_NO and UPDATE_YES are spelled "No" and "Yes", while other flags here are noted as
     * YES/NO or yes/no. String.equals is case-sensitive, so "Yes" does not match "YES" or "yes".
     */
    public static final String UPDATE = "update";
    public static final String UPDATE_NO = "No";
    public static final String UPDATE_YES = "Yes";

    /**
     * 标记用户id
     */
    public static final String  USER_USERID = "userId";
    /**
     * 标记用户名
     */
    public static final String  USER_USERNAME = "username";
    /*文件管理，需求表字段*/
    public static final String FILE_FIELD = "field";
    public static final String FILE_FIELD_BYNAME = "name";
    public static final String USER_SOURCE = "source";
    /* APP定制功能 */
    public static final String ARTICAL_KNOWWEATHER = "knowWeather";//1.了解我的天气
    /**
     * Only the quoted strings are stored as keys. The numbers in the trailing notes are not part
     * of them.
     */
    public static final String ARTICAL_INDOORNAVI = "indoorNavi";//2.场内路线导航
    public static final String ARTICAL_TRAFFIC = "traffic";//3.交通
    public static final String ARTICAL_CURRENCYEXCHANGE = "currencyExchange";//4.实时汇率
    public static final String ARTICAL_FEEDBACK = "feedback";//8.意见反馈
    public static final String ARTICAL_SERVICECONSULTATION = "serviceConsultation";//9.服务咨询
    public static final String ARTICAL_ORDERRESTROOM = "orderRestRoom";//10.预约休息室
    public static final String ARTICAL_RESERVESPECIALTRAIN = "reserveSpecialTrain";//11.预约专车
    public static final String ARTICAL_AIRSTORE = "airStore";//12.空港店铺
    public static final String ARTICAL_AROUNDSERVICE = "aroundService";//13.周边服务
    public static final String ARTICAL_PASSENGERNOTES = "passengerNotes";//14.旅客须知
    public static final String ARTICAL_TRAVELNOTES = "travelNotes";//15.行李须知
    public static final String ARTICAL_CHECKIN = "checkIn";//16.自助值机
    public static final String ARTICAL_BAGGAGEHANDLING = "baggageHandling";//17.行李办理


    /* 个人中心新增 begin */
    /** 游客登录态 对应的编码 */
    public static final String  APSES_USER_LOGIN_INFO = "apsesUserLoginInfo";

    /** 数字通讯 userId */
    public static final String  GZB_ACS_USERNAME = "gzb_acs_username";
    /** 数字通讯companyId */
    public static final String  GZB_ACS_ID = "gzb_acs_id";
    /** 数字通讯 pwd*/
    public static final String  GZB_ACS_PWD = "gzb_acs_pwd";

    /** 数字通讯 userId */
    public static final String  GZB_ACS_TRAVEL_NAME = "gzb_acs_travel_username";

    /** 数字通讯 pwd*/
    public static final String  GZB_ACS_TRAVEL_PWD = "gzb_acs_travel_pwd";
    /* 个人中心新增 end */
}

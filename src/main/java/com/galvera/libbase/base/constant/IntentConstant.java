/*
 * Gathers the Intent extra keys, type values and request codes that screens exchange, so the
 * sender and the receiver use the same literals.
 */
package com.galvera.libbase.base.constant;

/**
 *          intent对应的参数
 *
 */

public class IntentConstant {

    // chat界面，云盘、个人信息分享分流
    public static final String INTENT_CHAT_INTENTTYPE = "intentType";
    /**
     * These are the values stored under INTENT_CHAT_INTENTTYPE. They are distinct ints from 0 to 6
     * so a receiver can switch on them, and a new type must take an unused number.
     */
    public static final int INTENT_CHAT_INTENTTYPE_SHARESKYDRIVEFILE = 0;
    public static final int INTENT_CHAT_INTENTTYPE_SHARELOCATION = 1;
    public static final int INTENT_CHAT_INTENTTYPE_FRIENDCIRCLE = 2;
    public static final int INTENT_CHAT_INTENTTYPE_CONVERSATION = 3;
    public static final int INTENT_CHAT_INTENTTYPE_USERINFO = 4;
    public static final int INTENT_CHAT_INTENTTYPE_ACS = 5;
    public static final int INTENT_CHAT_INTENTTYPE_CREATEROOM = 6;
    // 消息, 云盘分享通用
    public static final String INTENT_CHAT_JID = "jid";
    public static final String INTENT_CHAT_TYPE = "type";
    // 消息通用
    public static final String INTENT_CHAT_TITLE = "title";
    public static final String INTENT_CHAT_REMARK = "remark";
    // 个人信息分享用（会话，朋友圈）
    public static final String INTENT_CHAT_SHARE_TITLE = "shareTitle";
    public static final String INTENT_CHAT_SHARE_CONTENT = "shareContent";


    // 朋友圈跳到隐藏界面用
    public static final String INTENT_CHAT_RIGHTTITLE_VIVISIBLE = "rightTitleVisible";
    // 员工我的信息
    public static final String INTENT_MINE_USERINFO_USERINFO = "userInfo";
    public static final String INTENT_MINE_USERINFO_NAME = "name";
    /**
     * This uses the same literal "title" as INTENT_CHAT_TITLE, so putting both into one Intent or
     * Bundle would make one value overwrite the other.
     */
    public static final String INTENT_MINE_USERINFO_TITLE = "title";
    public static final String INTENT_MINE_USERINFO_PLATENUM = "plateNum";
    public static final String INTENT_MINE_USERINFO_IDCARD = "idCard";
    public static final String INTENT_MINE_USERINFO_ISFROMEMPLOYEE = "isFromEmployee";
    public static final String VALUE_FROME_FRIENDCIRCLE = "FriendCircle";
    public static final String VALUE_FROME_MINEFRAGMENT = "EmployeeMineFragment";

    // 航旅主页使用
    public static final String VALUE_ISTRIP = "isTrip";

    //文件管理，订阅号文件列表
    public static final String KEY_FILEMAIN = "fromActivityInfo";
    /**
     * A request code and a result code that are used as a pair. They are different numbers, 1001
     * and 1002, so a handler that compares both cannot mix them up.
     */
    public static final int REQ_FILEMAINACTIVITY = 1001;
    public static final int RESULT_FILEMAINACTIVITY = 1002;
}

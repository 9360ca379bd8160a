package com.galvera.module_gzbinstant.function.constants;

/**
 * Request codes 1001–1006 must stay distinct within one caller. Each result code is its request
 * code plus 1000, e.g. 1002 pairs with 2002.
 */
public class IntentConstants {
    /******************** 用 于 创 建 群 聊 （ 选 择 成 员 ） ********************/

    //通讯录请求码和返回码（单选/加入群聊/邀请加入）
    public static final int REQ_VCARD_JIDS = 1001;
    public static final int RESULT_VCARD_JIDS = 2001;

    //视频返回
    public static final int REQ_CHAT_VIDEO = 1002;
    public static final int RESULT_CHAT_VIDEO = 2002;
    public static final String SRESULT_VIDEO_PATH="videoPath";

    //群详情返回
    public static final int REQ_CHAT_GROUP_DETAIL = 1003;

    public static final int RESULT_CHAT_GROUP_DETAIL = 2003;
    //通讯录选中的jid
    public static final String VCARD_JIDS = "checkJid";
    public static final String DATA_GROUPINFO = "groupInfo";
    //会话ID
    public static final String CONVERSATION_ID = "id";
    //会话标题和类型
    public static final String CONVERSATION_TITLE = "title";
    /**
     * The key "type" is shared with GOTOBOOKCANCHECKTYPE, and CONVERSATION_TITLE shares "title"
     * with INTENT_HM_SEARCH_TITLE. Putting both of a pair into one Intent makes the second
     * overwrite the first.
     */
    public static final String CONVERSATION_TYPE = "type";


    /******************** 群 详 情 ********************/

    //进群详情
    public final static String GROUPDETIAL_AIDS = "aids";

    /******************** 发 送 消 息 （ 修 改 ） ********************/

    public final static int REQ_MODIFYCHATROOMNAME = 1004;//修改群名的请求
    public final static int REQ_MODIFYROOMSIGNATURE = 1005;//修改我的群昵称的请求

    /******************** IM SDK ********************/

    //BaseMessageSender
    public final static String BASEMESSAGESENDER = "sender";

    /******************** 发 送 消 息 （ 文 件 ） ********************/

    //文件路径和文件名
    public final static String FILEPATH="filePath";
    public final static String FILENAME="fileName";
    //登录请求码和返回码
    public final static int REQ_LOGIN = 1006;
    public final static int RESULT_LOGIN= 2006;

    /******************** 电 子 通 讯 录 ********************/

    //标题和过滤
    public final static String INTENT_HM_SEARCH_TITLE = "title";
    public final static String INTENT_HM_SEARCH_FILTE = "filter";
    public final static String INTENT_HM_SEARCH_SEARCHINFO = "searchInfo";

    /********************* 服 务 座 席 *********************/

    //进入通讯录时的选择类型
    public final static String GOTOBOOKCANCHECKTYPE = "type";
}

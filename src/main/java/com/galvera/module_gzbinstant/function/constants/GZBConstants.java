/*
 * Holds fixed settings for the messaging module: the server host and port for the inner and outer
 * networks, share type codes with the bracketed label shown for each, and the marker that flags
 * JSON text messages.
 */
package com.galvera.module_gzbinstant.function.constants;

public class GZBConstants {
    /********************** 服 务 器 IP **********************/

    public final static String SERVER_IP_INNER = "203.0.113.10";
    /**
     * The inner and outer entries hold the same host and the same port, so both network paths
     * reach one server.
     */
    public final static String SERVER_IP_OUT = "203.0.113.10";
    public final static int SERVER_PORT_INNER = 9091;
    public final static int SERVER_PORT_OUT = 9091;

    /********************** 发 送 消 息 常 量 **********************/

    // 分享类型：文件
    public final static int SHARE_TYPE_FILE=0;
    // 分享类型：位置
    public final static int SHARE_TYPE_LOCATION=1;
    // 分享类型：朋友圈
    public final static int SHARE_TYPE_FRIENDCIRCLE=2;

    //展示共享内容时需要
    // 发文件显示：[文件]
    public final static String SHARE_TYPE_FILE_STRING = "[文件]";
    // 位置显示：[位置]
    public final static String SHARE_TYPE_LOCATION_STRING = "[位置]";
    // 朋友圈显示：[朋友圈]
    public final static String SHARE_TYPE_FRIENDCIRCLE_STRING = "[朋友圈]";

    //消息为JSON格式标识
    public final static String STRING_START_JSON = "JSON";
}

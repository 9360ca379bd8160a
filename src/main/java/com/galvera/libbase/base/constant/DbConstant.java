/*
 * Defines the local database's name and schema version, and the SQL that creates its tables and
 * two indexes. Each table name sits in its own constant and is concatenated into its CREATE
 * statement. Every table statement uses IF NOT EXISTS, so it does nothing when the table already
 * exists and never changes an existing table's columns. The two index statements lack IF NOT
 * EXISTS and fail if the index is already present, so they must run only once, after their tables
 * exist. Under SQLite, declared types such as LONG, Float, BOOLEAN and DATE are mapped to a
 * storage affinity rather than rejected.
 */
package com.galvera.libbase.base.constant;

/**
 * function: 数据库常量
 */
public class DbConstant {
    /**
     * 日志TAG
     */
    public static final String TAG = "DbConstant";
    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "TaocaresMobileProDB";
    /**
     * 数据库版本号
     */
    public static final int DATABASE_VERSION = 7;

    /** CRAFTSEAT 机坑表 */
    public static final String TABLE_NAME_CRAFTSEAT = "CraftSeat";//表名
    /**
     * id INTEGER PRIMARY KEY makes id the rowid alias, so a second row with the same id is
     * rejected unless the insert uses a conflict clause such as REPLACE.
     */
    public static final String CREATE_TABLE_CRAFTSEAT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CRAFTSEAT + " ("
            + " id   INTEGER PRIMARY KEY,"
            + "name VARCHAR,"
            + "fullName VARCHAR,"
            + "regionId    INTEGER,"
            + "carType    VARCHAR,"
            + "regionName    VARCHAR,"
            + "farSeat    INTEGER,"
            + "enable  INTEGER "
            + ")" ;

    /** DISPATCHTASK 需要上传的故障、任务表 */
    public static final String TABLE_NAME_DISPATCHTASK = "DispatchTask";//代办表
    /**
     * With AUTOINCREMENT, ID is never reused, even after the row holding the highest ID is
     * deleted. Mixed-case keywords work because SQL keywords are case-insensitive. CREATETIME and
     * SUBMITTIME are declared DATE, which gives NUMERIC affinity, so date text stays text unless
     * it looks like a number.
     */
    public static final String CREATE_TABLE_DISPATCHTASK = "Create table IF NOT EXISTS " + TABLE_NAME_DISPATCHTASK + " (" +
            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "DISID VARCHAR," +
            "TASKID VARCHAR," +
            "USERID VARCHAR," +
            "REALSTART VARCHAR," +
            "REALEND VARCHAR, " +
            "REPORTTYPE VARCHAR," +
            "EMPLOYEEPLANIDS VARCHAR," +
            "SUBMITFLAG VARCHAR," +
            "CREATETIME DATE," +
            "SUBMITTIME DATE," +
            "airlineName VARCHAR," +
            "airlineIata VARCHAR," +
            "flightNo VARCHAR," +
            "craftNo VARCHAR," +
            "craftModle VARCHAR," +
            "craftSeats VARCHAR," +
            "planStart VARCHAR," +
            "planEnd VARCHAR," +
            "dispatchName VARCHAR," +
            "resources VARCHAR," +
            "employeePlanNames VARCHAR," +
            "resourceQuantity VARCHAR,"+
            "handoverQuantity VARCHAR,"+
            "handoverTime VARCHAR,"+
            "preArrivalTime VARCHAR,"+
            "handover VARCHAR "+
            ") " ;

    /** EVALUATION 评价表 */
    public static final String TABLE_NAME_EVALUATION = "Evaluation";//表名
    /**
     * dspOrder is VARCHAR, so ORDER BY dspOrder compares text, and "10" sorts before "9".
     */
    public static final String CREATE_TABLE_EVALUATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_EVALUATION + " ("
            + " id            INTEGER PRIMARY KEY,"
            + "code VARCHAR,"
            + "content VARCHAR,"
            + "dspOrder    VARCHAR,"
            + "type  VARCHAR "
            + ")" ;

    /** ORDERPROGRESS 保障组成员节点表 */
    public static final String TABLE_NAME_ORDERPROGRESS = "OrderProgress";//表名
    /**
     * progressOrder is INTEGER, so ORDER BY progressOrder sorts numerically, with 9 before 10.
     */
    public static final String CREATE_TABLE_ORDERPROGRESS = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ORDERPROGRESS + " ("
            + " id   INTEGER PRIMARY KEY,"
            + "dispatchId INTEGER,"
            + "dispatchName VARCHAR,"
            + "name VARCHAR,"
            + "progressOrder    INTEGER,"
            + "time    INTEGER,"
            + "preLimit    INTEGER,"
            + "remark  VARCHAR "
            + ")" ;

    /** ABNORMALRSN 异常任务原因表 */
    public static final String TABLE_NAME_ABNORMALRSN = "AbnormalRsn";//表名
    /**
     * The constant's name has a 1 that TABLE_NAME_ABNORMALRSN lacks; code that creates this table
     * must use that exact name.
     */
    public static final String CREATE_TABLE_ABNORMAL1RSN = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ABNORMALRSN + " ("
            + " id            INTEGER PRIMARY KEY,"
            + "abnRsnClassId INTEGER,"
            + "abnRsnClassCn VARCHAR,"
            + "dispatchId    INTEGER,"
            + "dispatchName  VARCHAR,"
            + "name          VARCHAR "
            + ")" ;

    /** RESOURCES 资源中文表 */
    public static final String TABLE_NAME_RESOURCES = "Resources";//表名
    /**
     * The tab characters before INTEGER and VARCHAR are ordinary whitespace in SQL, so the columns
     * are handover INTEGER and code VARCHAR.
     */
    public static final String CREATE_TABLE_RESOURCES = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_RESOURCES + " ("
            + " id            INTEGER PRIMARY KEY,"
            + "resourceId INTEGER,"
            + "resourceName VARCHAR,"
            + "dispatchId    INTEGER,"
            + "dispatchName  VARCHAR,"
            + "handover"+"\tINTEGER ,"
            + "code"+"\tVARCHAR "
            + ")" ;

    /** UNUSUAL 异常管理表 */
    public static final String TABLE_NAME_UNUSUAL = "UNUSUAL";//表名
    /**
     * Type names are case-insensitive, so taskId varchar gets TEXT affinity just like the VARCHAR
     * columns.
     */
    public static final String CREATE_TABLE_UNUSUAL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_UNUSUAL + " ("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "taskId varchar,"
            + "disId  VARCHAR, "
            + "reasonId  VARCHAR,"
            + "userId  VARCHAR,"
            + "reason   VARCHAR,"
            + "startTime  VARCHAR,"
            + "endTime  VARCHAR,"
            + "remark  TEXT,"
            + "submitFlag  VARCHAR,"
            + "CREATETIME  DATE,"
            + "reportType  VARCHAR"
            + ")" ;

    /** TASKLISTCLICK 任务中编辑按钮点击表 */
    public static final String TABLE_NAME_TASKLISTCLICK = "TaskListClick";//表名
    /**
     * Neither column is a key, so the same id and jobno pair can be inserted any number of times,
     * and lookups or deletes must match on the values.
     */
    public static final String CREATE_TABLE_TASKLISTCLICK = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TASKLISTCLICK + " ("
            + " id   INTEGER,"
            + "jobno VARCHAR"
            + ")";


    /** Userdetail 消息表 */
    public static final String TABLE_NAME_USERMESSAGE = "UserMessage";//表名
    /**
     * msgState is declared BOOLEAN and time DATETIME, both NUMERIC affinity, so booleans written
     * as 1 or 0 are stored as integers. The column list matches UserMessageHistory exactly, so a
     * change to one table should be made to the other as well.
     */
    public static final String CREATE_TABLE_USERMESSAGE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_USERMESSAGE + " ("
            + " userMsgId INTEGER PRIMARY KEY,"
            + "dispatchId    INT,"
            + "typeId    INT,"
            + "flightNo  VARCHAR,"
            + "content   TEXT,"
            + "msgState  BOOLEAN,"
            + "sendDate  VARCHAR,"
            + "time  DATETIME,"
            + "sendTime  VARCHAR,"
            + "jobNo  VARCHAR "
            + ")" ;
    /** UserdetailHistory 消息历史表 */
    public static final String TABLE_NAME_USERMESSAGE_HISTORY = "UserMessageHistory";//表名
    /**
     * Same columns in the same order as UserMessage.
     */
    public static final String CREATE_TABLE_USERMESSAGE_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_USERMESSAGE_HISTORY + " ("
            + " userMsgId INTEGER PRIMARY KEY,"
            + "dispatchId    INT,"
            + "typeId    INT,"
            + "flightNo  VARCHAR,"
            + "content   TEXT,"
            + "msgState  BOOLEAN,"
            + "sendDate  VARCHAR,"
            + "time  DATETIME,"
            + "sendTime  VARCHAR,"
            + "jobNo  VARCHAR "
            + ")" ;

    /** PLANETABLE 机场信息 */
    public static final String TABLE_NAME_AIRPORT = "Airport";//表名
    /**
     * Under SQLite rules regionId, declared Long, gets NUMERIC affinity because the type name does
     * not contain INT; whole numbers are still stored as integers.
     */
    public static final String CREATE_TABLE_AIRPORT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_AIRPORT + " ("
            + " id      INTEGER PRIMARY KEY,"
            + "iata    VARCHAR,"
            + "icao    VARCHAR,"
            + "cn      VARCHAR,"
            + "cnShort VARCHAR,"
            + "regionName VARCHAR,"
            + "regionId Long,"
            + "en      VARCHAR "
            + ")" ;


    /** messageList 会话表 */
    public static final String TABLE_NAME_MESSAGELIST = "messageList";//表名
    /**
     * localtime is bigint, so millisecond values compare numerically. The index built after this
     * table covers (type, groupName, userName, loginId, localtime) in that order. It can serve
     * lookups that fix type first, such as type = ? AND groupName = ?, but a filter on loginId
     * alone cannot use it as a leading-column seek.
     */
    public static final String CREATE_TABLE_MESSAGELIST = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_MESSAGELIST + " ("
            + " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "loginId   LONG,"//user表中的id
            + "userId   LONG,"//user表中的id
            + "groupId   LONG,"
            + "type   INTEGER,"
            + "userName   VARCHAR,"//名字
            + "groupName   VARCHAR,"
            + "head   VARCHAR,"//头像
            + "content    VARCHAR,"
            + "localtime    bigint,"//本地时间 毫秒
            + "time    VARCHAR,"//时间
            + "unRead    INTEGER,"//未读消息数
            + "stick  INTEGER"//是否置顶
            + ")";
    /**
     * 建立索引
     */
    public static final String CREATE_TABLE_MESSAGELIST_INDEX = "CREATE INDEX idx_messageList ON "+ TABLE_NAME_MESSAGELIST+"(type, groupName,userName, loginId, localtime)";

    /** chatMessage 聊天消息表 */
    public static final String TABLE_NAME_CHATMESSAGE = "chatMessage";//表名
    /**
     * msgId, fromId and toId are declared LONG and take NUMERIC affinity. The following index on
     * (fromId, toId, loginId, broadcastType) serves filters that start from fromId, for example
     * fromId = ? AND toId = ?, but not a filter on toId alone.
     */
    public static final String CREATE_TABLE_CHATMESSAGE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CHATMESSAGE + " ("
            + " _id  INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "msgId  LONG,"//数据库的Id
            + "loginId   LONG,"
            + "type   INTEGER,"
            + "fromName   VARCHAR,"//名字
            + "fromHead   VARCHAR,"//头像
            + "fromId   LONG,"
            + "toName   VARCHAR,"//名字
            + "toHead   VARCHAR,"//头像
            + "toId    LONG,"
            + "content    VARCHAR,"
            + "isSend    INTEGER,"
            + "broadcastType    INTEGER,"
            + "time    VARCHAR,"//时间
            + "localTime    bigint,"
            + "status   INTEGER,"
            + "localRoute    VARCHAR"
            + ")";
    /**
     * 建立索引
     */
    public static final String CREATE_TABLE_CHATMESSAGE_INDEX = "CREATE INDEX idx_chatMessage ON "+ TABLE_NAME_CHATMESSAGE+"(fromId, toId, loginId, broadcastType)";


    /**
     * traffic 流量表
     */
    public static final String TABLE_NAME_TRAFFIC = "Traffic";//表名
    /**
     * The three traffic columns are bigint, which gives INTEGER affinity, so they hold whole
     * counts up to 64 bits.
     */
    public static final String CREATE_TABLE_TRAFFIC = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TRAFFIC + " ("
            + " _id  INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "chatTraffic   bigint,"
            + "flightTraffic   bigint,"
            + "taskTraffic   bigint,"
            + "time   LONG"
            + ")";


    /**
     * 行李缓存
     */
    public static final String TABLE_NAME_BAGGAGECACHE = "BaggageCache";//表名
    /**
     * _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so once the highest row is deleted its id
     * can be handed out again.
     */
    public static final String CREATE_TABLE_BAGGAGECACHE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_BAGGAGECACHE + " ("
            + " _id   INTEGER PRIMARY KEY,"
            + "flightId VARCHAR,"
            + "userId VARCHAR,"
            + "disId VARCHAR,"
            + "remark VARCHAR,"
            + "details VARCHAR"
            + ")";

    /**
     * 油料参数缓存
     */
    public static final String TABLE_NAME_OILCACHE = "OilCache";//表名
    /**
     * density, temperature, mass and massVol are declared Float, which gives REAL affinity and
     * stores them as floating-point values; isUpdate is INTEGER and updateDate is text.
     */
    public static final String CREATE_TABLE_OILCACHE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_OILCACHE + " ("
            + " _id   INTEGER PRIMARY KEY,"
            + "flightId Long,"
            + "density Float,"
            + "temperature Float,"
            + "mass Float,"
            + "massVol Float,"
            + "avgasType INTEGER,"
            + "flightDispatchId Long,"
            + "isUpdate INTEGER,"
            + "flightNo VARCHAR,"
            + "updateDate VARCHAR"
            + ")";


}

/*
 * Owns the app's local SQLite schema. SQLiteOpenHelper opens the database named in the constructor
 * and compares its stored version with 7, calling onCreate for a new file and onUpgrade for an
 * older one. onCreate hands the database to creatTable, which builds sixteen tables and two
 * indexes in one pass. onUpgrade does not migrate rows: it drops each of those sixteen tables
 * through dropTable and then reruns onCreate, so a version change leaves an empty schema at the
 * current layout. The Context is used only to load the localized log messages written before each
 * step.
 */
package com.galvera.libbase.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvera.libbase.R;
import com.galvera.libutils.common.LogUtils;

/**
 * 数据库管理
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbHelper";

    /**
     * Held for the helper's lifetime and read only by getString calls for log text, so the Context
     * the caller passes stays referenced as long as the helper does.
     */
    private Context context;

    /**
     * Version 7 is the number SQLiteOpenHelper stores in the file, and raising it is what sends
     * existing installs through onUpgrade. For example, a file at 6 opened here gets onUpgrade(db,
     * 6, 7). The null factory selects the default cursors.
     */
    public DbHelper(Context context) {
        super(context, "TaocaresMobileProDB", null, 7);
        this.context = context;
    }

    /**
     * Runs when the file has no schema yet, and is called again by onUpgrade once the old tables
     * are gone.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        creatTable(sqLiteDatabase);
    }

    /**
     * i is the version stored in the file and version is the constructor's 7. Any difference leads
     * to the same drop-and-recreate path, whatever the old number was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int version) {
        if (version != i) {
            LogUtils.i(context.getString(R.string.log_old_version) + i + context.getString(R.string.log_new_version) + version);
            // The drops must come before onCreate, because creatTable uses CREATE TABLE IF NOT
            // EXISTS and would otherwise keep an existing table with its old columns. A table
            // added to creatTable needs a matching drop here, or its old layout survives upgrades.
            dropTable(sqLiteDatabase, "DispatchTask");

            dropTable(sqLiteDatabase, "UNUSUAL");

            dropTable(sqLiteDatabase, "UserMessage");

            dropTable(sqLiteDatabase, "Airport");

            dropTable(sqLiteDatabase, "AbnormalRsn");

            dropTable(sqLiteDatabase, "Resources");

            dropTable(sqLiteDatabase, "Evaluation");

            dropTable(sqLiteDatabase, "OrderProgress");

            dropTable(sqLiteDatabase, "CraftSeat");

            dropTable(sqLiteDatabase, "TaskListClick");

            dropTable(sqLiteDatabase, "OilCache");

            dropTable(sqLiteDatabase, "BaggageCache");

            dropTable(sqLiteDatabase, "UserMessageHistory");

            dropTable(sqLiteDatabase, "messageList");

            dropTable(sqLiteDatabase, "chatMessage");

            dropTable(sqLiteDatabase, "Traffic");

            // In SQLite, dropping a table also removes its indexes. That is what lets the plain
            // CREATE INDEX statements in creatTable succeed on this second run.
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * 删除表
     */
    private void dropTable(SQLiteDatabase sqLiteDatabase, String tableName) {
        LogUtils.i(context.getString(R.string.log_drop_table) + tableName);
        // With IF EXISTS, dropping a table that the older schema never had does nothing instead of
        // throwing an SQLException that would abort the upgrade. The name is concatenated into the
        // SQL, so it must be a bare identifier; every caller here passes a fixed literal.
        String sql = "drop table IF EXISTS " + tableName;
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * 创建所有表
     */
    private void creatTable(SQLiteDatabase sqLiteDatabase) {
        /**
         * 航班任务表
         */
        LogUtils.i(context.getString(R.string.log_create_table_dispatchTask));
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that omits it gets a new rowid,
        // and ids of deleted rows are not handed out again. CREATETIME and SUBMITTIME are declared
        // DATE, but SQLite has no date type and stores whatever value is bound. The other times
        // are plain text.
        sqLiteDatabase.execSQL("Create table IF NOT EXISTS DispatchTask (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT," +            //主键
                "DISID VARCHAR," +                            //任务id 1
                "TASKID VARCHAR," +                         //航班ID 1
                "USERID VARCHAR," +                         //用户ID 1
                "REALSTART VARCHAR," +                        //实际开始时间
                "REALEND VARCHAR," +                       //实际结束时间
                " REPORTTYPE VARCHAR," +                        //上报类型0人员上报，1系统上报
                "EMPLOYEEPLANIDS VARCHAR," +                   //计划人员ID
                "SUBMITFLAG VARCHAR," +                       //调用接口0为服务器成功（不执行回调），1为失败（执行回调）
                "CREATETIME DATE," +                    //创建时间 1
                "SUBMITTIME DATE," +
                "airlineName VARCHAR," +      //航空公司名
                "airlineIata VARCHAR," +      //航空公司IATA码
                "flightNo VARCHAR," +      //航班号
                "craftNo VARCHAR," +      //飞机尾号
                "craftModle VARCHAR," +      //机型
                "craftSeats VARCHAR," +      //机位点
                "planStart VARCHAR," +      //计划开始时间
                "planEnd VARCHAR," +      //计划结束时间

                "dispatchName VARCHAR," +      //任务名称
                "resources VARCHAR," +      //资源
                "employeePlanNames VARCHAR," +      //人员名称

                "resourceQuantity VARCHAR," +      //资源总数
                "handoverQuantity VARCHAR," +      //交接总数

                "handoverTime VARCHAR," +      //任务交接时间
                "preArrivalTime VARCHAR," +      //到达时间

                "handover VARCHAR " +     //交接
                ") ");
        /**
         * 异常待办
         */
        LogUtils.i(context.getString(R.string.log_create_table_unusual));
        // Repeats DispatchTask's submitFlag, reportType and CREATETIME columns, so exception
        // entries carry the same submission state as tasks. remark is TEXT for free-form
        // descriptions.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS UNUSUAL ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "taskId varchar," +
                "disId  VARCHAR, " +
                "reasonId  VARCHAR," + //异常ID
                "userId  VARCHAR," +//用户ID
                "reason   VARCHAR," +//异常原因
                "startTime  VARCHAR," + //开始时间
                "endTime  VARCHAR," + //结束时间
                "remark  TEXT," + //描述
                "submitFlag  VARCHAR," +
                "CREATETIME  DATE," +
                "reportType  VARCHAR)");

        /**
         * 消息
         */
        LogUtils.i(context.getString(R.string.log_create_table_user_message));
        // userMsgId is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and is
        // meant to hold the message's own id. A second plain insert with the same id fails with a
        // constraint error. SQLite has no boolean type, so msgState is stored as a number such as
        // 1 or 0.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS UserMessage ( " +
                "userMsgId INTEGER PRIMARY KEY," +  //消息ID
                "dispatchId    INT," + //任务ID
                "typeId    INT," + //消息类别1,消息体，2，任务信息，3，航班信息
                "flightNo  VARCHAR," + //航班号
                "content   TEXT," + //消息内容（任务处理中不显示查 看任务详情）
                "msgState  BOOLEAN," + //是否已读，true表已读
                "sendDate  VARCHAR," +  //时间参数
                "time  DATETIME," +   //系统时间
                "sendTime  VARCHAR," + //发送时间
                "jobNo  VARCHAR )"); //发送人工号

        /**
         * 机场
         */
        LogUtils.i(context.getString(R.string.log_create_table_airport));
        // regionId is declared Long, a type name that SQLite gives NUMERIC affinity, so whole
        // numbers written to it are still stored as integers.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Airport ( " +
                "id      INTEGER PRIMARY KEY," +
                "iata    VARCHAR," +     //iata码
                "icao    VARCHAR," +     //icao码
                "cn      VARCHAR," +     //中文
                "cnShort VARCHAR," +     //中文简写
                "regionName VARCHAR," +  //航区名称
                "regionId Long," +     //航区ID
                "en      VARCHAR )");

        /**
         * 异常原因
         */
        LogUtils.i(context.getString(R.string.log_create_table_ab_normal_rsn));
        // id is supplied by the writer rather than generated. Rows are grouped by abnRsnClassId
        // and tied to a dispatchId.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AbnormalRsn ( " +
                "id            INTEGER PRIMARY KEY," +    //id
                "abnRsnClassId INTEGER," +      //集合id
                "abnRsnClassCn VARCHAR," +    //集合名称
                "dispatchId    INTEGER," +      //异常id
                "dispatchName  VARCHAR," +      //异常名称
                "name          VARCHAR )");

        /**
         * 资源名称表
         */
        LogUtils.i(context.getString(R.string.log_create_table_resource));
        // The tab characters between handover/code and their types count as whitespace in SQLite,
        // so these are ordinary INTEGER and VARCHAR columns.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Resources ( " +
                "id            INTEGER PRIMARY KEY," +    //id
                "resourceId INTEGER," +      //资源id
                "resourceName VARCHAR," +    //资源名称
                "dispatchId    INTEGER," +      //调度id
                "dispatchName  VARCHAR," +      //调度名称
                "handover\tINTEGER ," +      //是否交接
                "code\tVARCHAR )");     //完成时状态

        /**
         * 满意度
         */
        LogUtils.i(context.getString(R.string.log_create_table_evaluation));
        // dspOrder is text, so ordering by it is lexical; for example, '10' sorts before '2'.
        // According to the column comment, type separates fuel (1) rows from baggage (2) rows.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Evaluation ( " +
                "id            INTEGER PRIMARY KEY," +    //id
                "code VARCHAR," +      //满意度编码
                "content VARCHAR," +    //满意度描述
                "dspOrder    VARCHAR," +      //调度计划顺序
                "type  VARCHAR )");     //1为燃油，2为行李

        /**
         * 调度进度表
         */
        LogUtils.i(context.getString(R.string.log_create_table_order_progress));
        // progressOrder is INTEGER, so sorting the steps of one dispatchId compares numerically.
        // time and preLimit are plain integers with no unit stored alongside them.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OrderProgress ( " +
                "id   INTEGER PRIMARY KEY," +    //id
                "dispatchId INTEGER," +      //调度计划
                "dispatchName VARCHAR," +    //调度计划 名称
                "name VARCHAR," +      //所属模板
                "progressOrder    INTEGER," +      //调度进度顺序
                "time    INTEGER," +  //计划时间
                "preLimit    INTEGER," +  //提前量
                "remark  VARCHAR )");    //进度描述

        /**
         * 机型与机位表
         */
        LogUtils.i(context.getString(R.string.log_create_table_craft_seat));
        // farSeat and enable are integer flags; per its comment, farSeat 0 means a near stand and
        // 1 a remote one.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS CraftSeat ( " +
                "id   INTEGER PRIMARY KEY," +    //id
                "name VARCHAR," +      //机位点编码
                "fullName VARCHAR," +    //机位点全称
                "regionId    INTEGER," +      //机位航区代码
                "carType    VARCHAR," +      //机型
                "regionName    VARCHAR," +      //机位航区名称
                "farSeat    INTEGER," +      //是否远机位（0否，1是）
                "enable  INTEGER )");     //状态

        /**
         * 任务列表被点击的记录
         */
        LogUtils.i(context.getString(R.string.log_create_table_task_list_click));
        // With no primary key or unique constraint, the same (id, jobno) pair can be inserted
        // repeatedly, so readers checking for a click must tolerate duplicate rows.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TaskListClick ( " +
                "id   INTEGER," +    //id
                "jobno VARCHAR)");    //工号

        /**
         * 加油缓存表
         */
        LogUtils.i(context.getString(R.string.log_create_table_oil_cache));
        // The Float columns get REAL affinity and isUpdate is an integer flag. The _id name
        // matches what Android's CursorAdapter requires for its row id.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OilCache ( " +
                "_id   INTEGER PRIMARY KEY," +    //id
                "flightId Long," +      //航次ID
                "density Float," +    //密度
                "temperature Float," +      //温度
                "mass Float," +  //标准重量
                "massVol Float," +  //标准体积
                "avgasType INTEGER," +      //航油类型
                "flightDispatchId Long," +      //航班调度ID
                "isUpdate INTEGER," +      //是否更新
                "flightNo VARCHAR," + //航班号
                "updateDate VARCHAR)");

        /**
         * 行李缓存表
         */
        LogUtils.i(context.getString(R.string.log_create_table_baggage_cache));
        // SQLite enforces no length on VARCHAR, so remark and details can hold text of any size.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS BaggageCache ( " +
                "_id   INTEGER PRIMARY KEY," +    //id
                "flightId VARCHAR," +      //航次ID
                "userId VARCHAR," +    //用户ID
                "disId VARCHAR," +      //调度ID
                "remark VARCHAR," + //说明
                "details VARCHAR)"); //明细

        /**
         * 消息
         */
        LogUtils.i(context.getString(R.string.log_create_table_user_message_history));
        // Has the same columns, in the same order, as UserMessage, so rows can be copied between
        // the two tables with INSERT ... SELECT * and no column mapping.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS UserMessageHistory ( " +
                "userMsgId INTEGER PRIMARY KEY," +  //消息ID
                "dispatchId    INT," + //任务ID
                "typeId    INT," + //消息类别1,消息体，2，任务信息，3，航班信息
                "flightNo  VARCHAR," + //航班号
                "content   TEXT," + //消息内容（任务处理中不显示查 看任务详情）
                "msgState  BOOLEAN," + //是否已读，true表已读
                "sendDate  VARCHAR," +  //时间参数
                "time  DATETIME," +   //系统时间
                "sendTime  VARCHAR," + //发送时间
                "jobNo  VARCHAR )"); //发送人工号

        /**
         * 消息列表
         */
        LogUtils.i(context.getString(R.string.log_create_table_message_list));
        // localtime is bigint (INTEGER affinity) while time is text, so numeric ordering of
        // conversations has to use localtime. unRead and stick are integers.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS messageList ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "loginId   LONG," +
                "userId   LONG," +
                "groupId   LONG," +
                "type   INTEGER," +
                "userName   VARCHAR," +
                "groupName   VARCHAR," +
                "head   VARCHAR," +
                "content    VARCHAR," +
                "localtime    bigint," +
                "time    VARCHAR," +
                "unRead    INTEGER," +
                "stick  INTEGER)");

        LogUtils.i(context.getString(R.string.log_create_table_message_list_index));
        // There is no IF NOT EXISTS here; this only works because creatTable runs on a fresh file
        // or after onUpgrade has dropped messageList along with its index. Because type leads the
        // column list, queries that filter on type can use the index.
        sqLiteDatabase.execSQL("CREATE INDEX idx_messageList ON messageList(type, groupName,userName, loginId, localtime)");

        /**
         * 聊天消息记录
         */
        LogUtils.i(context.getString(R.string.log_create_table_chat_message));
        // msgId, loginId, fromId and toId are declared LONG (NUMERIC affinity), and localTime is
        // bigint, beside a text time column as in messageList.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS chatMessage ( " +
                "_id  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "msgId  LONG," +
                "loginId   LONG," +
                "type   INTEGER," +
                "fromName   VARCHAR," +
                "fromHead   VARCHAR," +
                "fromId   LONG," +
                "toName   VARCHAR," +
                "toHead   VARCHAR," +
                "toId    LONG," +
                "content    VARCHAR," +
                "isSend    INTEGER," +
                "broadcastType    INTEGER," +
                "time    VARCHAR," +
                "localTime    bigint," +
                "status   INTEGER," +
                "localRoute    VARCHAR)");

        LogUtils.i(context.getString(R.string.log_create_table_chat_message_index));
        // Follows the same creation rule as idx_messageList. Because fromId and toId lead the
        // column list, lookups by sender and receiver can use the index.
        sqLiteDatabase.execSQL("CREATE INDEX idx_chatMessage ON chatMessage(fromId, toId, loginId, broadcastType)");

        /**
         * 流量统计记录
         */
        LogUtils.i(context.getString(R.string.log_create_table_traffic));
        // The bigint counters have INTEGER affinity and are stored as integers of up to 8 bytes.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Traffic ( " +
                "_id  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "chatTraffic   bigint," +
                "flightTraffic   bigint," +
                "taskTraffic   bigint," +
                "time   LONG)");
    }
}

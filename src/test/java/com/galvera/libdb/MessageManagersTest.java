/*
 * Exercises six message-related stores on the application context. Push messages are deleted by
 * info code, chat records are queried by phone number and device, and customer-service messages
 * are loaded by key. Staff tasks are deleted by staff code alone or together with dispatch id,
 * dictionary entries are queried by type and cleared, and download tasks are read by file name and
 * updated in place.
 */
package com.galvera.libdb;

import android.app.Application;
import android.content.Context;

import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.libdb.dto.ConfigCodeResultEntity;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libdb.dto.IMMessageEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.libdb.utils.ChatMessageManager;
import com.galvera.libdb.utils.DBConfigCodeManager;
import com.galvera.libdb.utils.DBImMessageManager;
import com.galvera.libdb.utils.DBManager;
import com.galvera.libdb.utils.DBTaskMessageManager;
import com.galvera.libdb.utils.FileDownloadTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 消息类的库：推送消息按类型删除，聊天记录按手机号+设备取，客服消息按类型取，
 * 员工任务按员工编码/调度id删除，字典按类型取，下载任务按文件名取和更新。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageManagersTest {

    /**
     * Every test builds its own managers over this application context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The id also fills the title, the content and one digit of the time string, so this helper
     * only gives well-formed times for ids 1 to 9.
     */
    private static RabitMqMsgEntity mq(long id, String infoCode) {
        return new RabitMqMsgEntity(id, infoCode, "t" + id, "c" + id, null, "2024-01-0" + id + "T10:00:00", "0", "7");
    }

    @Test
    public void pushMessagesAreDeletedByType() {
        DBManager manager = new DBManager(ctx);
        // The rows are written straight through the dao in one transaction: two flight-change
        // notices and one system message.
        manager.getMsgDao().insertInTx(mq(1, DBManager.TYPE_FLIGHT_CHANGE_NOTICE), mq(2, DBManager.TYPE_FLIGHT_CHANGE_NOTICE), mq(3, DBManager.TYPE_SYSTEM));

        // Both flight-change rows go in one call, which leaves only the system message behind.
        manager.deleteByType(DBManager.TYPE_FLIGHT_CHANGE_NOTICE);

        List<RabitMqMsgEntity> left = manager.getMsgDao().loadAll();
        assertEquals(1, left.size());
        assertEquals(DBManager.TYPE_SYSTEM, left.get(0).getInfoCode());
    }

    @Test
    public void chatAndServiceMessagesAreQueriedByTheirKeys() {
        ChatMessageManager chat = new ChatMessageManager(ctx);
        chat.insertInfo(new ChatMessageEntity("{\"id\":\"a\"}", "13800000000", "dev1", "TextMessage"));
        chat.insertInfo(new ChatMessageEntity("{\"id\":\"b\"}", "13800000000", "dev1", "ImageMessage"));
        chat.insertInfo(new ChatMessageEntity("{\"id\":\"c\"}", "13800000000", "dev2", "TextMessage"));
        // The dev2 record has the same phone number but is excluded, and the two dev1 records come
        // back in insertion order.
        List<ChatMessageEntity> mine = chat.queryList("13800000000", "dev1");
        assertEquals(2, mine.size());
        // getId returns the JSON text given as the first constructor argument.
        assertEquals("{\"id\":\"a\"}", mine.get(0).getId());
        assertEquals("ImageMessage", mine.get(1).getClassName());

        DBImMessageManager im = new DBImMessageManager(ctx);
        im.saveMessage(new IMMessageEntity("小青", 1, 1, "您好", "", "u1", null));
        im.saveMessage(new IMMessageEntity("我", 2, 0, "航班", "", "u1", null));
        // Only the first of the two saved messages matches key "1", so the key separates them.
        assertEquals("您好", im.loadByKey("1").get(0).getMsg());
    }

    @Test
    public void taskMessagesAreDeletedByUserAndDispatch() {
        DBTaskMessageManager manager = new DBTaskMessageManager(ctx);
        manager.insertAll(Arrays.asList(
                new TaskMessageEntity(null, "E01", 11, "任务11", "内容"),
                new TaskMessageEntity(null, "E01", 12, "任务12", "内容"),
                new TaskMessageEntity(null, "E02", 11, "任务11", "内容")));

        manager.deleteByTagAndStatus("E01", 11);
        List<TaskMessageEntity> left = manager.queryByTag("E01");
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(12), left.get(0).getDispatchId());

        manager.deleteByTag("E01");
        assertTrue(manager.queryByTag("E01").isEmpty());
        assertEquals(1, manager.queryByTag("E02").size());
    }

    @Test
    public void dictionaryIsQueriedByTypeAndDownloadTasksByName() {
        DBConfigCodeManager dict = new DBConfigCodeManager(ctx);
        dict.insertAll(Arrays.asList(
                new ConfigCodeResultEntity(1L, 5L, 1, "FLIGHT_CHANGE_NOTICE", "航变|http://icon/f.png"),
                new ConfigCodeResultEntity(2L, 5L, 2, "DEVICE", "设备|http://icon/d.png")));
        assertEquals("航变|http://icon/f.png", dict.queryByType("FLIGHT_CHANGE_NOTICE").get(0).getValue());
        // deleteAll clears both dictionary types, as the empty DEVICE lookup shows.
        dict.deleteAll();
        assertTrue(dict.queryByType("DEVICE").isEmpty());

        FileDownloadTaskManager downloads = new FileDownloadTaskManager(ctx);
        downloads.insert(new FileDownloadTaskEntity("a.pdf", "/old/a.pdf", "http://f/a"));
        downloads.insert(new FileDownloadTaskEntity("b.pdf", "/b.pdf", "http://f/b"));
        // The update is matched by file name, so a.pdf gets its new path and the count stays at
        // two instead of growing to three.
        downloads.update(new FileDownloadTaskEntity("a.pdf", "/new/a.pdf", "http://f/a"));
        assertEquals("/new/a.pdf", downloads.queryByKey("a.pdf").get(0).getPath());
        assertEquals(2, downloads.queryList().size());
    }
}

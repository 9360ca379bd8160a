/*
 * Maps ChatMessageEntity objects to and from rows of a four-column table of nullable text that has
 * no primary key. greenDAO's AbstractDao drives the work: it calls bindValues to fill insert and
 * update statements, readEntity to build or refill objects from query cursors, and the key methods
 * to identify rows. The column order in createTable, the Properties ordinals, the bind indexes and
 * the cursor offsets must all agree, so a new column has to go into each of them at the same
 * position.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_MESSAGE_ENTITY".
*/
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Void> {

    /**
     * Table name as used in SQL; createTable and dropTable repeat it as a literal, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the flag is false on every property here, so no column serves as a key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property LoginNum = new Property(1, String.class, "loginNum", false, "LOGIN_NUM");
        public final static Property DeviceInfo = new Property(2, String.class, "deviceInfo", false, "DEVICE_INFO");
        public final static Property ClassName = new Property(3, String.class, "className", false, "CLASS_NAME");
    }


    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"LOGIN_NUM\" TEXT," + // 1: loginNum
                "\"DEVICE_INFO\" TEXT," + // 2: deviceInfo
                "\"CLASS_NAME\" TEXT);"); // 3: className
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Clearing first matters when a prepared statement is reused: a null field below is simply
        // not bound, and only a cleared slot reaches SQLite as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above each Properties ordinal, so id at ordinal 0 goes
            // to parameter 1.
            stmt.bindString(1, id);
        }
 
        String loginNum = entity.getLoginNum();
        if (loginNum != null) {
            stmt.bindString(2, loginNum);
        }
 
        String deviceInfo = entity.getDeviceInfo();
        if (deviceInfo != null) {
            stmt.bindString(3, deviceInfo);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(4, className);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // Same binding as the DatabaseStatement overload but on a raw Android statement; both must
        // stay in step so that rows come out the same whichever path wrote them.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String loginNum = entity.getLoginNum();
        if (loginNum != null) {
            stmt.bindString(2, loginNum);
        }
 
        String deviceInfo = entity.getDeviceInfo();
        if (deviceInfo != null) {
            stmt.bindString(3, deviceInfo);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(4, className);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, each key method here returns null or false.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 5 the id is
        // read from column 5 and className from column 8.
        ChatMessageEntity entity = new ChatMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // className
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Refills an existing object in place from the same columns and offsets as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLoginNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ChatMessageEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps IMMessageEntity objects to rows of an eight-column table: an auto-incremented id, two
 * required integers named icon and type, and five nullable text fields. AbstractDao uses
 * bindValues to fill insert and update statements, readEntity to create or refill objects from
 * cursor rows, and updateKeyAfterInsert to store the new id in the entity. Nullable fields are
 * bound only when set, while icon and type are always bound. The column order in createTable must
 * stay identical to the Properties ordinals, the bind indexes and the cursor offsets.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.IMMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMMESSAGE_ENTITY".
*/
public class IMMessageEntityDao extends AbstractDao<IMMessageEntity, Long> {

    public static final String TABLENAME = "IMMESSAGE_ENTITY";

    /**
     * Properties of entity IMMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * int.class marks icon, and type below it, as primitives that are never null, which fits
         * their NOT NULL columns.
         */
        public final static Property Icon = new Property(2, int.class, "icon", false, "ICON");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Questions = new Property(7, String.class, "questions", false, "QUESTIONS");
    }


    public IMMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IMMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from ever reusing an id, even after the highest row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"IMMESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" INTEGER NOT NULL ," + // 2: icon
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"MSG\" TEXT," + // 4: msg
                "\"DATE\" TEXT," + // 5: date
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"QUESTIONS\" TEXT);"); // 7: questions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMMessageEntity entity) {
        // Clearing first is what turns a skipped null field into SQL NULL; otherwise a reused
        // statement would still hold the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter numbers run one above the ordinals, from 1 for id to 8 for questions.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // icon and type are primitives, so they are bound every time without a null check and
        // widened to long.
        stmt.bindLong(3, entity.getIcon());
        stmt.bindLong(4, entity.getType());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String questions = entity.getQuestions();
        if (questions != null) {
            stmt.bindString(8, questions);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMMessageEntity entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; a new
        // field must be added to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIcon());
        stmt.bindLong(4, entity.getType());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String questions = entity.getQuestions();
        if (questions != null) {
            stmt.bindString(8, questions);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the long at this entity's first cursor column, or null when that cell is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMMessageEntity readEntity(Cursor cursor, int offset) {
        // Field i is read from column offset + i, so with offset 0 msg is column 4 and questions
        // column 7; icon and type use getInt without an isNull check because their columns are NOT
        // NULL.
        IMMessageEntity entity = new IMMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // icon
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // questions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMMessageEntity entity, int offset) {
        // Overwrites all eight fields of an existing object from the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestions(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMMessageEntity entity, long rowId) {
        // Writes the rowid that SQLite assigned back to the entity, so one inserted with a null id
        // that becomes row 25 has id 25 afterwards, and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMMessageEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMMessageEntity entity) {
        // Dereferences the entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps FunctionLAppEntity objects to the twelve-column FUNCTION_LAPP_ENTITY table through
 * greenDAO's AbstractDao, keyed by the String lappName rather than a row id. createTable and
 * dropTable manage the schema. bindValues writes all twelve fields into a statement, and the two
 * readEntity methods build or refill an entity from a cursor row. Column position ties these
 * together: property ordinal n is cursor offset plus n and bind index n plus 1, so a column added
 * or moved must change in all of them.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.FunctionLAppEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FUNCTION_LAPP_ENTITY".
*/
public class FunctionLAppEntityDao extends AbstractDao<FunctionLAppEntity, String> {

    public static final String TABLENAME = "FUNCTION_LAPP_ENTITY";

    /**
     * Properties of entity FunctionLAppEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 follow the createTable column order; for example TypeId has ordinal 4,
         * is bound at index 5 and is read from offset plus 4.
         */
        public final static Property LappName = new Property(0, String.class, "lappName", true, "LAPP_NAME");
        public final static Property IconUrl = new Property(1, String.class, "iconUrl", false, "ICON_URL");
        public final static Property EntryAddress = new Property(2, String.class, "entryAddress", false, "ENTRY_ADDRESS");
        public final static Property Recommend = new Property(3, int.class, "recommend", false, "RECOMMEND");
        public final static Property TypeId = new Property(4, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(5, String.class, "typeName", false, "TYPE_NAME");
        public final static Property RedirectUrl = new Property(6, String.class, "redirect_url", false, "REDIRECT_URL");
        public final static Property Number = new Property(7, Long.class, "number", false, "NUMBER");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property WebCore = new Property(9, String.class, "webCore", false, "WEB_CORE");
        public final static Property TermTypes = new Property(10, String.class, "termTypes", false, "TERM_TYPES");
        public final static Property Enable = new Property(11, int.class, "enable", false, "ENABLE");
    }


    public FunctionLAppEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionLAppEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAPP_NAME is the primary key and NOT NULL, so SQLite rejects an insert whose lappName is
        // null, and a second row with the same name breaks the key's uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_LAPP_ENTITY\" (" + //
                "\"LAPP_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: lappName
                "\"ICON_URL\" TEXT," + // 1: iconUrl
                "\"ENTRY_ADDRESS\" TEXT," + // 2: entryAddress
                "\"RECOMMEND\" INTEGER NOT NULL ," + // 3: recommend
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 4: typeId
                "\"TYPE_NAME\" TEXT," + // 5: typeName
                "\"REDIRECT_URL\" TEXT," + // 6: redirect_url
                "\"NUMBER\" INTEGER," + // 7: number
                "\"USER_ID\" TEXT," + // 8: userId
                "\"WEB_CORE\" TEXT," + // 9: webCore
                "\"TERM_TYPES\" TEXT," + // 10: termTypes
                "\"ENABLE\" INTEGER NOT NULL );"); // 11: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_LAPP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionLAppEntity entity) {
        // Clearing first matters for reused statements: each nullable field skipped below is then
        // stored as NULL instead of an earlier entity's value.
        stmt.clearBindings();
 
        String lappName = entity.getLappName();
        if (lappName != null) {
            stmt.bindString(1, lappName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }
 
        String entryAddress = entity.getEntryAddress();
        if (entryAddress != null) {
            stmt.bindString(3, entryAddress);
        }
        // The three int fields are bound with no null check, so together with their NOT NULL
        // columns they are never stored as NULL.
        stmt.bindLong(4, entity.getRecommend());
        stmt.bindLong(5, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(6, typeName);
        }
 
        String redirect_url = entity.getRedirect_url();
        if (redirect_url != null) {
            stmt.bindString(7, redirect_url);
        }
 
        // number is the only nullable numeric field; when it is null, index 8 stays NULL after
        // clearBindings.
        Long number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(8, number);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String webCore = entity.getWebCore();
        if (webCore != null) {
            stmt.bindString(10, webCore);
        }
 
        String termTypes = entity.getTermTypes();
        if (termTypes != null) {
            stmt.bindString(11, termTypes);
        }
        // enable takes the last index, 12, matching ordinal 11 and the final column in
        // createTable.
        stmt.bindLong(12, entity.getEnable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionLAppEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together when a column changes.
        stmt.clearBindings();
 
        String lappName = entity.getLappName();
        if (lappName != null) {
            stmt.bindString(1, lappName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }
 
        String entryAddress = entity.getEntryAddress();
        if (entryAddress != null) {
            stmt.bindString(3, entryAddress);
        }
        stmt.bindLong(4, entity.getRecommend());
        stmt.bindLong(5, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(6, typeName);
        }
 
        String redirect_url = entity.getRedirect_url();
        if (redirect_url != null) {
            stmt.bindString(7, redirect_url);
        }
 
        Long number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(8, number);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String webCore = entity.getWebCore();
        if (webCore != null) {
            stmt.bindString(10, webCore);
        }
 
        String termTypes = entity.getTermTypes();
        if (termTypes != null) {
            stmt.bindString(11, termTypes);
        }
        stmt.bindLong(12, entity.getEnable());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as text; with offset 3 it comes
        // from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunctionLAppEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // The int columns use getInt without isNull because the schema forbids NULL there, while
        // number checks isNull so a NULL stays null instead of being read as a number.
        FunctionLAppEntity entity = new FunctionLAppEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lappName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // entryAddress
            cursor.getInt(offset + 3), // recommend
            cursor.getInt(offset + 4), // typeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // redirect_url
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // number
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // webCore
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // termTypes
            cursor.getInt(offset + 11) // enable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionLAppEntity entity, int offset) {
        // Refills an existing object field by field with the same offsets as the constructor path,
        // so the two readEntity methods must stay aligned.
        entity.setLappName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEntryAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecommend(cursor.getInt(offset + 3));
        entity.setTypeId(cursor.getInt(offset + 4));
        entity.setTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRedirect_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNumber(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWebCore(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTermTypes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEnable(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FunctionLAppEntity entity, long rowId) {
        // rowId is ignored: the key is the lappName the entity already holds, not the SQLite row
        // id.
        return entity.getLappName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FunctionLAppEntity entity) {
        // Accepts null and returns null for it, so it can be called before the entity is checked.
        if(entity != null) {
            return entity.getLappName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FunctionLAppEntity entity) {
        // Needs a non-null entity, unlike getKey; an entity whose lappName is null counts as
        // having no key.
        return entity.getLappName() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps AirportItemPojo objects to rows of the AIRPORT_ITEM_POJO table for greenDAO's AbstractDao,
 * which calls these methods during inserts, updates and queries. Column position is the shared
 * contract. Each Property ordinal, the CREATE TABLE order, the 1-based statement index in
 * bindValues (ordinal + 1) and the cursor index in readEntity (offset + ordinal) must all agree.
 * The key is a nullable Long stored in _id, and after an insert the row id SQLite returns is
 * written back into the entity.
 */
package com.galvera.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvera.libdb.dto.AirportItemPojo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AIRPORT_ITEM_POJO".
*/
public class AirportItemPojoDao extends AbstractDao<AirportItemPojo, Long> {

    public static final String TABLENAME = "AIRPORT_ITEM_POJO";

    /**
     * Properties of entity AirportItemPojo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and its column is "_id" rather than a name derived from the
         * property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Iata = new Property(1, String.class, "iata", false, "IATA");
        public final static Property Cn = new Property(2, String.class, "cn", false, "CN");
        public final static Property FirstLetter = new Property(3, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property GroupId = new Property(4, Long.class, "groupId", false, "GROUP_ID");
    }


    public AirportItemPojoDao(DaoConfig config) {
        super(config);
    }
    
    public AirportItemPojoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AIRPORT_ITEM_POJO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IATA\" TEXT," + // 1: iata
                "\"CN\" TEXT," + // 2: cn
                "\"FIRST_LETTER\" TEXT," + // 3: firstLetter
                "\"GROUP_ID\" INTEGER);"); // 4: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIRPORT_ITEM_POJO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AirportItemPojo entity) {
        // Clearing first makes every property left null go in as SQL NULL, instead of a value
        // bound for a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The index is ordinal + 1: Id (ordinal 0) binds at 1 and GroupId (ordinal 4) at 5.
            stmt.bindLong(1, id);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            stmt.bindString(2, iata);
        }
 
        String cn = entity.getCn();
        if (cn != null) {
            stmt.bindString(3, cn);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(5, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AirportItemPojo entity) {
        // Same bindings as the DatabaseStatement variant above, for a raw SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String iata = entity.getIata();
        if (iata != null) {
            stmt.bindString(2, iata);
        }
 
        String cn = entity.getCn();
        if (cn != null) {
            stmt.bindString(3, cn);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(5, groupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider row; for example, offset 3
        // reads id from column 3 and groupId from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AirportItemPojo readEntity(Cursor cursor, int offset) {
        AirportItemPojo entity = new AirportItemPojo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iata
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstLetter
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // groupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AirportItemPojo entity, int offset) {
        // Refreshes an existing instance in place, column for column like the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIata(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AirportItemPojo entity, long rowId) {
        // The rowId SQLite returned for the insert becomes the entity's id and is returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AirportItemPojo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AirportItemPojo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

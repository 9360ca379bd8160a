/*
 * Builds the greenDAO session that holds the one DAO for AirportItemPojo rows. The constructor
 * copies that DAO's config, scopes the copy, builds the DAO on it and registers it by entity
 * class, so getAirportItemPojoDao and the session's generic entity calls reach the same instance.
 */
package com.galvera.module_flightinfo.flightquery.bean.pojo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig airportItemPojoDaoConfig;

    private final AirportItemPojoDao airportItemPojoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so each session gets its own identity scope instead of sharing
        // cached entities through the map. The map must hold an AirportItemPojoDao entry, or clone
        // is called on null.
        airportItemPojoDaoConfig = daoConfigMap.get(AirportItemPojoDao.class).clone();
        airportItemPojoDaoConfig.initIdentityScope(type);

        airportItemPojoDao = new AirportItemPojoDao(airportItemPojoDaoConfig, this);

        registerDao(AirportItemPojo.class, airportItemPojoDao);
    }

    /**
     * Drops only the entities cached in this session's identity scope; the database rows are
     * untouched.
     */
    public void clear() {
        airportItemPojoDaoConfig.clearIdentityScope();

    }

    public AirportItemPojoDao getAirportItemPojoDao() {
        return airportItemPojoDao;
    }

}

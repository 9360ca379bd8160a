/*
 * Builds one unit of work over the database: for each of sixteen DAOs it copies the master's
 * config, gives the copy an identity scope of the requested type, constructs the DAO on that copy
 * and registers it under its entity class. Because each session scopes its own copies, cached
 * entities are held per session. Eleven DAOs have typed getters; AhOrderEntityDao,
 * ChatMessageEntityDao, CSShortCutFunctionEntityDao, MsgIsReadEntityDao and
 * RabitMqMsgTypeEntityDao are reached through the base class by entity class.
 */
package com.galvera.greendao;

import com.galvera.libdb.dto.AhOrderEntity;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.dto.CSShortCutFunctionEntity;
import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.libdb.dto.ConfigCodeResultEntity;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;
import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.libdb.dto.IMMessageEntity;
import com.galvera.libdb.dto.MsgIsReadEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libdb.dto.RabitMqMsgTypeEntity;
import com.galvera.libdb.dto.TaskMessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries the identity scope this session set
     * up, and the master's map entries are never given one here.
     */
    private final DaoConfig ahOrderEntityDaoConfig;
    private final DaoConfig airportItemPojoDaoConfig;
    private final DaoConfig appStoreInfoDtoDaoConfig;
    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig configCodeResultEntityDaoConfig;
    private final DaoConfig cSShortCutFunctionEntityDaoConfig;
    private final DaoConfig fileDownloadTaskEntityDaoConfig;
    private final DaoConfig flightQueryByCityHistroyEntityDaoConfig;
    private final DaoConfig flightQueryByFNumHistroyEntityDaoConfig;
    private final DaoConfig functionLAppEntityDaoConfig;
    private final DaoConfig functionReportEntityDaoConfig;
    private final DaoConfig iMMessageEntityDaoConfig;
    private final DaoConfig msgIsReadEntityDaoConfig;
    private final DaoConfig rabitMqMsgEntityDaoConfig;
    private final DaoConfig rabitMqMsgTypeEntityDaoConfig;
    private final DaoConfig taskMessageEntityDaoConfig;

    /**
     * One DAO per entity, made once in the constructor and returned as is by the getters, so all
     * callers of this session share the same instance and cache.
     */
    private final AhOrderEntityDao ahOrderEntityDao;
    private final AirportItemPojoDao airportItemPojoDao;
    private final AppStoreInfoDtoDao appStoreInfoDtoDao;
    private final ChatMessageEntityDao chatMessageEntityDao;
    private final ConfigCodeResultEntityDao configCodeResultEntityDao;
    private final CSShortCutFunctionEntityDao cSShortCutFunctionEntityDao;
    private final FileDownloadTaskEntityDao fileDownloadTaskEntityDao;
    private final FlightQueryByCityHistroyEntityDao flightQueryByCityHistroyEntityDao;
    private final FlightQueryByFNumHistroyEntityDao flightQueryByFNumHistroyEntityDao;
    private final FunctionLAppEntityDao functionLAppEntityDao;
    private final FunctionReportEntityDao functionReportEntityDao;
    private final IMMessageEntityDao iMMessageEntityDao;
    private final MsgIsReadEntityDao msgIsReadEntityDao;
    private final RabitMqMsgEntityDao rabitMqMsgEntityDao;
    private final RabitMqMsgTypeEntityDao rabitMqMsgTypeEntityDao;
    private final TaskMessageEntityDao taskMessageEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; an absent one makes get
     * return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-to-DAO map that the registerDao calls fill at the
        // end.
        super(db);

        // Cloned so the scope set up next belongs to this session; the map entry itself stays
        // shared with the master and with every other session it opens.
        ahOrderEntityDaoConfig = daoConfigMap.get(AhOrderEntityDao.class).clone();
        // With type Session, loading key 5 twice through this DAO returns one object; with None it
        // returns two. The same type is applied to all sixteen configs.
        ahOrderEntityDaoConfig.initIdentityScope(type);

        airportItemPojoDaoConfig = daoConfigMap.get(AirportItemPojoDao.class).clone();
        airportItemPojoDaoConfig.initIdentityScope(type);

        appStoreInfoDtoDaoConfig = daoConfigMap.get(AppStoreInfoDtoDao.class).clone();
        appStoreInfoDtoDaoConfig.initIdentityScope(type);

        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        chatMessageEntityDaoConfig.initIdentityScope(type);

        configCodeResultEntityDaoConfig = daoConfigMap.get(ConfigCodeResultEntityDao.class).clone();
        configCodeResultEntityDaoConfig.initIdentityScope(type);

        cSShortCutFunctionEntityDaoConfig = daoConfigMap.get(CSShortCutFunctionEntityDao.class).clone();
        cSShortCutFunctionEntityDaoConfig.initIdentityScope(type);

        fileDownloadTaskEntityDaoConfig = daoConfigMap.get(FileDownloadTaskEntityDao.class).clone();
        fileDownloadTaskEntityDaoConfig.initIdentityScope(type);

        flightQueryByCityHistroyEntityDaoConfig = daoConfigMap.get(FlightQueryByCityHistroyEntityDao.class).clone();
        flightQueryByCityHistroyEntityDaoConfig.initIdentityScope(type);

        flightQueryByFNumHistroyEntityDaoConfig = daoConfigMap.get(FlightQueryByFNumHistroyEntityDao.class).clone();
        flightQueryByFNumHistroyEntityDaoConfig.initIdentityScope(type);

        functionLAppEntityDaoConfig = daoConfigMap.get(FunctionLAppEntityDao.class).clone();
        functionLAppEntityDaoConfig.initIdentityScope(type);

        functionReportEntityDaoConfig = daoConfigMap.get(FunctionReportEntityDao.class).clone();
        functionReportEntityDaoConfig.initIdentityScope(type);

        iMMessageEntityDaoConfig = daoConfigMap.get(IMMessageEntityDao.class).clone();
        iMMessageEntityDaoConfig.initIdentityScope(type);

        msgIsReadEntityDaoConfig = daoConfigMap.get(MsgIsReadEntityDao.class).clone();
        msgIsReadEntityDaoConfig.initIdentityScope(type);

        rabitMqMsgEntityDaoConfig = daoConfigMap.get(RabitMqMsgEntityDao.class).clone();
        rabitMqMsgEntityDaoConfig.initIdentityScope(type);

        rabitMqMsgTypeEntityDaoConfig = daoConfigMap.get(RabitMqMsgTypeEntityDao.class).clone();
        rabitMqMsgTypeEntityDaoConfig.initIdentityScope(type);

        taskMessageEntityDaoConfig = daoConfigMap.get(TaskMessageEntityDao.class).clone();
        taskMessageEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are scoped, because each takes its finished
        // config; passing this links the DAO back to its session.
        ahOrderEntityDao = new AhOrderEntityDao(ahOrderEntityDaoConfig, this);
        airportItemPojoDao = new AirportItemPojoDao(airportItemPojoDaoConfig, this);
        appStoreInfoDtoDao = new AppStoreInfoDtoDao(appStoreInfoDtoDaoConfig, this);
        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        configCodeResultEntityDao = new ConfigCodeResultEntityDao(configCodeResultEntityDaoConfig, this);
        cSShortCutFunctionEntityDao = new CSShortCutFunctionEntityDao(cSShortCutFunctionEntityDaoConfig, this);
        fileDownloadTaskEntityDao = new FileDownloadTaskEntityDao(fileDownloadTaskEntityDaoConfig, this);
        flightQueryByCityHistroyEntityDao = new FlightQueryByCityHistroyEntityDao(flightQueryByCityHistroyEntityDaoConfig, this);
        flightQueryByFNumHistroyEntityDao = new FlightQueryByFNumHistroyEntityDao(flightQueryByFNumHistroyEntityDaoConfig, this);
        functionLAppEntityDao = new FunctionLAppEntityDao(functionLAppEntityDaoConfig, this);
        functionReportEntityDao = new FunctionReportEntityDao(functionReportEntityDaoConfig, this);
        iMMessageEntityDao = new IMMessageEntityDao(iMMessageEntityDaoConfig, this);
        msgIsReadEntityDao = new MsgIsReadEntityDao(msgIsReadEntityDaoConfig, this);
        rabitMqMsgEntityDao = new RabitMqMsgEntityDao(rabitMqMsgEntityDaoConfig, this);
        rabitMqMsgTypeEntityDao = new RabitMqMsgTypeEntityDao(rabitMqMsgTypeEntityDaoConfig, this);
        taskMessageEntityDao = new TaskMessageEntityDao(taskMessageEntityDaoConfig, this);

        // Maps entity classes to DAOs so the session's generic insert, update, load and delete
        // calls, which take only an entity or its class, find the right DAO; an unregistered class
        // fails that lookup.
        registerDao(AhOrderEntity.class, ahOrderEntityDao);
        registerDao(AirportItemPojo.class, airportItemPojoDao);
        registerDao(AppStoreInfoDto.class, appStoreInfoDtoDao);
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(ConfigCodeResultEntity.class, configCodeResultEntityDao);
        registerDao(CSShortCutFunctionEntity.class, cSShortCutFunctionEntityDao);
        registerDao(FileDownloadTaskEntity.class, fileDownloadTaskEntityDao);
        registerDao(FlightQueryByCityHistroyEntity.class, flightQueryByCityHistroyEntityDao);
        registerDao(FlightQueryByFNumHistroyEntity.class, flightQueryByFNumHistroyEntityDao);
        registerDao(FunctionLAppEntity.class, functionLAppEntityDao);
        registerDao(FunctionReportEntity.class, functionReportEntityDao);
        registerDao(IMMessageEntity.class, iMMessageEntityDao);
        registerDao(MsgIsReadEntity.class, msgIsReadEntityDao);
        registerDao(RabitMqMsgEntity.class, rabitMqMsgEntityDao);
        registerDao(RabitMqMsgTypeEntity.class, rabitMqMsgTypeEntityDao);
        registerDao(TaskMessageEntity.class, taskMessageEntityDao);
    }

    /**
     * Returns the session-owned instance, whose cache belongs to this session rather than to the
     * master.
     */
    public AirportItemPojoDao getAirportItemPojoDao() {
        return airportItemPojoDao;
    }

    public AppStoreInfoDtoDao getAppStoreInfoDtoDao() {
        return appStoreInfoDtoDao;
    }

    public ConfigCodeResultEntityDao getConfigCodeResultEntityDao() {
        return configCodeResultEntityDao;
    }

    public FileDownloadTaskEntityDao getFileDownloadTaskEntityDao() {
        return fileDownloadTaskEntityDao;
    }

    public FlightQueryByCityHistroyEntityDao getFlightQueryByCityHistroyEntityDao() {
        return flightQueryByCityHistroyEntityDao;
    }

    public FlightQueryByFNumHistroyEntityDao getFlightQueryByFNumHistroyEntityDao() {
        return flightQueryByFNumHistroyEntityDao;
    }

    public FunctionLAppEntityDao getFunctionLAppEntityDao() {
        return functionLAppEntityDao;
    }

    public FunctionReportEntityDao getFunctionReportEntityDao() {
        return functionReportEntityDao;
    }

    public IMMessageEntityDao getIMMessageEntityDao() {
        return iMMessageEntityDao;
    }

    public RabitMqMsgEntityDao getRabitMqMsgEntityDao() {
        return rabitMqMsgEntityDao;
    }

    public TaskMessageEntityDao getTaskMessageEntityDao() {
        // Never null once the constructor has finished, since every DAO field is assigned there.
        return taskMessageEntityDao;
    }

}

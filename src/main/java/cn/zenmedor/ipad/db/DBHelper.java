/*
 * An OrmLite SQLite open helper for one database file: it creates a table for every entity class
 * in a fixed list, upgrades older schemas step by step, and hands out cached DAOs for one entity
 * class. The constructor opens the writable database and runs table creation at once, so tables
 * exist before any DAO is requested. Each upgrade step checks the stored version, so a database
 * several versions behind runs every step after its version, in order. getClassifyDao and
 * getClassifyDataDao fill their caches lazily from the class given to the constructor, and close
 * empties both caches.
 */
package cn.zenmedor.ipad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.zenmedor.ipad.activity.concat.SortModel;
import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.BrowseRecord;
import cn.zenmedor.ipad.pojo.BookCover;
import cn.zenmedor.ipad.pojo.BookMark;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Organization;
import cn.zenmedor.ipad.pojo.StudentsExtension;
import cn.zenmedor.ipad.pojo.TeacherExtension;
import cn.zenmedor.ipad.pojo.record.OperatingRecordBean;
import cn.zenmedor.ipad.pojo.record.OperatingRecordTimeBean;
import cn.zenmedor.ipad.pojo.record.OperatingRecordTypeBean;
import cn.zenmedor.ipad.pojo.result.ResultRecordBean;
import cn.zenmedor.ipad.util.LogUtil;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 类描述：数据库创建，升级
 */
public class DBHelper<T> extends OrmLiteSqliteOpenHelper {

    /* 数据库名称 */
    private static final String DATABASE_NAME = "zenmedor.db";

    /* 数据库版本信息 */
    private static int DATABASE_VERSION = 19;
    /**
     * 所有的数据表
     */
    private static Class<?>[] mDbClasses = new Class<?>[] {
            Member.class, Organization.class, TeacherExtension.class, StudentsExtension.class, OffLineRes.class, BookMark.class, BookCover.class
            , SortModel.class, OperatingRecordTypeBean.class, OperatingRecordTimeBean.class, OperatingRecordBean.class, CloudFileDownloadInfo.class,
            ResultRecordBean.class,CurriculumTimeRangeEntity.class, BrowseRecord.class
    };

    /**
     * classifyDao 每个Dao对应一个表,用于获取和数据库打交道,如果想要获取多个表的操作类,这里可以声明多个表的Dao类,
     */
    private Dao<T, String> classifyDao = null;

    /**
     * Cached alongside classifyDao for the same entity class and reset to null by close.
     */
    private RuntimeExceptionDao<T, String> classifyDataDao = null;

    /**
     * Entity class that both cached DAOs are built for.
     */
    private Class<T> clz;

    /**
     * 数据库创建构造函数
     */
    public DBHelper(Context context, Class<T> clz) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.clz = clz;
        // The one-argument onCreate is routed by ORMLite to the two-argument version below, so
        // each new helper runs the create-if-missing pass, not only a fresh database.
        onCreate(getWritableDatabase());
    }

    /**
     * 系统初始化时创建的数据库
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        for (Class<?> claz : mDbClasses) {
            try {
                // Because this call is create-if-missing, the repeated run from the constructor
                // leaves existing tables and their rows untouched.
                TableUtils.createTableIfNotExists(connectionSource, claz);
                // Registers a DAO for the class with ORMLite's DaoManager, so later getDao calls
                // can reuse it.
                DaoManager.createDao(connectionSource, claz);
            } catch (SQLException e) {
                // A failure for one class is only printed and the loop moves on to the next class.
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据库更新时调用此方法
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // A failing ALTER statement is only logged and the later statements still run. Any other
        // exception is only logged, so opening the database still completes.
        try {
            if (oldVersion < 8) {
                for (Class<?> claz : mDbClasses) {
                    try {
                        // The true flag tells ORMLite to ignore errors, for example when the table
                        // does not exist.
                        TableUtils.dropTable(connectionSource, claz, true);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Later blocks still run after the rebuild. Upgrading from 7 also passes every
                // ALTER step below, and the ones whose column the new table already has fail
                // inside executeAlter and are only logged.
                onCreate(db, connectionSource);
            }
            if (oldVersion < 10) {
                // Example: upgrading from 12 runs the blocks for below 13, 14, 15, 16, 18 and 19,
                // and skips the earlier ones.
                Dao<OffLineRes, Object> offLinResDao = super.getDao(OffLineRes.class);
                executeAlter(offLinResDao, "alter table OffLineRes add postId integer");
                executeAlter(offLinResDao, "alter table OffLineRes add thumb integer");
                executeAlter(offLinResDao, "alter table OffLineRes add orgId integer");
                executeAlter(offLinResDao, "alter table OffLineRes add coverId integer");
                executeAlter(offLinResDao, "alter table OffLineRes add playUrl  integer");
            }
            if (oldVersion < 11) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add expired integer");
            }
            if (oldVersion < 12) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add signature integer");
            }
            if (oldVersion < 13) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add hideInternalData integer");
                executeAlter(memberDao, "alter table Member add learningState integer");
            }
            if (oldVersion < 14) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add createClassEnable integer");
            }
            if (oldVersion < 15) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add screenShotEnable integer");
                executeAlter(memberDao, "alter table Member add schoolLinkEnable integer");
            }
            if (oldVersion < 16) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add createChatGroupEnable varchar");
            }
            if (oldVersion < 18) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add createClassGroupEnable varchar");
            }
            if (oldVersion < 19) {
                Dao<Member, Object> memberDao = super.getDao(Member.class);
                executeAlter(memberDao, "alter table Member add orgAllowShowImHistory varchar");
                executeAlter(memberDao, "alter table Member add orgAllowShowCloudResource varchar");
            }
            LogUtil.w("ZenmedorDao", "onUpgrade");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("ZenmedorDao", "Exception:" + e.toString());
        }

    }

    /**
     * Runs one raw SQL statement and catches its SQLException, so one failed ALTER, such as a
     * column that already exists, does not stop the ones after it.
     */
    private static void executeAlter(Dao<?, ?> dao, String sql) {
        try {
            dao.executeRawNoArgs(sql);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.w("ZenmedorDao", "Exception:" + e.toString());
        }
    }

    @Override
    public void close() {
        super.close();
        // The cached DAOs are dropped so the getters fetch new ones after the helper is reopened.
        classifyDao = null;
        classifyDataDao = null;
    }

    /**
     * 获取该类的Dao类
     */
    public Dao<T, String> getClassifyDao() throws SQLException {
        // Built on first use from clz and reused until close.
        if (classifyDao == null) {
            classifyDao = getDao(clz);
        }
        return classifyDao;
    }

    /**
     * 获取该类的RuntimeExceptionDao
     */
    public RuntimeExceptionDao<T, String> getClassifyDataDao() {
        if (classifyDataDao == null) {
            // Same lazy pattern as getClassifyDao, but this DAO wraps SQLExceptions in runtime
            // exceptions, so the method declares none.
            classifyDataDao = getRuntimeExceptionDao(clz);
        }
        return classifyDataDao;
    }

}

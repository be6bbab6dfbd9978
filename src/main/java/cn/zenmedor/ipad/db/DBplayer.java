/*
 * A generic data-access wrapper around one ORMLite RuntimeExceptionDao that offers inserts,
 * lookups on fixed column names, queries built from column-to-value maps, paging and deletes.
 * Although it extends an ORMLite activity base class, callers use it through its constructors: one
 * takes a ready DAO, and the other builds a DBHelper for the entity class and takes that helper's
 * DAO. Column names are passed as strings, so each method works only on entity types that have the
 * named column. Most query methods catch exceptions, print them and return null, an empty list or
 * a null entity depending on the method. Inserts and most deletes let runtime exceptions through.
 */
package cn.zenmedor.ipad.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DBplayer<T> extends OrmLiteBaseActivity<OrmLiteSqliteOpenHelper> {

    /**
     * Every method works through this one DAO. Its id type is String, so id-based deletes pass
     * string keys.
     */
    public RuntimeExceptionDao<T, String> mDAO;

    /**
     * Set only by createHelper and left null when the object is built from a ready DAO.
     */
    public DBHelper<T> dbHelper = null;

    private Context context;

    private Class<T> clz;

    public DBplayer(Context context, RuntimeExceptionDao<T, String> mDAO) {
        this.context = context;
        this.mDAO = mDAO;
    }

    public DBplayer(Context context, Class<T> clz) {
        this.context = context;
        this.clz = clz;
        if (mDAO == null) {
            // Building the helper opens the database and creates missing tables before the DAO is
            // taken from it.
            mDAO = createHelper().getClassifyDataDao();
        }
    }

    public DBHelper<T> createHelper() {
        // Each call builds a new helper and replaces the stored reference.
        dbHelper = new DBHelper<T>(context, clz);
        return dbHelper;
    }

    public void insert(T t) {
        // ORMLite's createOrUpdate updates the row whose id matches the entity and inserts a new
        // row when none matches.
        mDAO.createOrUpdate(t);
    }

    public int insert(T t, boolean isBack) {
        // ORMLite's create returns the number of rows inserted, normally 1, and that count is what
        // this method returns.
        int result = mDAO.create(t);
        Log.i("create table", "插入表返回的数据主建值" + result);
        return result;
    }

    public void insertAll(final List<T> list) {
        // The callable runs as one ORMLite batch. The catch inside the loop skips a row that fails
        // so the remaining rows are still inserted.
        mDAO.callBatchTasks(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                for (T t : list) {
                    try {
                        mDAO.create(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    public void insertorUpdateAll(final List<T> list) {
        mDAO.callBatchTasks(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                for (T t : list) {
                    try {
                        // Same per-row skipping as insertAll, but each row is inserted or updated
                        // by its id.
                        mDAO.createOrUpdate(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    public boolean isExists(String jsonString) {
        List<T> list = null;
        try {
            // Exact match on the jsonString column. It returns false both when nothing matches and
            // when the query fails.
            list = mDAO.queryBuilder().where().eq("jsonString", jsonString).query();
            if (list != null && !list.isEmpty()) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public T queryByUserName(String userName) {
        T t = null;
        try {
            // Returns the first row with this userName, or null if there is none or the query
            // fails.
            t = mDAO.queryBuilder().where().eq("userName", userName).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return t;
    }

    public boolean isExists(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return false;
        }

        try {
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            Where<T, String> queryBuilder = mDAO.queryBuilder().where();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // Each entry becomes an equality test on the value's string form. A null key or
                // value throws here, and the catch below turns that into false.
                queryBuilder.eq(entry.getKey().toString(), entry.getValue().toString());
            }
            if (map.size() > 1) {
                // and(n) joins the last n clauses with AND. For example {type=1, orgId=5} becomes
                // type = '1' AND orgId = '5'. With one entry the single clause stands alone.
                queryBuilder.and(map.size());
            }

            List<T> list = queryBuilder.query();
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public List<T> query(Map<String, Object> map) {
        List<T> list = null;
        try {
            // A null or empty map returns every row. Any query failure returns null rather than an
            // empty list.
            if (map == null || map.isEmpty()) {
                list = mDAO.queryForAll();
            } else {
                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
                Where<T, String> queryBuilder = mDAO.queryBuilder().where();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    queryBuilder.eq(entry.getKey().toString(), entry.getValue().toString());
                }
                if (map.size() > 1) {
                    queryBuilder.and(map.size());
                }

                list = queryBuilder.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<T> query(Map<String, Object> map, String distince) {
        List<T> list = null;
        try {
            // Only a null map reads every row here. An empty map still goes through the builder
            // branch with no clauses.
            if (map == null) {
                list = mDAO.queryForAll();
            } else {
                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
                // Grouping on the named column returns one row for each distinct value among the
                // matches.
                Where<T, String> queryBuilder = mDAO.queryBuilder().groupBy(distince).where();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    queryBuilder.eq(entry.getKey().toString(), entry.getValue().toString());
                }
                if (map.size() > 1) {
                    queryBuilder.and(map.size());
                }

                list = queryBuilder.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<T> queryDownLoadBookByType(int type) {
        List<T> list = new ArrayList<T>();
        try {
            // Grouping on downUrl returns one row for each download URL among the rows of this
            // type.
            list = mDAO.queryBuilder().groupBy("downUrl").distinct().where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return list;
    }

    public List<T> queryAllDownloadCloudFile() {
        List<T> list = new ArrayList<>();
        try {
            list = mDAO.queryBuilder().groupBy("localPath").distinct().query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<T> queryAll() {
        List<T> list = new ArrayList<T>();
        try {
            // Failures are swallowed without printing, and the empty list created above is
            // returned.
            list = mDAO.queryForAll();
        } catch (Exception e) {

        }

        return list;
    }

    public List<T> queryAllBook(int currentPage, long pageSize) {
        List<T> list = new ArrayList<T>();
        try {
            // Pages start at 0. Page 2 with size 10 gives offset 20, which returns rows 21 to 30.
            list = mDAO.queryBuilder().limit(pageSize).offset(currentPage * pageSize).query();
        } catch (Exception e) {

        }

        return list;
    }

    public List<T> queryAllBookById(String artTypeId, int currentPage, long pageSize) {
        List<T> list = new ArrayList<T>();
        try {
            list = mDAO.queryBuilder().limit(pageSize).offset(currentPage * pageSize).where().eq("artTypeId", artTypeId).query();
        } catch (Exception e) {

        }

        return list;
    }

    public List<T> queryAllDesc(List<String> orderBys) {
        List<T> list = null;
        try {
            if (orderBys != null && !orderBys.isEmpty()) {
                QueryBuilder<T, String> queryBuilder = mDAO.queryBuilder();
                for (String orderBy : orderBys) {
                    if (!TextUtils.isEmpty(orderBy)) {
                        // Each non-empty name sorts descending, and earlier names take precedence.
                        // Blank names are skipped, and a null or empty list reads all rows
                        // unsorted.
                        queryBuilder.orderBy(orderBy, false);
                    }
                }

                list = queryBuilder.query();
            } else {
                list = mDAO.queryForAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<T> queryType(String parentId) {
        try {
            return mDAO.queryBuilder().where().eq("parentId", parentId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null, not an empty list, signals a failed query here and in the similar lookups below.
        return null;
    }

    // 根据artTypeId 查询图片
    public List<T> queryBook(String artTypeId) {
        try {
            return mDAO.queryBuilder().where().eq("artTypeId", artTypeId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 查询市列表
    public List<T> queryCity(String parentId) {

        try {
            // The LIKE pattern wraps the value in %, so any parentId containing it as a substring
            // matches.
            return mDAO.queryBuilder().where().like("parentId", "%" + parentId + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 模糊查找某一表中指定字段
    public List<T> queryGoods(String name) {
        try {
            return mDAO.queryBuilder().where().like("name", "%" + name + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public T queryByState(Integer state) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("state", state).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return t;
    }

    public T queryByPrimaryKey(Integer id) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return t;
    }

    // 查城区
    public List<T> queryDis(String district) {
        try {
            return mDAO.queryBuilder().where().eq("city_syso", district).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public T queryDownBook(String downUrl) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("downUrl", downUrl).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public T query3DPic(String downUrl) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("downUrl", downUrl).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public T queryMulitePic(String downUrl) {

        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("downUrl", downUrl).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;

    }

    public T queryUser(Integer id) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return t;
    }

    public List<T> queryMessageGroupList(String userNameId) {
        List<T> list = null;
        try {
            // notIn with the single value keeps the rows whose fromMemberId differs from
            // userNameId.
            list = mDAO.queryBuilder().where().notIn("fromMemberId", userNameId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public QueryBuilder<T, String> queryBuilder() {
        if (mDAO == null) {
            // Returns null when the object holds no DAO, so callers must check before building a
            // query.
            return null;
        }
        return mDAO.queryBuilder();
    }

    // 根据id查询T并更改该T的OrgId
    public void updateOrgId(Integer id, Integer orgId) {
        try {
            UpdateBuilder<T, String> updateBuilder = mDAO.updateBuilder();
            // Sets reallyorgId on the rows whose id equals the given id. A failure is only
            // printed.
            updateBuilder.updateColumnValue("reallyorgId", orgId).where().eq("id", id);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public T queryByStartDateAndEndDate(String startDate, String endDate) {
        T t = null;
        try {
            t = mDAO.queryBuilder().where().eq("startDate", startDate).and().eq("endDate", endDate).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public List<T> queryDownLoadVideoByType(int type) {
        List<T> list = new ArrayList<T>();
        try {
            // One row for each localPath among the rows of this type. Unlike
            // queryDownLoadBookByType, distinct is not added.
            list = mDAO.queryBuilder().groupBy("localPath").where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll() {
        // Loads every row and then deletes that list.
        mDAO.delete(this.queryAll());
    }

    public void deleteUserInfo(String downUrl) {
        // Deletes by primary key. The string passed is used directly as the DAO's String id.
        mDAO.deleteById(downUrl);
    }

    public void delete(HashMap<String, Object> compositeMap) {
        try {
            // A null or empty map makes query return every row, so this deletes the whole table. A
            // HashMap argument selects this overload, which catches failures.
            List<T> list = this.query(compositeMap);
            mDAO.delete(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(List<T>list) {
        mDAO.delete(list);
    }
  
    public int deleteList(List<T>list) {
       return   mDAO.delete(list);
    }

    public int delete(T t) {
        return mDAO.delete(t);
    }

    public void delete(Map<String, Object> map) {
        // Same matching as the HashMap overload, but other Map types land here, and any exception
        // from the delete reaches the caller.
        mDAO.delete(this.query(map));
    }

    public void clearTable(Class<T> claz) {
        if(claz !=null) {
            try {
                if(mDAO!=null){
                    // ORMLite's clearTable removes all rows but keeps the table. Nothing happens
                    // when no DAO is held.
                    TableUtils.clearTable(mDAO.getConnectionSource(), claz);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean update(String sql ,String... arguments) {
        try {
            // updateRaw returns the number of affected rows, so the result is true only when at
            // least one row changed.
            int update = mDAO.updateRaw(sql, arguments);
            if (update>0){
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  false;
    }

    public void update(T t) {
        mDAO.createOrUpdate(t);
    }

    public void delete(Integer id) {
        // The Integer id is turned into a string because the DAO's id type is String.
        mDAO.deleteById(String.valueOf(id));
    }

}

/*
 * Maps an annotated entity class onto one SQLite table by reflection and inserts, deletes, updates
 * and queries its rows. init must run first: it reads the table name from the class annotation,
 * creates the table if absent, and fills cacheField, which maps each database column to the
 * matching entity field; the other operations iterate that map. Entities serve both as rows to
 * write and as query-by-example filters, where each non-null field becomes an equality condition
 * built by the nested Condition class. Only String, Integer, Long, Double, Boolean and byte[]
 * fields are mapped, with Boolean stored as the integer 1 or 0.
 */
package com.pridator.utils.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridator.utils.logger.Logger;
import com.pridator.utils.sqlite.annotation.DbField;
import com.pridator.utils.sqlite.annotation.DbTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: sql base  impl setence
 **/

public class SQLBaseDao<T> implements SQLIDao<T> {

    private String TAG = SQLBaseDao.class.getSimpleName();

    //表名
    private String tableName;
    //是否已经做完初始化操作
    private boolean isInit = false;

    private SQLiteDatabase sqLiteDatabase;

    //缓存列名与成员变量的映射
    private HashMap<String, Field> cacheField;

    //维护一个表结构的实体类
    private Class<T> entityClass;

    /**
     * 除了创建表，还要做一次初始化操作，主要是创建表和获取所有的成员变量
     *
     * @param entityClass
     * @return
     */
    @Override
    public boolean init(SQLiteDatabase sqLiteDatabase, Class<T> entityClass) {
        // The database and class are replaced on every call, but table creation and caching run
        // only once per instance because of isInit; a later call with another class keeps the
        // first table name and column cache.
        this.sqLiteDatabase = sqLiteDatabase;
        this.entityClass = entityClass;
        if (!isInit) {
            //自动建表
            //1.找到表名
            DbTable dbTable = entityClass.getAnnotation(DbTable.class);
            tableName = dbTable.tableName();

            // When the database is closed, init returns false before creating anything and isInit
            // stays false, so a later call tries again.
            if (!sqLiteDatabase.isOpen()) {
                return false;
            }
            //2.执行建表SQL语句
            String createTableSql = getCreateTableSql();
            Logger.d(TAG, "执行SQL：" + createTableSql);
            // "create table if not exists" makes this harmless when the table is already there
            // from an earlier run.
            sqLiteDatabase.execSQL(createTableSql);
            //3.初始化缓存
            cacheField = new HashMap<>();
            // Must follow table creation, because the cache is built from the columns the live
            // table reports.
            initCacheField();//初始化缓存成员变量数据
            isInit = true;
        }
        return isInit;
    }

    /**
     * Returns SQLiteDatabase.insert's row id, or -1 when the database is missing or closed or the
     * insert fails.
     */
    @Override
    public long insert(T entity) {
        //准备好ContentValues中需要的数据
        //第一步：根据传进来的entity得到Map<String,Field>
        //第二步：Field结合entity得到对应的value，填入ContentValues
        ContentValues contentValues = getContentValuesForInsert(entity);

        long res = -1;
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            res = sqLiteDatabase.insert(tableName, null, contentValues);
        }
        return res;
    }

    /**
     * Deletes rows equal to every non-null field of entity; a null entity or one with all fields
     * null yields only 1=1 and so deletes every row. Returns the deleted count, or -1 when the
     * database is not open.
     */
    @Override
    public int delete(T entity) {
        //根据表名以及数据entity删除成员
        Condition condition = new Condition(getContentValuesForQuery(entity));
        int res = -1;
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            res = sqLiteDatabase.delete(tableName, condition.getWhereCause(), condition.getWhereArgs());
        }
        return res;
    }

    /**
     * oldEntity selects rows by its non-null fields, while newEntity supplies every cached column,
     * so a null field in newEntity sets that column to NULL rather than leaving it as it was.
     */
    @Override
    public int update(T oldEntity, T newEntity) {
        int res = -1;
        Condition condition = new Condition(getContentValuesForQuery(oldEntity));
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            ContentValues values = getContentValuesForInsert(newEntity);
            res = sqLiteDatabase.update(tableName, values, condition.getWhereCause(), condition.getWhereArgs());
        }
        return res;
    }

    @Override
    public List<T> query(T where) {
        return query(where, null, null, null);
    }

    @Override
    public List<T> query(T where, String orderBy) {
        return query(where, orderBy, null, null);
    }

    /**
     * For example orderBy "age" becomes "age DESC"; otherwise the order clause is passed on
     * unchanged.
     */
    @Override
    public List<T> query(T where, String orderBy, boolean isDesc) {
        if (isDesc) {
            orderBy = orderBy + " DESC";
        }
        return query(where, orderBy, null, null);
    }

    /**
     * Full query form that the other overloads call with null paging. Returns a list that is empty
     * when the database is closed or any exception is thrown while querying or reading.
     */
    public ArrayList<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        //简单的单表查询
/*
 * table:表名
 * columns:要查询的列名
 * selection:查询条件  where id = ? and name = ?
 * selectionArgs:查询条件的实际值。
 * groupBy:分组
 * having:分组条件
 * orderBy:排序
 * limit:分页查询的限制
 * Cursor:游标
 *
 * */

        String limitString = null;
        // SQLite reads "offset,count" in LIMIT, so startIndex 20 and limit 10 give "20,10": skip
        // 20 rows, return the next 10. Paging applies only when both are non-null.
        if (startIndex != null && limit != null) {
            limitString = startIndex + "," + limit;
        }

        //根据传递进来的条件，得到SQL语句
        Condition condition = new Condition(getContentValuesForQuery(where));

        Cursor cursor = null;

        ArrayList<T> result = new ArrayList<>();
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            try {
                // A null column list selects every column, so getQueryResult can look up each
                // cached column by name.
                cursor = sqLiteDatabase.query(tableName, null, condition.getWhereCause(),
                        condition.getWhereArgs(), null, null, orderBy, limitString);
                result.addAll(getQueryResult(cursor, where));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * 读取查询结果
     *
     * @param cursor
     * @param where
     * @return
     */
    private ArrayList<T> getQueryResult(Cursor cursor, T where) {
        // Builds one new object per row from where's runtime class, which needs an accessible
        // no-argument constructor; a null where gives no class to instantiate, so no rows are read
        // and the list stays empty.
        ArrayList<T> list = new ArrayList<>();
        cursor.moveToFirst();
        if (where != null) {
            //where不为空
            try {
                while (!cursor.isAfterLast()) {//cursor未到达最后一项则循环继续
                    //目的是为每一条数据都new 一个T
                    T resultBean = (T) where.getClass().newInstance();
                    //遍历cacheField
                    Iterator<Map.Entry<String, Field>> iterator = cacheField.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Field> entry = iterator.next();
                        //取列名
                        String columnName = entry.getKey();
                        //以列名拿到列名对应的下标
                        int columnIndex = cursor.getColumnIndex(columnName);

                        // getColumnIndex returns -1 for a cached column the cursor lacks; that
                        // field keeps whatever the new instance's constructor set.
                        Field field = entry.getValue();
                        //设置
                        //隐藏的字段，特殊情况下需要查出来设置进去的
                        if (columnIndex != -1) {
                            Class type = field.getType();
                            if (type == String.class) {
                                field.set(resultBean, cursor.getString(columnIndex));
                            } else if (type == Integer.class) {
                                // isNull is checked first so a NULL cell becomes a null wrapper
                                // rather than whatever number getInt yields for it.
                                field.set(resultBean, cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex));
                            } else if (type == Long.class) {
                                field.set(resultBean, cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex));
                            } else if (type == Double.class) {
                                field.set(resultBean, cursor.isNull(columnIndex) ? null : cursor.getDouble(columnIndex));
                            } else if (type == Boolean.class) {
                                // Reverses the 1/0 storage of Boolean: any non-zero integer reads
                                // as true.
                                field.set(resultBean, cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex) != 0);
                            } else if (type == byte[].class) {
                                field.set(resultBean, cursor.getBlob(columnIndex));
                            } else {
                                // This exception is not caught below; it reaches query's general
                                // handler, so that query returns an empty list.
                                throw new UnsupportedOperationException("未定义的数据类型：" + "fieldName= " + columnName + " fieldType= " + type);
                            }
                        }
                    }
                    //循环一遍添加一条信息
                    list.add(resultBean);
                    //游标移动一位
                    cursor.moveToNext();
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * 缓存的Field是一个完整的表结构
     * 最终的形态是以列名作为key，映射成员变量的Field作为value
     */
    private void initCacheField() {
        // Only columns the table has and some field's DbField name matches enter the cache; an
        // unmatched column, or a field whose column is absent, is left out of every insert, update
        // and query.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            //1.首先取一行数据
            String sql = "select * from " + tableName + " limit 1,0";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
            //2.得到所有的列的名字数组,由数据库而来，有可能被改名过
            String[] columnNames = cursor.getColumnNames();
            //3.获得所有的成员变量
            Field[] fields = entityClass.getDeclaredFields();
            cursor.close();
            for (String columnName : columnNames) {
                //找到与列名对应的成员变量
                Field columnNamField = null;
                // Every declared field must carry DbField, since getAnnotation's result is used
                // directly. The loop does not stop at a match, so if two fields share a DbField
                // name the later one in getDeclaredFields order wins.
                for (Field field : fields) {
                    //取该变量的annotation里的名字
                    String fieldName = field.getAnnotation(DbField.class).fieldName();
                    if (columnName.equals(fieldName)) {
                        columnNamField = field;
                    }
                }
                if (columnNamField != null) {
                    //4.调用setAccessible方法提升private修饰的成员权限
                    columnNamField.setAccessible(true);
                    //5.放入缓存区
                    cacheField.put(columnName, columnNamField);
                }
            }
        }
    }

    //本质是利用反射得到欲执行的SQL语句
    private String getCreateTableSql() {
        //根据传进来的表名，以及内部变量，创建对应的SQL语句模板
        //"create table if not exists user (
        // _id TEXT,
        // name TEXT,
        // password TEXT,
        // age INTEGER)";
        StringBuffer sb = new StringBuffer();
        // For a class with a String field named name and an Integer field named age on table user,
        // the result is "create table if not exists user (name TEXT,age INTEGER)".
        sb.append("create table if not exists ");
        sb.append(tableName + " (");
        //反射拿到内部成员变量组合成数组
        Field[] fields = entityClass.getDeclaredFields();
        //对循环产生的数组进行遍历
        Class type;
        String fieldName;

        for (int i = 0; i < fields.length; i++) {
            //取成员变量的注解得到name
            fieldName = fields[i].getAnnotation(DbField.class).fieldName();
            //取成员变量的类型
            type = fields[i].getType();
            if (type == String.class) {
                sb.append(fieldName).append(" TEXT,");
            } else if (type == Integer.class) {
                sb.append(fieldName).append(" INTEGER,");
            } else if (type == Long.class) {
                sb.append(fieldName).append(" BIGINT,");
            } else if (type == Double.class) {
                sb.append(fieldName).append(" DOUBLE,");
            } else if (type == Boolean.class) {
                sb.append(fieldName).append(" INTEGER,");
            } else if (type == byte[].class) {
                sb.append(fieldName).append(" BLOB,");
            } else {
                throw new UnsupportedOperationException("未定义的数据类型：" + "fieldName= " + fieldName + " fieldType= " + type);
            }
            // Removes the comma after the last column definition so the closing parenthesis
            // follows a column type directly.
            if (i == fields.length - 1) {
                if (sb.toString().endsWith(",")) {
                    sb.deleteCharAt(sb.length()-1);
                }
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /*
    * 准备好ContentValues中需要的数据
    * */
    private ContentValues getContentValuesForInsert(T entity) {
        ContentValues values = new ContentValues();
        //根据传递进来的entity得到Map<String,Field>
        Iterator<Map.Entry<String, Field>> iterator = cacheField.entrySet().iterator();
        //第二步：Field结合entity得到对应的value，填入ContentValues
        while (iterator.hasNext()) {
            // The try sits inside the loop, so an IllegalAccessException skips only that column
            // and the remaining ones are still copied.
            try {
                Map.Entry<String, Field> entry = iterator.next();
                // Direct field access works for private fields because initCacheField made each
                // cached field accessible.
                Object fieldValue = entry.getValue().get(entity);
                String key = entry.getKey();
                Class type = entry.getValue().getType();
                if (type == String.class) {
                    values.put(key, (String) fieldValue);
                } else if (type == Integer.class) {
                    values.put(key, (Integer) fieldValue);
                } else if (type == Long.class) {
                    values.put(key, (Long) fieldValue);
                } else if (type == Double.class) {
                    values.put(key, (Double) fieldValue);
                } else if (type == Boolean.class) {
                    // A null value of any type, Boolean included, is written as NULL.
                    if (fieldValue == null) {
                        values.putNull(key);
                    } else if ((Boolean) fieldValue) {
                        values.put(key, 1);
                    } else {
                        values.put(key, 0);
                    }
                } else if (type == byte[].class) {
                    values.put(key, (byte[]) fieldValue);
                } else {
                    throw new UnsupportedOperationException("未定义的数据类型：" + "fieldName= " + key + " fieldType= " + type);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG,"contentValues:" + values);
        return values;
    }

    /**
     * Turns the non-null fields of entity into string values for a where clause: Booleans become
     * "1" or "0" to match how they are stored, and other types use toString, so an Integer 3
     * becomes "3". A null entity gives empty values.
     */
    private ContentValues getContentValuesForQuery(T entity) {
        ContentValues values = new ContentValues();
        if (entity != null) {
            try {
                //遍历缓存成员变量，使用反射
                for (Map.Entry<String, Field> entry : cacheField.entrySet()) {
                    if (entry.getValue().get(entity) != null) {
                        if (entry.getValue().get(entity) instanceof Boolean) {
                            if ((Boolean) entry.getValue().get(entity)) {
                                values.put(entry.getKey(), "1");
                            } else {
                                values.put(entry.getKey(), "0");
                            }
                        } else {
                            values.put(entry.getKey(), entry.getValue().get(entity).toString());
                        }
                    }
                }
            } catch (IllegalAccessError | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * Turns query values into a where clause with one "column =?" per non-null entry plus a
     * matching argument array, so values are bound rather than written into the SQL text.
     */
    static class Condition {

        /**
         * where 条件
         */
        private String whereCause;
        /**
         * where 条件中值的数组
         */
        private String[] whereArgs;

        public Condition(ContentValues whereCause) {
            ArrayList list = new ArrayList<>();
            //whereCause是由contentValues转换而来，where后面必须紧跟查询条件
            StringBuilder stringBuilder = new StringBuilder();
            // The 1=1 seed keeps the clause valid when no condition follows and lets each
            // condition begin with "and". For name "a" and age "3" it becomes " 1=1  and  name =?
            // and  age =?" with args {"a","3"}, in whatever order the keys are iterated.
            stringBuilder.append(" 1=1 ");
            //获取ContentValue中所有键值对
            Set<String> keys = whereCause.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = whereCause.get(key);
                if (value != null) {
                    stringBuilder.append(" and " + " " + key + " =?");
                    //因为这里是作为参数传递，所以必须限定它为String类型
                    list.add((String) value);
                }
            }
            // Arguments line up with placeholders because both are appended in the same pass over
            // the keys.
            this.whereArgs = (String[]) list.toArray(new String[list.size()]);
            this.whereCause = stringBuilder.toString();
        }

        public String getWhereCause() {
            return whereCause;
        }

        public String[] getWhereArgs() {
            return whereArgs;
        }
    }
}

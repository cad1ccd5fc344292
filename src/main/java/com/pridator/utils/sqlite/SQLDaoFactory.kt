/*
 * Hands out DAOs for entity classes. getBaseDao picks the database file from the entity's
 * DbDatabase annotation or the default name. It reuses an open SQLiteDatabase cached for that
 * path, or opens a new one. It then wraps a new SQLBaseDao in a BaseDaoProxyLog and initializes
 * it. The cache lives in the companion, so every instance shares it. closeDatabase closes and
 * forgets all cached databases, and the next getBaseDao reopens them.
 */
package com.pridator.utils.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pridator.utils.sqlite.annotation.DbDatabase
import com.pridator.utils.sqlite.proxy.BaseDaoProxyLog

import java.io.File

open class SQLDaoFactory {

    /**
     * Default name used by every getBaseDao call for an entity without DbDatabase.
     */
    private var dbName = "MoGoSQLite.db"

    companion object{

        private var sqlDaoFactory: SQLDaoFactory? = null

        val instance: SQLDaoFactory

            get() {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sqlDaoFactory == null) {
                    synchronized(SQLDaoFactory::class.java) {
                        if (sqlDaoFactory == null) {
                            sqlDaoFactory = SQLDaoFactory()
                        }
                    }
                }
                return sqlDaoFactory as SQLDaoFactory
            }

        /**
         * Keyed by full file path, so two entities naming the same database share one connection.
         */
        private val openDatabases = HashMap<String, SQLiteDatabase>()
    }

    fun < T > getBaseDao(context: Context, entityClass: Class< T >): SQLIDao<   T >? {
        var baseDao: SQLIDao<T>? = null
        try {
            val dbDatabase = entityClass.getAnnotation(DbDatabase::class.java)
            var name = dbName
            if (dbDatabase != null) {
                name = dbDatabase.dbName
            }

            // getDir creates this private directory if needed, under the name "app_database".
            val dir:File = context.getDir("database", Context.MODE_APPEND)

            val sqLiteDatabasePath = dir.path + "/" + name

            // A cached database that was closed elsewhere is replaced by a fresh one opened at the
            // same path.
            val sqLiteDatabase = openDatabases[sqLiteDatabasePath]?.takeIf { it.isOpen }
                ?: SQLiteDatabase.openOrCreateDatabase(sqLiteDatabasePath, null).also { openDatabases[sqLiteDatabasePath] = it }
            val baseDaoProxy = BaseDaoProxyLog().bind(SQLBaseDao<T>())
            baseDao = baseDaoProxy as SQLIDao<T>
            baseDao.init(sqLiteDatabase, entityClass)
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers must handle a null DAO.
            e.printStackTrace()
        }
        return baseDao
    }

    fun closeDatabase(){
        for (db in openDatabases.values) {
            if (db.isOpen) {
                db.close()
            }
        }
        // Clearing the map makes the next getBaseDao open new connections.
        openDatabases.clear()
    }
}

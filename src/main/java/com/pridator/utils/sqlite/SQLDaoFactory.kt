package com.pridator.utils.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pridator.utils.sqlite.annotation.DbDatabase
import com.pridator.utils.sqlite.proxy.BaseDaoProxyLog

import java.io.File

open class SQLDaoFactory {

    /**
     * Shared by every getBaseDao call on the singleton; an entity without DbDatabase uses whatever
     * name was set last.
     */
    private var dbName = "MoGoSQLite.db"

    companion object{

        private var sqlDaoFactory: SQLDaoFactory? = null

        val instance: SQLDaoFactory

            get() {
                // Checked outside and inside the lock so only one instance is created.
                if (sqlDaoFactory == null) {
                    synchronized(SQLDaoFactory::class.java) {
                        if (sqlDaoFactory == null) {
                            sqlDaoFactory = SQLDaoFactory()
                        }
                    }
                }
                return sqlDaoFactory as SQLDaoFactory
            }

        private lateinit var sqLiteDatabasePath:String

        /**
         * Replaced on each getBaseDao call, so closeDatabase closes only the most recently opened
         * database.
         */
        private var sqLiteDatabase: SQLiteDatabase? = null
    }

    fun < T > getBaseDao(context: Context, entityClass: Class< T >): SQLIDao<   T >? {
        var baseDao: SQLIDao<T>? = null
        try {
            val sqLiteOpenHelper = entityClass.getAnnotation(DbDatabase::class.java)
            if (sqLiteOpenHelper != null) {
                dbName = sqLiteOpenHelper.dbName
            }

            val dir:File = context.getDir("database",0x8000)

            sqLiteDatabasePath = dir.path + "/" + dbName

            sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(sqLiteDatabasePath, null)
            val baseDaoProxy = BaseDaoProxyLog().bind(SQLBaseDao<T>())
            baseDao = baseDaoProxy as SQLIDao<T>
            baseDao.init(sqLiteDatabase!!, entityClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseDao
    }

    fun closeDatabase(){
        if(sqLiteDatabase != null){
            sqLiteDatabase!!.close()
        }
    }
}

package com.pridator.module.navi.manager

import android.content.Context
import android.util.Log
import com.pridator.module.navi.bean.SearchPoi
import com.pridator.module.navi.bean.ZDPoi
import com.pridator.module.navi.cp.AddressHelper
import com.pridator.module.navi.cp.PersonalInfoManager
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.dao.SearchPoiDao
import com.pridator.module.navi.database.AppDataBase
import com.pridator.utils.WorkThreadHandler
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

object AddressManager {
    var homeAddress: SearchPoi? = null
    var companyAddress: SearchPoi? = null

    fun hasHome(): Boolean = homeAddress != null

    fun hasCompany(): Boolean = companyAddress != null

    /**
     * Must run before insert/delete, which use poiDao.
     */
    fun init(context: Context) {
        poiDao = AppDataBase.getDatabase(context).poiDao()
        // Stored addresses load on the worker thread 1000 ms after init, so hasHome()/hasCompany()
        // return false until then. If parsing the home address throws, the company address is not
        // loaded either.
        WorkThreadHandler.getInstance().postDelayed({
            try {
                homeAddress =
                    GsonUtil.objectFromJson(SettingManager.getHomeAddress(), SearchPoi::class.java)
                companyAddress =
                    GsonUtil.objectFromJson(SettingManager.getCompanyAddress(), SearchPoi::class.java)
            } catch (e: Exception) {
                Logger.d(
                    TAG,
                    Log.getStackTraceString(e)
                )
            }
        }, 1000)

        SearchApisHolder.getPersonalInfoManager().addListener(object : PersonalInfoManager.InfoListener{
            // Re-posts the cached home address to EventBus subscribers; nothing is posted while it
            // is null.
            override fun onHomeChanged(home: ZDPoi?) {
                Logger.d(TAG,"home data changed.")
                homeAddress?.let {
                    EventBus.getDefault().post(it)
                }
            }
            override fun onCompanyChanged(company: ZDPoi?) {
                Logger.d(TAG,"company data changed.")
                companyAddress?.let {
                    EventBus.getDefault().post(it)
                }
            }
        })
    }


    private lateinit var poiDao: SearchPoiDao

    /**
     * type 2 stores a company address; any other value stores a home address. Runs on the io
     * scheduler: JSON is persisted first, then the cache is updated and the event posted.
     */
    fun insert(searchPoi: SearchPoi) {
        Observable.create<String> {
            if (searchPoi.type == 2) {
                val json = GsonUtil.jsonFromObject(searchPoi)
                SettingManager.setCompanyAddress(json)
                companyAddress = searchPoi
                EventBus.getDefault().post(companyAddress)
            } else {
                val json = GsonUtil.jsonFromObject(searchPoi)
                SettingManager.setHomeAddress(json)
                homeAddress = searchPoi
                EventBus.getDefault().post(homeAddress)
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun deleteHome() {
        Observable.create<String> {
            poiDao.delete(homeAddress)
            // The name is cleared before the change is broadcast, and the reference is nulled only
            // afterwards.
            homeAddress?.name = ""
            AddressHelper.notifyAddressChanged(1)
            homeAddress = null
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun deleteCompany() {
        Observable.create<String> {
            poiDao.delete(companyAddress)
            AddressHelper.notifyAddressChanged(2)
            companyAddress = null
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    val TAG = "AddressManager.kt"
}

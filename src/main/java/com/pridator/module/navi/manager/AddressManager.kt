package com.pridator.module.navi.manager

import android.content.Context
import android.util.Log
import com.pridator.module.navi.bean.EntityConvertUtils
import com.pridator.module.navi.bean.SearchPoi
import com.pridator.module.navi.bean.ZDPoi
import com.pridator.module.navi.cp.AddressHelper
import com.pridator.module.navi.cp.PersonalInfoManager
import com.pridator.module.navi.constants.DataConstants
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.dao.SearchPoiDao
import com.pridator.module.navi.database.AppDataBase
import com.pridator.utils.WorkThreadHandler
import com.pridator.utils.logger.Logger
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
        // Stored addresses (the provider's table) load on the worker thread 1000 ms after init, so
        // hasHome()/hasCompany() return false until then.
        WorkThreadHandler.getInstance().postDelayed({
            try {
                homeAddress = poiDao.getHomeAddress().blockingGet().firstOrNull()
                companyAddress = poiDao.getCompanyAddress().blockingGet().firstOrNull()
            } catch (e: Exception) {
                Logger.d(
                    TAG,
                    Log.getStackTraceString(e)
                )
            }
        }, 1000)

        SearchApisHolder.getPersonalInfoManager().addListener(object : PersonalInfoManager.InfoListener{
            // The provider's new home (set here or by another app) becomes the cached one and is
            // posted to EventBus subscribers.
            override fun onHomeChanged(home: ZDPoi?) {
                Logger.d(TAG,"home data changed.")
                homeAddress = EntityConvertUtils.zd2Mogo(home, DataConstants.TYPE_HOME_ADDRESS)
                homeAddress?.let {
                    EventBus.getDefault().post(it)
                }
            }
            override fun onCompanyChanged(company: ZDPoi?) {
                Logger.d(TAG,"company data changed.")
                companyAddress = EntityConvertUtils.zd2Mogo(company, DataConstants.TYPE_COMPANY_ADDRESS)
                companyAddress?.let {
                    EventBus.getDefault().post(it)
                }
            }
        })
    }


    private lateinit var poiDao: SearchPoiDao

    /**
     * type 2 stores a company address; any other value stores a home address. Runs on the io
     * scheduler: the row of the address provider is written first (under its fixed id, replacing
     * the old one), then the cache is updated, the event posted and the provider's readers told.
     */
    fun insert(searchPoi: SearchPoi) {
        Observable.create<String> {
            if (searchPoi.type == 2) {
                searchPoi.pId = DataConstants.POI_ID_COMPANY
                poiDao.insert(searchPoi)
                companyAddress = searchPoi
                EventBus.getDefault().post(companyAddress)
            } else {
                searchPoi.pId = DataConstants.POI_ID_HOME
                searchPoi.type = DataConstants.TYPE_HOME_ADDRESS
                poiDao.insert(searchPoi)
                homeAddress = searchPoi
                EventBus.getDefault().post(homeAddress)
            }
            AddressHelper.notifyAddressChanged(searchPoi.type)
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

/*
 * Runs trackDAU before SplashActivity.initView and before RoadInfoService.launchMainActivity
 * execute, logging and sending a CarNet_Alive event each time.
 */
package com.zaltatro.roadcondition.aspect

import android.util.Log
import com.zaltatro.roadcondition.util.trackNormalEvent
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Before
import org.aspectj.lang.annotation.Pointcut

@Aspect
class DAUAspectj {

    companion object {
        const val TAG = "DAUAspectj"
    }

    @Pointcut("execution(* com.zaltatro.roadcondition.splash_module.SplashActivity.initView())")
    fun callDAU() {
    }

    @Pointcut("execution(* com.zaltatro.roadcondition.service.RoadInfoService.launchMainActivity(..))")
    fun callDAUOther() {
    }

    /**
     * The OR lets either pointcut trigger the advice, so a run that passes through both methods
     * sends two events.
     */
    @Before("callDAU() || callDAUOther()")
    fun trackDAU() {
        Log.i(TAG, "trackDAU")
        trackNormalEvent("CarNet_Alive", null)
    }
}

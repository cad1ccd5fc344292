/*
 * Reads system properties through reflection on the hidden android.os.SystemProperties class,
 * returning an empty string whenever the lookup fails.
 */
package com.zaltatro.roadcondition.util

import android.content.Context

import java.lang.reflect.InvocationTargetException

object DeviceInfo {
    private const val SN_INFO = "gsm.serial"

    @JvmStatic
    val sn: String
        get() {
            try {
                val classType = Class.forName("android.os.SystemProperties")
                val getMethod = classType.getMethod("get", String::class.java)
                // get is static, so the receiver passed to invoke is ignored; the result is the
                // gsm.serial property.
                return getMethod.invoke(classType, SN_INFO) as String
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            return ""
        }

    @JvmStatic
    fun getSystemVersion(context: Context): String {
        return try {
            val classType = context.classLoader.loadClass("android.os.SystemProperties")
            val getMethod = classType.getMethod("get", String::class.java)
            val result = getMethod.invoke(classType, "ro.fota.version") as String
            // Returns the trimmed value, so a blank property becomes an empty string.
            if (result.trim().isEmpty()) "" else result.trim()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

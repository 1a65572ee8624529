/*
 * Collects device details and caches them in SharedPreferenceManager so later calls reuse them.
 * setDeviceData drives the work: for each value it reads the saved copy, falls back to a live
 * lookup, and then writes everything back, calling getIMEI, getRegion and checkPhonePermission
 * along the way. getUniqueDeviceID writes to the same IMEI_NO key. Whichever of the two stores an
 * identifier first decides the one that setDeviceData keeps afterwards.
 */
package com.brimeria.marathon2014.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log

import kotlin.jvm.JvmStatic

object DeviceDataUtils {

    @JvmStatic
    fun setDeviceData(context: Context): Boolean{
        var isSet=false
        try {
            var deviceInfo = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"DEVICE_INFO")
            if (deviceInfo == null)
                deviceInfo = Build.MANUFACTURER + "  " + Build.MODEL

            var devicePlatform = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"DEVICE_PLAFORM")
            if (devicePlatform == null)
                devicePlatform = "android"

            // Unlike the other values, the installed version name is read first and the saved one
            // is only a fallback. The stored version therefore follows app updates, while the
            // other values stay as first saved.
            var deviceVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            if (deviceVersion == null)
                deviceVersion = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"DEVICE_VERSION")

            var deviceOsVersion = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"DEVICE_OS_VERSION")
            if (deviceOsVersion == null)
                deviceOsVersion = Build.VERSION.RELEASE

            var uniqueIMEI=SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"IMEI_NO")
            if(uniqueIMEI==null) {
                // Falls back to the Android ID when the IMEI is unavailable
                if (checkPhonePermission(context as Activity)) {
                    val imei = try { getIMEI(context) } catch (e: SecurityException) { null }
                    uniqueIMEI = imei ?: Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID
                    )
                }
            }

            var region = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"DEVICE_REGION")
            if (region == null)
                region = getRegion(context)

            SharedPreferenceManager.saveStringDataInPref(context,"DEVICE_INFO",deviceInfo)
            SharedPreferenceManager.saveStringDataInPref(context,"DEVICE_PLAFORM",devicePlatform)
            if(deviceVersion!=null)
                SharedPreferenceManager.saveStringDataInPref(context,"DEVICE_VERSION",deviceVersion)
            if(deviceOsVersion!=null)
                SharedPreferenceManager.saveStringDataInPref(context,"DEVICE_OS_VERSION",deviceOsVersion)
            if(uniqueIMEI!=null)
                SharedPreferenceManager.saveStringDataInPref(context,"IMEI_NO",uniqueIMEI)
            SharedPreferenceManager.saveStringDataInPref(context,"DEVICE_REGION",region)

            isSet=true
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return isSet
    }

    /**
     * Returns null when the permission is missing. setDeviceData also treats a SecurityException
     * thrown from here as null.
     */
    fun getIMEI(context: Context): String? {
        var deviceId: String? = null
        if (checkPhonePermission(context as Activity)) {
            val mTelephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            deviceId = mTelephony.imei
        }
        return deviceId
    }

    @JvmStatic
    fun getUniqueDeviceID(context: Context): String? {
        var serial: String? = Build.SERIAL
        // A null serial, or "unknown" in any letter case, is replaced by the Android ID. A
        // non-null result overwrites IMEI_NO even if setDeviceData already saved one.
        if (serial == null || "unknown".equals(serial, ignoreCase = true)) {
            serial = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            )
        }
        if (serial != null)
            SharedPreferenceManager.saveStringDataInPref(context,"IMEI_NO",serial)
        return serial
    }

    fun getRegion(context: Context): String{
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso
        return countryCodeValue
    }

    fun checkPhonePermission(context: Activity): Boolean{
        return context.packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE,context.packageName) == PackageManager.PERMISSION_GRANTED
    }
}

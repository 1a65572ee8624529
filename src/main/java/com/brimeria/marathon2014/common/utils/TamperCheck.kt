/*
 * Decides whether the app may run: check passes only when some signing certificate's SHA-256
 * digest, Base64-encoded without line breaks, equals the SIGNATURE string resource, and the
 * runtime environment is accepted. A build counts as debug when any signing certificate carries
 * the standard Android debug subject, and such builds are always accepted. Otherwise a connected
 * debugger or an emulator-looking device fails the check. Each call reads signatures fresh from
 * PackageManager and keeps no state.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Debug
import android.util.Base64
import android.util.Log
import com.brimeria.marathon2014.R
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import javax.security.auth.x500.X500Principal
import kotlin.text.contains

object TamperCheck {

    fun check(context: Context): Boolean {
        // Because && short-circuits, the debugger and emulator checks run only after a signature
        // match.
        return checkAppSignature(context) && allowAppToOpen(context)
    }

    private fun checkAppSignature(context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            // One matching signer is enough; if none matches, the loop falls through to false.
            for (signature in packageInfo.signatures!!) {
                // A fresh digest per signature keeps each hash independent of the previous ones.
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(signature.toByteArray())
                val currentSignature = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP)
                Log.d("currentSignature: ", "$currentSignature")
                if (context.resources.getString(R.string.SIGNATURE) == currentSignature) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            // Any exception, such as a missing package or null signatures, counts as a mismatch.
            Log.d("Failed","checkAppSignature: ")
            false
        }
    }

    // AVOID DEBUGGER
    private fun allowAppToOpen(context: Context): Boolean {
        val isDebuggerConnected = Debug.isDebuggerConnected()
        val isDebugBuild = isDebugBuild(context)
        if (isDebugBuild) {
            // If debug build, allow opening even with a debugger attached or on an emulator.
            Log.d("Failed","The device is running in DEBUG mode")
        }else{
            // If release build and debugger is attached or running on emulator, stop the process!
            Log.d("Failed","The device is running in RELEASE mode")

            // Emulator detection only matters here; the debugger state is read above but ignored
            // for debug builds.
            if (isDebuggerConnected || isRunningOnEmulator()) {
                return false
            }
        }
        return true
    }

    private fun isDebugBuild(context: Context): Boolean {
        return isSignedWithDebugKeystore(context)
    }

    private fun isSignedWithDebugKeystore(context: Context): Boolean {
        // Compared as a parsed X500Principal, so equality does not depend on the exact string
        // spelling.
        val DEBUG_DN = X500Principal("CN=Android Debug,O=Android,C=US")
        return try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = packageInfo.signatures!!
            val certFactory = CertificateFactory.getInstance("X.509")
            for (signature in signatures) {
                val `is`: InputStream = ByteArrayInputStream(signature.toByteArray())
                val cert: X509Certificate =
                    certFactory.generateCertificate(`is`) as X509Certificate
                // One debug-signed certificate is enough to treat the build as debug.
                if (cert.subjectX500Principal == DEBUG_DN) {
                    return true
                }
            }
            false
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: CertificateException) {
            e.printStackTrace()
            false
        }
    }

    private fun isRunningOnEmulator(): Boolean {
        // Seven Build fields are joined and lowercased, so each marker below matches as a
        // substring of any field.
        val deviceInfo: String = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND
                + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE).lowercase(Locale.ROOT)
        // Any single marker reports an emulator; for example, a HARDWARE value of goldfish returns
        // true.
        return deviceInfo.contains("generic")
                || deviceInfo.contains("unknown")
                || deviceInfo.contains("emulator")
                || deviceInfo.contains("sdk")
                || deviceInfo.contains("genymotion")
                || deviceInfo.contains("x86")
                || deviceInfo.contains("goldfish")
                || deviceInfo.contains("test-keys")
    }
}

/*
 * Formats OkHttp logging output for Logcat. Lines that begin like a JSON object or array are
 * pretty-printed through Gson, and everything else is logged unchanged, all at error level under
 * the ApiLogger tag.
 */
package com.brimeria.marathon2014.common.response_data.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.logging.HttpLoggingInterceptor

class ApiLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.startsWith("{") || message.startsWith("[")) {
            try {
                Log.e("ApiLogger", GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(message)))
            } catch (e: JsonSyntaxException) {
                Log.e("ApiLogger", message)
            }
        } else {
            Log.e("ApiLogger", message)
        }
    }
}

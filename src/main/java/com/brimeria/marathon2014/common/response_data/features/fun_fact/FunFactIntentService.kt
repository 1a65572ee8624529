/*
 * Fetches a marathon's fun fact of the day and passes it to the app through a local broadcast.
 * Callers start at getFunfact, which stores the context and a timestamp in companion fields and
 * then starts this service with the marathon name. The service POSTs that name with Retrofit, and
 * the asynchronous callback saves the timestamp under "fun-fact-shown" and broadcasts the fact.
 * The callback reads the companion fields, so getFunfact must run first, and a later call replaces
 * both values for any pending callback.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.FunFactRequestBody
import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.Funfactresponse
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FunFactIntentService : IntentService("FunFactIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        Log.d("FUN :", "onHandleIntent: ")
        // A missing extra gives null, and toString turns that into the text "null", which is then
        // sent as the marathon name.
        var marathonName = intent?.getStringExtra(MARATHON_NAME)
        fetchFunFactFromNetwork(marathonName.toString())
    }

    private fun fetchFunFactFromNetwork(marathonName : String) {
        Log.d("FUN :", "fetchFunFactFromNetwork: ")
        try {
            var retrofit = ApiClient.getClient(GlobalCodes.BASE_URL_FUN_FACT).create(FunFactService::class.java)
            var body = FunFactRequestBody(marathonName)
            var funfactResponse = retrofit?.getFunFact(body)
            // enqueue returns at once, so onHandleIntent finishes before the response arrives, and
            // results come back only through this callback.
            funfactResponse?.enqueue(object : Callback<Funfactresponse> {
                override fun onFailure(call: Call<Funfactresponse>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<Funfactresponse>,
                    response: Response<Funfactresponse>
                ) {
                    try {
                        // Only a successful response whose body has non-null data leads to a save
                        // and a broadcast; other responses and failures produce nothing.
                        if (response.isSuccessful) {
                            val madata: Funfactresponse? = response.body()
                            var manager : LocalBroadcastManager? = null
                            if (madata?.data != null) {
                                // The null check guards only the manager. The save still runs with
                                // a null context, and the broadcast is then skipped because
                                // manager stays null.
                                if(context != null)
                                     manager =
                                    LocalBroadcastManager.getInstance(context!!)
                                LibrarySharedPreferenceManager.saveStringDataInPref(
                                    context,
                                    "fun-fact-shown",
                                    dateFromServer
                                )
                                val intent = Intent(FUN_FACT_BROADCAST_ACTION)
                                intent.putExtra(FUN_FACT_BROADCAST_STRING, madata.data)
                                manager?.sendBroadcast(intent)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            })
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    companion object {
        /**
         * Shared with the network callback, which needs it for preferences and the broadcast
         * manager; only getFunfact assigns it.
         */
        @JvmField
        var context : Context? = null
        private const val MARATHON_NAME = "marathon-name"
        var dateFromServer : String? = null
        const val FUN_FACT_BROADCAST_ACTION = "fun-fact-broadcast-action"
        const val FUN_FACT_BROADCAST_STRING = "fun_fact_broadcast_string"
        @JvmStatic
        fun getFunfact(contxt: Context, marathonName: String) {
            context = contxt
            Log.d("FUN :", "getFunfact: ")
            // Expected in the dd-MM-yyyy hh:mm:ss form, where hh is the 1–12 hour field, so a time
            // of 15:00 formatted this way reads 03:00.
            dateFromServer = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,"time")

            try {
                //1. get Date in this format dd-MM-yyyy hh:mm:ss
                val format = SimpleDateFormat("dd-MM-yyyy hh:mm:ss")
                //2. get Date stored in shared pref
                val value = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    context,
                    "fun-fact-shown"
                )
                val todayDate: Date
                //3. fall back to the current date when no server time is stored
                if(dateFromServer != null)
                    // A stored string that does not match the pattern throws ParseException, which
                    // skips the rest of the try block, so the service is never started.
                    todayDate = format.parse(dateFromServer)
                else
                {
                    todayDate = Date()
                    // The fallback is written back so the success callback saves the current time
                    // rather than null.
                    dateFromServer =
                        DateFormat.format("dd-MM-yyyy hh:mm:ss", todayDate).toString()
                }
                if (value == null) {
                    // the shifted date is not used afterwards
                    val cal = Calendar.getInstance()
                    cal.time = todayDate
                    cal.add(Calendar.DATE, -1)
                }
                // The marathon name reaches onHandleIntent as an extra under the private
                // MARATHON_NAME key.
                val funfactIntent = Intent(context, FunFactIntentService::class.java);funfactIntent.putExtra(MARATHON_NAME,marathonName);
                context?.startService(funfactIntent)
            }
            catch (e : ParseException)
            {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
    }
}

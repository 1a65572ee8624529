package com.brimeria.marathon2014

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

/**
 * Handle the transfer of data between a server and an
 * app, using the Android sync adapter framework.
 */
class SyncAdapter
/**
 * Set up the sync adapter
 */
    (
    context: Context
) : AbstractThreadedSyncAdapter(context, true) {
    /**
     * Called by the Android system in response to a request to run
     * the sync adapter. Makes sure the security provider is up to date.
     */
    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        // Runs on the sync adapter's background thread, so the blocking provider install does not
        // stall the UI.
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {

            // Indicates that Google Play services is out of date, disabled, etc.

            // Prompt the user to install/update/enable Google Play services.
            GoogleApiAvailability.getInstance()
                .showErrorNotification(context, e.connectionStatusCode)
            // A repairable failure is counted as an I/O error and the sync stops here, after the
            // user gets a notification to fix Play services.
            syncResult.stats.numIoExceptions++
            return
        } catch (e: GooglePlayServicesNotAvailableException) {
            // An unrecoverable Play services failure is only counted, with no notification, and
            // the method then ends the same way.
            syncResult.stats.numAuthExceptions++
        }
    }
}

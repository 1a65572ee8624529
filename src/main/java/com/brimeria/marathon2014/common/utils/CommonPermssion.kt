/*
 * Activity that shows the about layout and checks camera and storage permissions when its
 * privacy-policy row is tapped. askPermissoins requests only the missing permissions. Android then
 * calls onRequestPermissionsResult, which collects the refused ones. For a refusal that can be
 * asked again, a dialog repeats the request. Otherwise a dialog sends the user to the app's system
 * settings and closes the activity. A toast confirms when nothing is missing.
 */
package com.brimeria.marathon2014.common.utils

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity

class CommonPermssion : BaseActivity() {
    /**
     * A public var: replacing the array changes which permissions askPermissoins checks and
     * requests.
     */
    var sPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Marks this activity's own request; onRequestPermissionsResult ignores results that carry any
     * other code.
     */
    private val permissionRequestCode = 51

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the about layout; the tap target is its privacy-policy row, held under a local
        // name.
        setContentView(R.layout.fragment_about)
        var cl_mini_runner_view = findViewById<LinearLayout>(R.id.cl_privacy_policy)
        cl_mini_runner_view.setOnClickListener {
            // The toast appears only when nothing is missing; otherwise the outcome arrives later
            // in onRequestPermissionsResult.
            if (askPermissoins())
            {
                Toast.makeText(this,"Permission Granted",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true only if every entry in sPermissions is already granted. Otherwise it requests
     * just the missing ones and returns false at once, before the user answers. For example, with
     * camera granted and both storage permissions denied, the system prompt lists only the two
     * storage permissions.
     */
    fun askPermissoins(): Boolean {
        var arrRequired = ArrayList<String>()
        for (permission in sPermissions) {
            var contextCOmp = ContextCompat.checkSelfPermission(this, permission)
            if (contextCOmp != PackageManager.PERMISSION_GRANTED) {
                arrRequired.add(permission)
            }
        }


        if (!arrRequired.isEmpty()) {
            ActivityCompat.requestPermissions(this, arrRequired.toTypedArray(), permissionRequestCode)
            return false
        } else {
            return true
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        if (requestCode == permissionRequestCode) {

            // Maps each refused permission to its result code, and count counts the refusals.
            // HashMap keeps no order, so which refused permission gets its dialog first is not
            // fixed.
            var hashMap = HashMap<String, Int>()
            var count = 0
            for (grantResult in grantResults.indices) {
                if (grantResults.get(grantResult) != PackageManager.PERMISSION_GRANTED) {
                    hashMap.put(permissions.get(grantResult), grantResults.get(grantResult))
                    count++
                }

            }

            // If grantResults is empty, as when the request is interrupted, count stays 0 and the
            // else branch below runs.
            if (count != 0) {
                // A rationale dialog is shown for each such permission; the first permanently denied one stops the loop
                for ((key, value) in hashMap.entries) {
                    // True when the user refused but can still be asked again, so the request can
                    // simply be repeated.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                        AlertDialog.Builder(this)
                            .setTitle("Permision")
                            .setCancelable(false)
                            .setMessage("Please provide required permission")
                            .setPositiveButton("Proceed") { a, b ->
                                a.dismiss()
                                // Requests every still-missing permission again, so the result
                                // returns to this method and the cycle can repeat.
                                askPermissoins()
                            }.setNegativeButton("Cancel",
                                DialogInterface.OnClickListener { dialogInterface, i ->
                                    dialogInterface.dismiss()
                                })
                            .create()
                            .show()


                    } else {
                        // Reached when the app can no longer request the permission itself, so
                        // only the system settings screen can grant it.
                        AlertDialog.Builder(this)
                            .setTitle("Permission Denied")
                            .setMessage("permission densied")
                            .setCancelable(false)
                            .setPositiveButton("Go to setting") { a, b ->
                                a.dismiss()
                                // Opens this app's details page in system settings, addressed by a
                                // package URI built from packageName.
                                var intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package",
                                        packageName,
                                        null
                                    )
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                // Closes this activity after the user leaves for settings; the
                                // negative button below closes it the same way.
                                finish()

                            }

                            .setNegativeButton("no,exit", DialogInterface.OnClickListener { dialogInterface, i ->
                                dialogInterface.dismiss()
                                finish()
                            }

                            )
                            .create()
                            .show()

                        break
                    }
                }


            } else {

                // Every returned result was granted.
                Toast.makeText(this,"Permission granted",Toast.LENGTH_SHORT).show()
            }
        }
    }
}

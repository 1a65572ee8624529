/*
 * Holds the emergency number in mEmergencyNumber, seeded from the fragment argument. Save writes
 * the typed number to preferences and delete writes an empty string there. showEntry switches
 * between the entry block and the contact row. Every path that changes the number ends by calling
 * it, so the row text stays current. A number picked from contacts is only copied into the field;
 * it is stored only when save runs the same validation as typed input.
 */
package com.brimeria.marathon2014.sos.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentSosContactsBinding

/**
 * SOS contacts: the runner's emergency contact (entered by hand or picked from the phone's
 * contacts, kept under "saveContactnumber") and the race helpline (the "phoneNumber" module value).
 * Tapping either opens the dialer with the number filled in (ACTION_DIAL, so no call permission).
 * With no saved contact the entry block shows; once saved, the contact row shows with edit and
 * delete.
 */
class SosContactFragment : AbstractFragment() {

    private var _binding: FragmentSosContactsBinding? = null
    private var mEmergencyNumber: String = ""
    private lateinit var pickContact: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The starting number comes only from the argument, not from the saved preference, and
        // null becomes empty so the entry block shows.
        mEmergencyNumber = arguments?.getString(ARG_EMERGENCY_NUMBER) ?: ""
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. A cancelled pick, or a result without a URI, does nothing.
        pickContact = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { readPickedNumber(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSosContactsBinding.inflate(inflater, container, false)
        _binding = binding
        setupViews(binding)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSOSContactScreen)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun setupViews(binding: FragmentSosContactsBinding) {
        binding.rlMainSho.visibility = View.GONE

        val helpline = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("phoneNumber"))
        // A missing or blank helpline hides its row, so the helpline row never dials nothing.
        if (helpline.isNullOrBlank()) {
            binding.rlHelpline.visibility = View.GONE
        } else {
            binding.rlHelpline.visibility = View.VISIBLE
            binding.tvHelplinenumber.text = helpline
            binding.rlHelpline.setOnClickListener {
                track(AnalyticEvents.AndroidSOSHelpLine)
                dial(helpline)
            }
        }

        binding.rlEmergency.setOnClickListener {
            track(AnalyticEvents.AndroidSOSEmergency)
            // Reads the field at tap time, so the number saved or deleted last is the one dialled;
            // an empty number is ignored by dial.
            dial(mEmergencyNumber)
        }
        binding.btnContactedit.setOnClickListener {
            track(AnalyticEvents.AndroidSOSEdit)
            binding.edtNumber.setText(mEmergencyNumber)
            // Moves the caret to the end of the prefilled number, so typing continues after it.
            binding.edtNumber.setSelection(binding.edtNumber.text.length)
            showEntry(true)
        }
        binding.ivIconclose.setOnClickListener {
            track(AnalyticEvents.AndroidSOSDeleteContact)
            // Delete clears memory and the preference together, then shows the entry block with an
            // empty field.
            mEmergencyNumber = ""
            SharedPreferenceManager.saveStringDataInPref(mContext, KEY_SAVED_CONTACT, "")
            binding.edtNumber.setText("")
            showEntry(true)
        }
        binding.btnEditsave.setOnClickListener { saveNumber() }
        binding.ivContacticon.setOnClickListener {
            track(AnalyticEvents.AndroidSOSOpenContact)
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            // launch can throw when no app handles ACTION_PICK for phone contacts. The failure is
            // only logged, and the screen stays as it is.
            try {
                pickContact.launch(intent)
            } catch (e: Exception) {
                Log.d("SosContact", "no contacts app: " + e.message)
            }
        }
        binding.tvSkiphome.setOnClickListener {
            track(AnalyticEvents.AndroidSOSSkip)
            ViewUtils.hideKeyboard(mContext)
            // Skip closes the whole host activity, not only this fragment.
            mContext.finish()
        }

        // Starts on the entry block when there is no number, otherwise on the contact row.
        showEntry(mEmergencyNumber.isEmpty())
    }

    /**
     * Entry block (number field, contacts icon, save) when entering, otherwise the saved contact row.
     */
    private fun showEntry(entering: Boolean) {
        // Returns quietly when the view is gone, as with a call that arrives after onDestroyView.
        val binding = _binding ?: return
        binding.rlAddconactblock.visibility = if (entering) View.VISIBLE else View.GONE
        binding.rlEmergency.visibility = if (entering) View.GONE else View.VISIBLE
        binding.tvContactNumber.text = mEmergencyNumber
    }

    /**
     * Saves the typed number (spaces, dashes and brackets are kept as typed) when it looks like a
     * phone number; otherwise the field shows an error and nothing is stored.
     */
    private fun saveNumber() {
        val binding = _binding ?: return
        val number = binding.edtNumber.text.toString().trim()
        // Trimming first makes a field of only spaces count as empty. For example, "abc" fails the
        // phone pattern, sets the field error and toast, and leaves both mEmergencyNumber and the
        // stored value unchanged.
        if (number.isEmpty() || !Patterns.PHONE.matcher(number).matches()) {
            binding.edtNumber.error = getString(R.string.sos_invalid_number)
            Toast.makeText(mContext, R.string.sos_invalid_number, Toast.LENGTH_SHORT).show()
            return
        }
        track(AnalyticEvents.AndroidSOSSave)
        // Memory and the preference are updated before showEntry, so the row shows the new number.
        mEmergencyNumber = number
        SharedPreferenceManager.saveStringDataInPref(mContext, KEY_SAVED_CONTACT, number)
        ViewUtils.hideKeyboard(mContext)
        showEntry(false)
    }

    private fun readPickedNumber(contactUri: Uri) {
        try {
            // Queries only the NUMBER column of the picked phone row and reads the first row. An
            // empty cursor or a blank number leaves the field unchanged, and use closes the cursor
            // either way.
            mContext.contentResolver.query(
                contactUri,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val number = cursor.getString(0)
                    if (!number.isNullOrBlank()) {
                        // The view may be gone when the result arrives, and the null check then
                        // just drops the number.
                        _binding?.edtNumber?.setText(number)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("SosContact", "contact not readable: " + e.message)
        }
    }

    private fun dial(number: String) {
        // A blank number never opens the dialer. Uri.fromParts escapes the number instead of
        // parsing it, so characters such as # stay part of the number.
        if (number.isBlank()) return
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.fromParts("tel", number, null)
        startActivity(intent)
    }

    private fun track(event: AnalyticEvents) {
        // Events are sent only when online, and offline taps still perform their action.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, event)
        }
    }

    companion object {
        private const val ARG_EMERGENCY_NUMBER = "SOS_EMERGENCY_NUMBER"
        private const val KEY_SAVED_CONTACT = "saveContactnumber"
    }
}

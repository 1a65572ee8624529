/*
 * Manages up to two supporter email slots for a virtual-run user, plus a switch that shares the
 * runner's live location with those supporters. Requests go out through a presenter, and the
 * results come back through the IVRView callbacks in this class. Each slot's state is held jointly
 * by its button texts and by the editflag, addflag and deleteflag fields. A click on edit or
 * submit sends a read, add, update or delete request, and the matching success callback reads
 * those flags to redraw only the slot that was touched. A saved deadline locks every control once
 * the current time passes it, while logout, an "unauth" error or a 401 clears the saved tokens,
 * resets run preferences and empties the local run databases.
 */
package com.brimeria.marathon2014.virtualrun.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentSupportersSelectionScreenBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun.common.MovetoLogoutClickListener
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.Supporter
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.LocationSlotRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements IVRView so that presenter results land here, and acts as the click listener for the
 * four slot buttons and both menu items. The host must be a BaseActivity, because onCreate casts
 * to it. For logout navigation the host must also be a MovetoLogoutClickListener.
 */
class VRSupportersSelectionFragment : AbstractFragment(), IVRView, MenuItem.OnMenuItemClickListener,
    View.OnClickListener {

    /**
     * Taken from the host in onAttach. It is used only to switch to the login screen after the
     * server confirms a logout.
     */
    private lateinit var clickListener: MovetoLogoutClickListener
    private lateinit var _binding: VrFragmentSupportersSelectionScreenBinding
    /**
     * Returns the binding set in onCreateView, so it may only be read after inflation. Every
     * callback that touches a view relies on that.
     */
    private val binding get() = _binding
    /**
     * Assigned in onCreateOptionsMenu. The splits item serves as the logout entry:
     * showLogoutoption decides its visibility, and onMenuItemClick's non-SOS branch handles it.
     */
    private lateinit var splitsMenuItem: MenuItem
    private lateinit var sosMenuItem: MenuItem
    /**
     * Set to 1 when a slot's submit sends an add or a delete. After an add succeeds,
     * supporterAddHide reads it to find the slot to lock, then resets it to 0.
     */
    private var addflag1 = 0
    private var addflag2 = 0
    /**
     * Set to 1 when a slot's submit sends a delete. supporterDeleteHide clears the first slot
     * whose flag is set, so slot 1 is handled first if both are pending.
     */
    private var deleteflag1 = 0
    private var deleteflag2 = 0
    /**
     * Created in onViewCreated. If the menu is built earlier, showLogoutoption sees null here and
     * falls through to showing the logout item.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository? = null
    private lateinit var supporterUser1: Supporter
    private lateinit var supporterUser2: Supporter
    /**
     * Slot number sent with an add request. supporterAdd sets it from the slot flag and button
     * text, and puts it back to 1 after every request.
     */
    private var supporterId: Int = 1
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Per-slot mode. It is 2 before any read, 1 while an existing email is being edited, and 0
     * when the slot is empty so the next valid submit is an add. onClick tests 1 against 0 to
     * choose between update and add.
     */
    private var editflag1: Int = 2
    private var editflag2: Int = 2
    private var mPresenter: IVRPresenter? = null
    /**
     * Pattern with a literal Z. getUTCSDate parses it in UTC so that the literal agrees with the
     * zone, and both the current time and the saved deadline are read with it.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"

    /**
     * Called from the read, add/update/delete and logout callbacks once their request finishes,
     * whether it succeeded or failed.
     */
    private fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    /**
     * When checkdifference reports that the deadline has passed, greys and disables both edit
     * buttons, both submit buttons, both email fields and the switch. Otherwise it only enables
     * the switch and leaves the slot controls as the read callback set them.
     */
    private fun checkDisable() {
        if (checkdifference()) {
            binding.btnEdit1.isEnabled = false
            binding.btnEdit1.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnEdit1.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnEdit2.isEnabled = false
            binding.btnEdit2.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnEdit2.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit1.isEnabled = false
            binding.btnSubmit1.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit1.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit2.isEnabled = false
            binding.btnSubmit2.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit2.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit1.isEnabled = false
            binding.btnSubmit1.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit1.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit2.isEnabled = false
            binding.btnSubmit2.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit2.setTextColor(resources.getColor(R.color.colorgrey))
            binding.spectatorEmail1.isEnabled = false
            binding.spectatorEmail2.isEnabled = false
            binding.spectatorEmail1.isEnabled = false
            binding.spectatorEmail2.isEnabled = false
            binding.swLiveLocation.isEnabled = false
        } else {
            binding.swLiveLocation.isEnabled = true
        }
    }

    /**
     * Returns true only when a deadline is saved under PROFILE_SUPPORTER_EMAIL_UPDATE_TILL and the
     * current UTC time is after it. With nothing saved it returns false, so the screen stays
     * editable. Example: a deadline one minute in the past parses to a Date earlier than now,
     * after() returns true, and checkDisable locks every control.
     */
    private fun checkdifference(): Boolean {
        val endDate = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            requireContext().applicationContext, "PROFILE_SUPPORTER_EMAIL_UPDATE_TILL"
        )
        if (endDate != null) return getDateDifference(
            Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
            yyyyMMddTHHmmssSSSZ,
            ddMMMMyyyyHHmm,
            endDate
        )
        return false
    }

    /**
     * Parses both joinDate and endDate with fromFormat in UTC and reports whether joinDate is
     * strictly later. An unparseable joinDate yields null and so false. An unparseable endDate
     * passes null to after(); the resulting exception is caught, which also gives false. Equal
     * instants give false.
     */
    private fun getDateDifference(
        joinDate: String,
        fromFormat: String,
        toFormat: String,
        endDate: String
    ): Boolean {
        val startDateTime =
            getDDMMYYDateFormatDifference(joinDate, fromFormat)
        val endDateTime = getDDMMYYDateFormatDifference(endDate, fromFormat)
        try {
            return startDateTime?.after(endDateTime) ?: false
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Delegates straight to getUTCSDate, adding no handling of its own.
     */
    private fun getDDMMYYDateFormatDifference(joinDate: String, fromFormat: String): Date? {
        return getUTCSDate(joinDate, fromFormat)
    }

    /**
     * Builds a fresh formatter on each call, using the default locale, and forces UTC so that the
     * same text maps to the same instant whatever the device zone. A ParseException is logged and
     * turned into null, which the callers treat as "not later".
     */
    private fun getUTCSDate(joinDate: String, fromFormat: String): Date? {
        val simpleDateFormat = SimpleDateFormat(fromFormat)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            simpleDateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
            null
        }
    }

    /**
     * Wires the MVP pieces: the presenter receives this fragment as its view, and the model
     * receives the presenter, so results travel model to presenter to the callbacks here. It must
     * run before any request; onCreate calls it ahead of onViewCreated, where the first reads are
     * sent.
     */
    private fun setupMVP() {
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenter = presenter
    }

    /**
     * If the host does not implement MovetoLogoutClickListener, the cast throws; the exception is
     * caught and logged, and the toolbar step after it is skipped as well. A host that is a
     * ToolbarMenuVisibilityListener is kept and has its toolbar gif turned off.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as MovetoLogoutClickListener
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener!!.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan instead of resize, so the keyboard slides the window over the email fields rather
        // than shrinking the layout. mContext comes from the base fragment.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The host is cast to BaseActivity, and that cast throws for any other host. The
        // share-live-location title is applied only when an action bar exists.
        val supportActionBar = (activity as BaseActivity).supportActionBar
        if (supportActionBar != null) {
            ViewUtils.customizeActionBar(
                requireContext(),
                resources.getString(R.string.share_live_location),
                supportActionBar
            )
        }
        setupMVP()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container supplies only layout parameters. Listeners are
        // attached at once, so the buttons respond from the first frame.
        _binding = VrFragmentSupportersSelectionScreenBinding.inflate(inflater, container, false)
        setOnClickListners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before showLogoutoption can consult the run history. It uses the fragment's
        // context, while deleteAllData uses the application context.
        repositoryHistory =
            VirtualUserRunHistoryRepository(requireContext())
        // Loads both slots and then the current sharing state. Each call shows the progress
        // overlay when online and is skipped with a toast when offline.
        supporterRead()
        getSupporterLiveTracking()
        val customFont = Typeface.createFromAsset(
            requireContext().assets,
            requireContext().resources.getString(R.string.font_regular)
        )
        binding.info3.typeface = customFont
        val boldTypeface = Typeface.createFromAsset(
            requireContext().assets,
            requireContext().resources.getString(R.string.font_bold)
        )
        // This assignment replaces the regular typeface set just above, so info3 ends up bold.
        binding.info3.typeface = boldTypeface
        // Runs right after the requests are sent. It depends only on the saved deadline, not on
        // their answers.
        checkDisable()
    }

    /**
     * The screen view is reported only while online, and any analytics exception is ignored.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(requireContext())) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidSupporterSelectionScreen)
            } catch (e: Exception) {
            }
        }
    }

    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    /**
     * A failed read of the sharing state leaves the switch as laid out and the saved preference
     * untouched.
     */
    override fun onSupporterLiveTrackingFailure(error: String?) {
    }

    /**
     * Routes the four slot buttons. An edit button works as a toggle: when it shows the cancel
     * text, it re-reads from the server, and the read callback restores the saved email; otherwise
     * it opens the field for editing. A submit button validates the typed email, then uses its own
     * text and the slot's editflag to choose update, add or delete.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_edit1 -> if (binding.btnEdit1.text == requireContext().getString(R.string.supporters_selection_cancel)) {
                supporterRead()
            } else {
                // Opens slot 1 for an email and switches its buttons to cancel and submit. Setting
                // editflag1 to 1 makes the next submit an update of slot 1 rather than an add.
                binding.spectatorEmail1.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.spectatorEmail1.isEnabled = true
                binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit1.text =
                    requireContext().getString(R.string.supporters_selection_cancel)
                binding.btnSubmit1.text =
                    requireContext().getString(R.string.supporters_selection_submit)
                editflag1 = 1
            }
            R.id.btn_edit2 -> if (binding.btnEdit2.text == requireContext().getString(R.string.supporters_selection_cancel)) {
                supporterRead()
            } else {
                binding.spectatorEmail2.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.spectatorEmail2.isEnabled = true
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit2.text =
                    requireContext().getString(R.string.supporters_selection_cancel)
                binding.btnSubmit2.text =
                    requireContext().getString(R.string.supporters_selection_submit)
                editflag2 = 1
            }
            // Every branch, delete included, needs the field to hold a valid email; otherwise only
            // the error toast is shown.
            R.id.btn_submit_1 ->
                if (isValidEmail(binding.spectatorEmail1.text.toString())) {
                    // Submit text with editflag1 at 1 sends an update; submit text with 0 sends an
                    // add; delete text sends a delete. The returns stop a later branch from also
                    // firing in the same click.
                    if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag1 == 1) {
                        supporterEdit(binding.spectatorEmail1.text.toString(), 1)
                        return
                    }
                    if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag1 == 0) {
                        supporterAdd(binding.spectatorEmail1.text.toString(), 1)
                        addflag1 = 1
                        return
                    }
                    if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.vr_delete)) {
                        supporterDelete(1)
                        // Marks slot 1 for a delete, so supporterDeleteHide reopens this slot when
                        // the delete succeeds.
                        addflag1 = 1
                        deleteflag1 = 1
                    }
                } else Toast.makeText(
                    context,
                    requireContext().getString(R.string.supporterEmail_error_message),
                    Toast.LENGTH_LONG
                ).show()
            // Mirrors the slot-1 branch using slot-2 views, slot id 2 and the slot-2 flags.
            R.id.btn_submit_2 ->
                if (isValidEmail(binding.spectatorEmail2.text.toString())) {
                    if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag2 == 1) {
                        supporterEdit(binding.spectatorEmail2.text.toString(), 2)
                        return
                    }
                    if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag2 == 0) {
                        supporterAdd(binding.spectatorEmail2.text.toString(), 2)
                        addflag2 = 1
                        return
                    }
                    if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.vr_delete)) {
                        supporterDelete(2)
                        addflag2 = 1
                        deleteflag2 = 1
                    }
                } else Toast.makeText(
                    context,
                    requireContext().getString(R.string.supporterEmail_error_message),
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    /**
     * The SOS item is always visible, and the splits item, used as logout, follows
     * showLogoutoption. Both send their clicks to onMenuItemClick. The toolbar gif is turned off
     * again after the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        splitsMenuItem.isVisible = showLogoutoption()
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * Returns false only when the history repository has first-and-last records, also has finish
     * data, and the saved RUNNER_STATUS is anything other than "F". Every other case returns true,
     * including a null repository. Example: history and finish data present with status "F" shows
     * the item; with any other status it is hidden.
     */
    private fun showLogoutoption(): Boolean {
        val fromDBFirstAndLast =
            repositoryHistory?.fetchFirstAndLast()
        if (!fromDBFirstAndLast.isNullOrEmpty()) {
            val lastRecord =
                repositoryHistory?.fetchFinishData()
            if (!lastRecord.isNullOrEmpty()) {
                val runnerStatus: String? =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        requireContext().applicationContext,
                        "RUNNER_STATUS"
                    )
                if (runnerStatus != "F") return false
            }
        }
        val runnerStatus: String? =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext().applicationContext,
                "RUNNER_STATUS"
            )
        if (runnerStatus == "F") return true
        return true
    }

    /**
     * Puts the switch back after a failed toggle. A checked switch is unchecked; an unchecked one
     * is checked again only if some slot holds a valid email. The failure is then checked for a
     * lost login.
     */
    override fun onSupporterLiveTrackingSharingResponseFailure(errorMessage: String?, code: Int) {
        if (binding.swLiveLocation.isChecked) {
            binding.swLiveLocation.isChecked = false
        } else {
            if (isValidEmail(binding.spectatorEmail1.text) || isValidEmail(binding.spectatorEmail2.text)) {
                binding.swLiveLocation.isChecked = true
            }
        }
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * Saves the state the switch already shows, which the user's click set, under
     * live_location_sharing_status.
     */
    override fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponce?) {
        SharedPreferenceManager.saveBooleanDataInPref(
            requireContext(),
            "live_location_sharing_status",
            binding.swLiveLocation.isChecked
        )
    }

    /**
     * Applies the server's sharing state to the switch and saves it, but only when the response
     * status is true. Otherwise both the switch and the saved value stay as they were.
     */
    override fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatus) {
        if (obj.status) {

            binding.swLiveLocation.isChecked = obj.runnerLiveSharingStatus
            SharedPreferenceManager.saveBooleanDataInPref(
                requireContext(),
                "live_location_sharing_status",
                obj.runnerLiveSharingStatus
            )
        }
    }

    override fun onSupporterReadResponseFailure(errorMessage: String?, code: Int) {
        hideProgress()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * The response must carry at least two supporters: index 0 fills slot 1 and index 1 fills slot
     * 2. A null response keeps the supporters from an earlier read. Any exception inside the try
     * is swallowed, and in that case the progress overlay stays visible.
     */
    override fun onSupporterReadResponseSuccess(responce: SupporterEmailRead?) {
        if (responce != null) {
            supporterUser1 = responce.supporter[0]
            supporterUser2 = responce.supporter[1]
        }
        try {
            // A pending cancel is undone first, with slot 1 checked before slot 2.
            // supporterCanceled uses the same order, so only one slot leaves cancel mode per read.
            if (binding.btnEdit1.text == requireContext().getString(R.string.supporters_selection_cancel)) {
                binding.spectatorEmail1.setText(supporterUser1.email.toString())
                binding.spectatorEmail1.setBackgroundResource(R.color.white)
                supporterCanceled()
            } else {
                if (binding.btnEdit2.text == requireContext().getString(R.string.supporters_selection_cancel)) {
                    binding.spectatorEmail2.setText(supporterUser2.email.toString())
                    supporterCanceled()
                }
            }
            // Compares the text form of the email with "null", which is what a null email prints
            // as, so a missing email counts as an empty slot. A filled slot is locked, shows edit,
            // and its submit becomes delete.
            if (supporterUser1.email.toString() != "null") {
                binding.spectatorEmail1.setText(supporterUser1.email.toString())
                binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                binding.spectatorEmail1.isEnabled = false
                binding.spectatorEmail1.setTextColor(Color.BLACK)
                binding.btnEdit1.visibility = View.VISIBLE
                binding.btnEdit1.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit1.text = requireContext().getString(R.string.vr_delete)
            } else {
                // Empty slot: the field is opened and cleared, edit is hidden, and editflag1 is
                // set to 0 so that the next valid submit is an add.
                binding.spectatorEmail1.setText("")
                binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                binding.spectatorEmail1.isEnabled = true
                binding.btnEdit1.visibility = View.GONE
                binding.btnEdit1.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit1.text = requireContext().getString(R.string.vr_submit)
                editflag1 = 0
            }
            // Same handling for slot 2, using the second supporter and editflag2.
            if (supporterUser2.email.toString() != "null") {
                binding.spectatorEmail2.setText(supporterUser2.email.toString())
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.spectatorEmail2.isEnabled = false
                binding.spectatorEmail2.setTextColor(Color.BLACK)
                binding.btnEdit2.visibility = View.VISIBLE
                binding.btnEdit2.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit2.text = requireContext().getString(R.string.vr_delete)
            } else {
                binding.spectatorEmail2.setText("")
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.spectatorEmail2.isEnabled = true
                binding.btnEdit2.visibility = View.GONE
                binding.btnEdit2.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit2.text = requireContext().getString(R.string.vr_submit)
                editflag2 = 0
            }
            hideProgress()
        } catch (e: Exception) {
        }
    }

    /**
     * The flag echoes the request type passed to supporterAddUpdateDelete: 0 for add, 1 for
     * update, 2 for delete. Any other value only hides the progress overlay.
     */
    override fun onSupporterAddUpdateDeleteResponseSuccess(
        responce: VRStatusResponce?,
        flag: Int
    ) {
        hideProgress()
        when (flag) {
            0 -> {
                Toast.makeText(requireContext(), "Email id added successfully.", Toast.LENGTH_SHORT).show()
                supporterAddHide()
            }
            1 -> {
                Toast.makeText(requireContext(), "Email id updated successfully.", Toast.LENGTH_SHORT)
                    .show()
                supporterEditHide()
            }
            2 -> {
                Toast.makeText(requireContext(), "Email id deleted successfully.", Toast.LENGTH_SHORT)
                    .show()
                supporterDeleteHide()
                // supporterDeleteHide clears the field first, so this check sees the slot as
                // empty. In the other order, removing the last supporter would leave sharing
                // switched on.
                checkIfSupportersArePresent()
            }
        }
    }

    /**
     * A failed add, update or delete only hides the progress overlay and checks for a lost login;
     * the slot controls stay as they are.
     */
    override fun onSupporterAddUpdateDeleteResponseFailure(errorMessage: String?, code: Int) {
        hideProgress()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * Once the server confirms logout, clears both tokens and the login flag, resets run data,
     * then leaves the screen through the host listener.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "token",
            null
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "refreshToken",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login", false)
        deleteAllData()
        moveToLoginFragment()
    }

    /**
     * Resets the timing and run-state preferences to 0 or false, including the key named after
     * FinishStatus.P. It then empties the current-location, user run history, splits, run history
     * and location-slot stores. The local repositoryHistory below shadows the field and is a
     * different repository type.
     */
    private fun deleteAllData() {
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startElapsedTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "timeBuff", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "ISPAUSED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "active time", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "RUNSTARTED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTimeMillis", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), FinishStatus.P.toString(),false)
        val repository =
            VirtualUserRunHistoryRepository(requireContext().applicationContext)
        val repositoryHistory =
            VirtualRunHistoryRepository(requireContext().applicationContext)
        val repositoryLocations =
            LocationSlotRepository(requireContext().applicationContext)
        val curntLocRsRepo =
            CurrentLocationRepositiry(requireContext().applicationContext)
        curntLocRsRepo.deleteAllData()
        repository.deleteAllData()
        repository.deleteAllSplits()
        repositoryHistory.deleteAllData()
        repositoryLocations.deleteAllData()
    }

    private fun moveToLoginFragment() {
        // Hands navigation to the host taken in onAttach.
        clickListener.moveToLoginFragment_vr()
    }

    /**
     * Shows the server's message, then checks the failure for a lost login in the same way as the
     * other failure callbacks.
     */
    override fun onGpslogoutResponceFailure(errorMessage: String?, code: Int) {
        hideProgress()
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * The SOS item always opens the SOS screen. Any other item is treated as logout, which is
     * offered only when RUNNER_STATUS is "NS" or "F". Any other status, null included, gets a
     * refusal toast. Returning true consumes the click.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val runStatus: String? =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext().applicationContext,
                "RUNNER_STATUS"
            )
        if (item.itemId == R.id.menu_sos) {
            startActivity(Intent(requireContext(), SOSMainActivity::class.java))
        } else {
            if (runStatus == "NS" || runStatus == "F") {
                val msgText = getString(R.string.are_you_sure_you_want_to_logout)
                val btnText = getString(R.string.logout)
                showAlertDialog(msgText, btnText, "logout")
            } else {
                Toast.makeText(
                    requireContext(),
                    "Run has already started, cannot logout.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        return true
    }

    private fun setOnClickListners() {
        binding.btnEdit1.setOnClickListener(this)
        binding.btnEdit2.setOnClickListener(this)
        binding.btnSubmit1.setOnClickListener(this)
        binding.btnSubmit2.setOnClickListener(this)
        binding.btnSubmit1.setOnClickListener(this)
        binding.btnSubmit2.setOnClickListener(this)
        // CompoundButton toggles before this listener runs, so isChecked already holds the new
        // state. With no valid email in either slot, the switch is forced off and no request is
        // sent; otherwise the new state goes to the server.
        binding.swLiveLocation.setOnClickListener {
            if (!isValidEmail(binding.spectatorEmail1.text) && !isValidEmail(binding.spectatorEmail2.text)) {
                binding.swLiveLocation.isChecked = false
                Toast.makeText(
                    requireContext(),
                    "Please enter atleast one email ID to turn on live location.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                binding.swLiveLocation.isClickable = true
                performToggleOperation()
            }
        }
    }

    /**
     * Records an on or off analytics event while online, then sends the current checked state
     * together with the saved token. The result arrives in
     * onSupporterLiveTrackingSharingResponseSuccess or
     * onSupporterLiveTrackingSharingResponseFailure.
     */
    private fun performToggleOperation() {
        if (binding.swLiveLocation.isChecked) {
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidLiveLocationToggleOn
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        } else {
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidLiveLocationToggleOff
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        mPresenter?.supporterLiveTrackingSharing(
            binding.swLiveLocation.isChecked,
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                MyApp.context,
                "token"
            )
        )
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return target != null && target.isNotEmpty() && Patterns.EMAIL_ADDRESS
            .matcher(target).matches()
    }

    /**
     * After a successful add, locks the first slot whose submit still shows the submit text, whose
     * addflag is 1 and whose field has text. Slot 1 returns early, so only one slot changes per
     * response. editflag2 is reset to 0 on every path.
     */
    private fun supporterAddHide() {
        if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && addflag1 == 1) {
            if (binding.spectatorEmail1.text != null && binding.spectatorEmail1.text!!.isNotEmpty()) {
                binding.spectatorEmail1.isEnabled = false
                binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit1.visibility = View.VISIBLE
                binding.btnSubmit1.text = requireContext().getString(R.string.vr_delete)
                addflag1 = 0
                editflag2 = 0
                return
            }
        }
        if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && addflag2 == 1) {
            if (binding.spectatorEmail2.text != null && binding.spectatorEmail2.text!!.isNotEmpty()) {
                binding.spectatorEmail2.isEnabled = false
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit2.visibility = View.VISIBLE
                binding.btnSubmit2.text = requireContext().getString(R.string.vr_delete)
                addflag2 = 0
            }
        }
        editflag2 = 0
    }

    /**
     * After an update succeeds, returns the edited slot to read-only with its edit and delete
     * texts. Slot 1 is checked first, and only a slot whose editflag is 1 is touched.
     */
    private fun supporterEditHide() {
        if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag1 == 1) {
            binding.spectatorEmail1.isEnabled = false
            binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit1.text = requireContext().getString(R.string.vr_edit)
            binding.btnSubmit1.text = requireContext().getString(R.string.vr_delete)
            editflag1 = 0
        } else {
            if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && editflag2 == 1) {
                binding.spectatorEmail2.isEnabled = false
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit2.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit2.text = requireContext().getString(R.string.vr_delete)
                editflag2 = 0
            }
        }
    }

    /**
     * After a delete succeeds, reopens the pending slot: its field is cleared and enabled, edit is
     * hidden, submit shows the submit text, and editflag is set to 0 so the next submit adds.
     */
    private fun supporterDeleteHide() {
        if (deleteflag1 == 1) {
            deleteflag1 = 0
            binding.btnSubmit1.text =
                requireContext().getString(R.string.supporters_selection_submit)
            editflag1 = 0
            binding.btnEdit1.visibility = View.GONE
            binding.spectatorEmail1.isEnabled = true
            binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
            binding.spectatorEmail1.setText("")
        } else {
            if (deleteflag2 == 1) {
                deleteflag2 = 0
                binding.btnSubmit2.text =
                    requireContext().getString(R.string.supporters_selection_submit)
                editflag2 = 0
                binding.btnEdit2.visibility = View.GONE
                binding.spectatorEmail2.isEnabled = true
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.spectatorEmail2.setText("")
            }
        }
    }

    /**
     * Used by the read callback to leave cancel mode. For the first slot showing cancel, it locks
     * the field and restores the edit and delete texts.
     */
    private fun supporterCanceled() {
        if (binding.btnEdit1.text.toString() == requireContext().getString(R.string.supporters_selection_cancel)) {
            binding.spectatorEmail1.isEnabled = false
            binding.btnEdit1.text = requireContext().getString(R.string.vr_edit)
            binding.btnSubmit1.text = requireContext().getString(R.string.vr_delete)
        } else {
            if (binding.btnEdit2.text.toString() == requireContext().getString(R.string.supporters_selection_cancel)) {
                binding.spectatorEmail2.isEnabled = false
                binding.btnEdit2.text = requireContext().getString(R.string.vr_edit)
                binding.btnSubmit2.text = requireContext().getString(R.string.vr_delete)
            }
        }
    }

    /**
     * Requests both supporters. The progress overlay stays visible until a read callback hides it.
     * When offline, only the no-connectivity toast is shown.
     */
    private fun supporterRead() {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgress()
            mPresenter?.supporterRead(
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    MyApp.context,
                    "token"
                )
            )
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRSupporterReadLiveLocationData
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Asks the server for the current sharing state. The answer arrives in
     * onSupporterLiveTrackingSuccess or onSupporterLiveTrackingFailure.
     */
    private fun getSupporterLiveTracking() {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgress()
            mPresenter?.getSupporterLiveTracking(
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    MyApp.context,
                    "token"
                )
            )
            NetworkUtils.isOnline(requireContext())
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends an add request with type 0. supporterId follows the slot flag only while that slot's
     * submit shows the submit text. Example: flag 2 with slot 2 showing submit sends id 2, after
     * which the id is set back to 1.
     */
    private fun supporterAdd(email: String, flag: Int) {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgress()
            if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && flag == 1) supporterId =
                1 else if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit) && flag == 2) supporterId =
                2
            val supporterEmailRequest =
                SupporterEmailRequest(email, supporterId)
            mPresenter?.supporterAddUpdateDelete(
                supporterEmailRequest,
                0,
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    MyApp.context,
                    "token"
                )
            )
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRShareLiveLocationSupporterAdded
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            supporterId = 1
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends an update request with type 1, carrying the slot number as id and the new email.
     */
    private fun supporterEdit(email: String, id: Int) {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgress()
            val supporterEmailRequest =
                SupporterEmailRequest(email, id)
            mPresenter?.supporterAddUpdateDelete(
                supporterEmailRequest,
                1,
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    MyApp.context,
                    "token"
                )
            )
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRShareLiveLocationSupporterEdit
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends a delete request with type 2. The request carries a null email, so only the slot id
     * identifies the supporter.
     */
    private fun supporterDelete(id: Int) {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgress()
            val supporterEmailRequest = SupporterEmailRequest(null, id)
            showProgress()
            mPresenter?.supporterAddUpdateDelete(
                supporterEmailRequest,
                2,
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    MyApp.context,
                    "token"
                )
            )
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRShareLiveLocationSupportDelete
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds a confirmation dialog that cannot be dismissed by back or by touching outside. Its
     * width is 6/7 of the display: for a 1080 px display, 6480/7 rounds down to 925 px. The
     * positive button acts only when status is "logout" and the device is online, in which case it
     * sends the logout request. Negative and close just dismiss the dialog.
     */
    private fun showAlertDialog(message: String, positivebtn: String, status: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val view: View =
            View.inflate(requireContext(), R.layout.vr_start_confirmation_popup, null)
        val tv_race: TextView = view.findViewById(R.id.tv_race)
        val tv_positive: Button = view.findViewById(R.id.tv_positive)
        val tv_negative: Button = view.findViewById(R.id.tv_negative)
        val iv_close: ImageView = view.findViewById(R.id.iv_close)
        val font = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val fontb = ResourcesCompat.getFont(requireContext(), R.font.roboto_black)
        tv_positive.typeface = fontb
        tv_negative.typeface = fontb
        tv_race.typeface = font
        tv_race.text = message
        tv_positive.text = positivebtn
        tv_positive.setOnClickListener {
            dialog.dismiss()
            if (status == "logout") {
                if (NetworkUtils.isOnline(requireContext())) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVirtualRunLogoutButton
                        )
                        showProgress()
                        mPresenter?.logOut(
                            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                                MyApp.context,
                                "token"
                            )
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }
        }
        tv_negative.setOnClickListener { dialog.dismiss() }
        iv_close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun checkForUnauthoriseToken(errorMessage: String?, code: Int) {
        // Error text that contains "unauth" in any case, such as "Unauthorized", or a code of 401,
        // counts as a lost login. Tokens, the login flag and run data are cleared, and the host,
        // cast to MainActivityWithDrawer, shows the virtual-run screen. Any other failure passes
        // without effect.
        if (errorMessage?.lowercase(Locale.getDefault())?.contains("unauth") == true || code == 401) {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                requireContext(),
                "token",
                null
            )
            LibrarySharedPreferenceManager.saveStringDataInPref(
                requireContext(),
                "refreshToken",
                null
            )
            SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login", false)
            deleteAllData()
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    /**
     * Called after a delete. When neither field holds a valid email and the device is online, it
     * turns the switch off and sends that state to the server. Offline, nothing changes.
     */
    private fun checkIfSupportersArePresent() {
        if (!isValidEmail(binding.spectatorEmail1.text) && !isValidEmail(binding.spectatorEmail2.text)) {
            if (NetworkUtils.isOnline(requireContext())) {
                binding.swLiveLocation.isChecked = false
                mPresenter?.supporterLiveTrackingSharing(
                    binding.swLiveLocation.isChecked,
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        MyApp.context,
                        "token"
                    )
                )
            }
        }
    }
}

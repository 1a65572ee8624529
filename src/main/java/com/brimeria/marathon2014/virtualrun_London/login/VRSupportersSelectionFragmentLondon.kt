/*
 * Runs the screen where a runner registers up to three supporter email addresses and switches
 * live-location sharing on or off. Each slot is one text field plus Edit and Submit buttons. The
 * current button captions and the addflag, editflag and deleteflag fields together decide whether
 * a Submit press adds, updates or deletes that slot. Requests go through the presenter built in
 * setupMVP, and results come back through the IVRViewLondon callbacks, which repaint or reset the
 * slots. The fragment also runs the SOS and logout menu, the logout and first-add confirmation
 * dialogs, and the wipe of stored session and run data on logout or on an unauthorised reply.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import android.view.MenuItem.OnMenuItemClickListener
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
import com.brimeria.marathon2014.databinding.VrFragmentSupportersSelectionScreenLondonBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationRepositiry_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.LocationSlotRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The host activity must implement MovetoLogoutClickListenerLondon and be a BaseActivity. It may
 * also implement ToolbarMenuVisibilityListener. Server replies reach this class only through the
 * IVRViewLondon methods, which the presenter calls.
 */
class VRSupportersSelectionFragmentLondon : AbstractFragment(), IVRViewLondon, OnMenuItemClickListener, View.OnClickListener {
    /**
     * Set in onAttach only when the host implements ToolbarMenuVisibilityListener, and null
     * otherwise, so every use goes through a null check.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private lateinit var binding: VrFragmentSupportersSelectionScreenLondonBinding
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Assigned in onAttach by casting the host. If that cast fails the exception is only logged,
     * and this stays uninitialised until moveToLoginFragment touches it.
     */
    private lateinit var clickListener:MovetoLogoutClickListenerLondon
    private lateinit var splitsMenuItem: MenuItem
    private lateinit var sosMenuItem: MenuItem
    /**
     * Created in onViewCreated. showLogoutoption reads it to decide whether the logout item is
     * visible.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    /**
     * Slot number sent with an add request. supporterAdd sets it from the pressed slot, and
     * supporterAddApiCall puts it back to 1 once the request object is built, so a slot that
     * matches no branch is sent as 1.
     */
    private var supporterId = 1
    /**
     * Set to 1 when Submit in slot 1 sends an add or a delete. supporterAddHide needs it to find
     * which slot to lock after an add succeeds, then clears it.
     */
    private var addflag1 = 0
    private var addflag2 = 0
    private var addflag3 = 0
    /**
     * Set to 1 when slot 1 sends a delete. supporterDeleteHide resets the first slot whose delete
     * flag is 1 and clears that flag.
     */
    private var deleteflag1 = 0
    private var deleteflag2 = 0
    private var deleteflag3 = 0
    /**
     * 1 means slot 1 is in edit mode, so Submit sends an update. 0 means the slot is empty, so
     * Submit sends an add. The starting value 2 matches neither Submit branch until a read
     * response or an Edit press sets it.
     */
    private var editflag1 = 2
    private var editflag2 = 2
    private var editflag3 = 2
    /**
     * Filled from indexes 0, 1 and 2 of the read response. They keep the last response, so a later
     * null response repaints the slots from these values.
     */
    private lateinit var supporterLondonUser1: SupporterLondon
    private lateinit var supporterLondonUser2:SupporterLondon
    private lateinit var supporterLondonUser3:SupporterLondon
    /**
     * Pattern used to parse both the current time and the stored cutoff. The 'Z' is quoted, so it
     * is matched as a literal character and not read as a zone.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"

    /**
     * Runs before onCreate, so the listener fields exist before any menu or network callback can
     * use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Throws ClassCastException if the host lacks the interface. The catch below logs it
            // and leaves the toolbar listener unset too.
            clickListener = context as MovetoLogoutClickListenerLondon
            if (context is ToolbarMenuVisibilityListener) {
                val toolbarMenuHandler = context
                mMenuVisibilityListener = toolbarMenuHandler
                // onCreateOptionsMenu repeats this call after the menu is built.
                toolbarMenuHandler.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: "+ e.message);
        }
    }

    /**
     * Window flags and the action bar title are set here, and setupMVP must also run here, before
     * onViewCreated starts its requests. Presenter calls use ?. and would silently do nothing
     * while mPresenter is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while this screen is shown.
        mContext?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        // This cast throws if the host is not a BaseActivity. The title is applied only when an
        // action bar exists.
        val actionBar = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.share_live_location), actionBar)
        }
        setupMVP()

    }

    /**
     * The binding must exist before setOnClickListners runs, because that method attaches
     * listeners to the views inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VrFragmentSupportersSelectionScreenLondonBinding.inflate(inflater, container, false)
        setOnClickListners()
        return binding.root
    }

    /**
     * Starts two independent requests, the supporter list and the sharing state. Each one shows
     * the progress bar, and their replies may arrive in either order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before showLogoutoption reads it from the menu callback.
        repositoryHistory = VirtualUserRunHistoryRepository_London(mContext)
        supporterRead()
        getSupporterLiveTracking()
        val typeface: Typeface? = ResourcesCompat.getFont(
                mContext,
                R.font.montserrat_regular
        )
        binding.info3.typeface = (typeface)

        // Text fields start without suggestions. onClick switches a field to the email-address
        // input type only when the user presses Edit on it.
        binding.spectatorEmail1.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.spectatorEmail2.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.spectatorEmail3.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Runs right away, before the read reply arrives, so it only reflects the cutoff stored in
        // preferences at this moment.
        this.checkDisable()
    }

    /**
     * Screen analytics are sent only when online, and any exception they throw is ignored so the
     * screen still resumes.
     */
    override fun onResume() {
        super.onResume()
        // analytics start
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(
                        activity,
                        AnalyticScreens.AndroidSupporterSelectionScreen
                )
            } catch (e: java.lang.Exception) {
            }
        }
        // analytics end

    }

    /**
     * Part of IVRViewLondon, so the presenter can also call it. Each request helper here calls it
     * before contacting the presenter.
     */
    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    /**
     * When the stored cutoff has passed, every Edit and Submit button is greyed out and disabled,
     * and all three fields and the sharing switch are disabled as well. Otherwise only the switch
     * is re-enabled, and the buttons keep whatever state the read callbacks gave them.
     */
    private fun checkDisable() {
        if (checkdifference()) {
            binding.btnEdit1.isEnabled = false
            binding.btnEdit1.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnEdit1.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnEdit2.isEnabled = false
            binding.btnEdit2.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnEdit2.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnEdit3.isEnabled = false
            binding.btnEdit3.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnEdit3.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit1.isEnabled = false
            binding.btnSubmit1.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit1.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit2.isEnabled = false
            binding.btnSubmit2.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit2.setTextColor(resources.getColor(R.color.colorgrey))
            binding.btnSubmit3.isEnabled = false
            binding.btnSubmit3.setBackgroundResource(R.drawable.button_background_disable_virtualrun)
            binding.btnSubmit3.setTextColor(resources.getColor(R.color.colorgrey))
            binding.spectatorEmail1.isEnabled = false
            binding.spectatorEmail2.isEnabled = false
            binding.spectatorEmail3.isEnabled = false
            binding.swLiveLocation.isEnabled = false
        } else {
            binding.swLiveLocation.isEnabled = true
        }
    }

    /**
     * Returns false, meaning editing is still allowed, when no cutoff string is stored. Otherwise
     * it compares the current UTC time with the stored cutoff.
     */
    private fun checkdifference(): Boolean {
        val liveTillDateStr:String? = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_SUPPORTER_EMAIL_UPDATE_TILL")

        return if(liveTillDateStr!=null){
            // The current time is formatted in the same ISO-style pattern as the stored value, so
            // both strings are parsed with one format.
            val currentDate:String = Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis())
            getDateDifference(currentDate,yyyyMMddTHHmmssSSSZ,ddMMMMyyyyHHmm,liveTillDateStr)
        }else{
            return false
        }
    }
    /**
     * Both strings are parsed with fromFormat in UTC, and the result is true only when the first
     * instant is strictly after the second. An unparseable current time gives false. An
     * unparseable cutoff makes Date.after receive null, which throws NullPointerException; the
     * catch turns that into false, so a bad cutoff never locks the screen.
     */
    private fun getDateDifference(joinDate:String,fromFormat: String,toFormat: String,endDate:String):Boolean{
        val joinDate = getDDMMYYDateFormatDifference(joinDate,fromFormat)
        val endDate = getDDMMYYDateFormatDifference(endDate,fromFormat)
        if (joinDate != null) {
            try {
               return if(joinDate!!.after(endDate)){
                    true
                }else{
                    false
                }
            }catch (e:Exception){
                return false
            }
        }
        return false
    }

    private fun getDDMMYYDateFormatDifference(joinDate: String, format: String): Date? {
        return getUTCSDate(joinDate,format);
    }


    /**
     * The parser's zone is forced to UTC, because the quoted 'Z' in the pattern carries no zone
     * information. A ParseException is logged and turned into null, so callers must handle a null
     * Date.
     */
    private fun getUTCSDate(date: String, format: String): Date? {
        val format = SimpleDateFormat(format)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(date)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: "+ e.message);
            null
        }
    }

    /**
     * Wires the objects in a circle: the presenter holds this view, the model holds the presenter,
     * and the presenter is then given the model. Replies travel model to presenter to the
     * IVRViewLondon callbacks below.
     */
    private fun setupMVP() {
        val vrPresenter = VRPresenterLondon(this)
        val vrModel = VRModelLondon(vrPresenter)
        vrPresenter.setModel(vrModel)
        mPresenter = vrPresenter
    }

    /**
     * The first when handles the Edit buttons and the second handles the Submit buttons, and a
     * view id matches at most one of them. An Edit button captioned Cancel re-reads the list from
     * the server, and onSupporterReadResponseSuccess then restores that slot. Any other caption
     * puts the slot into edit mode.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_edit1 -> if (binding.btnEdit1.getText() ==requireContext().getString(R.string.supporters_selection_cancel)) {
                supporterRead()
            } else {
                binding.spectatorEmail1.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.spectatorEmail1.isEnabled = true
                binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit1.setText(requireContext().getString(R.string.supporters_selection_cancel))
                binding.btnSubmit1.setText(requireContext().getString(R.string.supporters_selection_submit))
                // Marks slot 1 as being edited, so the next Submit press sends an update and not
                // an add.
                editflag1 = 1
            }
            R.id.btn_edit2 -> if (binding.btnEdit2.getText() == requireContext().getString(R.string.supporters_selection_cancel)) {
                supporterRead()
            } else {
                binding.spectatorEmail2.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.spectatorEmail2.isEnabled=true
                binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit2.setText(requireContext().getString(R.string.supporters_selection_cancel))
                binding.btnSubmit2.setText(requireContext().getString(R.string.supporters_selection_submit))
                editflag2 = 1
            }
            R.id.btn_edit3 -> if (binding.btnEdit3.getText() ==  requireContext().getString(R.string.supporters_selection_cancel)) {
                supporterRead()
            } else {
                binding.spectatorEmail3.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                binding.spectatorEmail3.setEnabled(true)
                binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
                binding.btnEdit3.setText( requireContext().getString(R.string.supporters_selection_cancel))
                binding.btnSubmit3.setText(requireContext().getString(R.string.supporters_selection_submit))
                editflag3 = 1
            }
        }
        when (v.id) {

            // Submit is always checked against isValidEmail first, even for a delete. That works
            // because a stored slot still shows its email in the field. With caption Submit,
            // editflag1 1 sends an edit and editflag1 0 sends an add. With caption Delete it sends
            // a delete, whatever the flag.
            R.id.btn_submit_1 -> {
                if (isValidEmail(binding.spectatorEmail1.text.toString())) {
                    if (binding.btnSubmit1.text.toString() ==
                            requireContext().getString(R.string.supporters_selection_submit) && editflag1 == 1) {
                        supporterEdit(binding.spectatorEmail1.text.toString(), 1)
                    } else if (binding.btnSubmit1.text.toString() ==
                            requireContext().getString(R.string.supporters_selection_submit) && editflag1 == 0) {
                        supporterAdd(binding.spectatorEmail1.text.toString(), 1)
                        // Set before the reply arrives, so supporterAddHide can find this slot
                        // when the add succeeds.
                        addflag1 = 1
                    } else if (binding.btnSubmit1.text.toString() == requireContext().getString(R.string.vr_delete)) {
                        supporterDelete(1)
                        // A delete sets both flags. supporterDeleteHide uses deleteflag1 to pick
                        // the slot to clear.
                        addflag1 = 1
                        deleteflag1 = 1
                    }
                } else {
                    Toast.makeText(context,
                            requireContext().getString(R.string.supporterEmail_error_message), Toast.LENGTH_LONG).show()
                }
            }
            R.id.btn_submit_2 -> if (isValidEmail(binding.spectatorEmail2.text.toString())) {
                if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit)
                        && editflag2 == 1) {
                    supporterEdit(binding.spectatorEmail2.text.toString(), 2)
                } else if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.supporters_selection_submit)
                        && editflag2 == 0) {
                    supporterAdd(binding.spectatorEmail2.text.toString(), 2)
                    addflag2 = 1
                } else if (binding.btnSubmit2.text.toString() == requireContext().getString(R.string.vr_delete)) {
                    supporterDelete(2)
                    addflag2 = 1
                    deleteflag2 = 1
                }
            } else {
                Toast.makeText(context, requireContext().getString(R.string.supporterEmail_error_message), Toast.LENGTH_LONG).show()
            }
            R.id.btn_submit_3 -> if (isValidEmail(binding.spectatorEmail3.text.toString())) {
                if (binding.btnSubmit3.text.toString() == requireContext().getString(R.string.supporters_selection_submit
                        ) && editflag3 == 1) {
                    supporterEdit(binding.spectatorEmail3.text.toString(), 3)
                } else if (binding.btnSubmit3.text.toString() == requireContext().getString(R.string.supporters_selection_submit
                        ) && editflag3 == 0
                ) {
                    supporterAdd(binding.spectatorEmail3.text.toString(), 3)
                    addflag3 = 1
                } else if (binding.btnSubmit3.text.toString() == requireContext().getString(R.string.vr_delete)) {
                    supporterDelete(3)
                    addflag3 = 1
                    deleteflag3 = 1
                }
            } else {
                Toast.makeText(context, requireContext().getString(R.string.supporterEmail_error_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The menu_splits item serves as the logout entry. Its visibility comes from showLogoutoption,
     * and both items report clicks to onMenuItemClick on this fragment.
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
        if(mMenuVisibilityListener != null){
            mMenuVisibilityListener?.setToolbarGif(false)
        }
    }
    private fun showLogoutoption():Boolean{
        // Logout is hidden only while a recorded run exists that is not finished yet
        if (!repositoryHistory?.fetchFirstAndLast().isNullOrEmpty()) {
            if (!repositoryHistory?.fetchFinishData().isNullOrEmpty()
                    && LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS") != "F") {
                return false
            }
        }
        val viewStatus = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS")
        if(viewStatus == "F"){
            return true
        }
        return true
    }

    /**
     * Any read failure hides the progress bar, then passes the message and code to the
     * unauthorised check.
     */
    override fun onSupporterReadResponseFailure(errorMessage: String?, code: Int) {
        hideProgress()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * Rolls the switch back after a failed toggle. If it was just turned on it is switched off. If
     * it was just turned off it is switched back on, but only when slot 1 or slot 2 holds a valid
     * email.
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

    override fun onSupporterLiveTrackingFailure(mesg: String?) {

    }

    /**
     * Saves the switch state that the server has just accepted, under the
     * "live_location_sharing_status" key.
     */
    override fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponceLondon?) {
        SharedPreferenceManager.saveBooleanDataInPref(mContext,
                "live_location_sharing_status", binding.swLiveLocation.isChecked)
    }

    /**
     * The switch and the saved preference are updated only when the reply's status is true.
     * Otherwise both are left as they are.
     */
    override fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatusLondon) {
        if(obj.status) {
            binding.swLiveLocation.isChecked = obj.runnerLiveSharingStatus
            SharedPreferenceManager.saveBooleanDataInPref(mContext,
                    "live_location_sharing_status", obj.runnerLiveSharingStatus)
        }
    }

    /**
     * Index 0 maps to slot 1, index 1 to slot 2 and index 2 to slot 3, so the list is expected to
     * hold at least three entries. A null response keeps the previous supporter objects.
     */
    override fun onSupporterReadResponseSuccess(responce: SupporterEmailReadLondon?) {
        if (responce != null) {
            supporterLondonUser1 = responce.supporterLondon[0]
            supporterLondonUser2 = responce.supporterLondon[1]
            supporterLondonUser3 = responce.supporterLondon[2]
        }
        try {

            // Only the first slot whose Edit button reads Cancel is restored, because of the
            // else-if chain. supporterCanceled then resets that slot's captions.
            if (binding.btnEdit1.getText() ==requireContext().getString(R.string.supporters_selection_cancel)) {
                 binding.spectatorEmail1.setText("${supporterLondonUser1.email}")
                 binding.spectatorEmail1.setBackgroundResource(R.color.white)
                supporterCanceled()
            } else if (binding.btnEdit2.getText() ==requireContext().getString(R.string.supporters_selection_cancel)) {
                 binding.spectatorEmail2.setText("${supporterLondonUser2.email}")
                supporterCanceled()
            } else if (binding.btnEdit3.getText() ==requireContext().getString(R.string.supporters_selection_cancel)) {
                 binding.spectatorEmail3.setText("${supporterLondonUser3.email}")
                supporterCanceled()
            }
            // The string template turns a null email into the text "null". So this test treats
            // both a missing email and an email that is literally "null" as an empty slot.
            if ("${supporterLondonUser1.email}" != "null") {
                 binding.spectatorEmail1.setText("${supporterLondonUser1.email}")
                 // A filled slot becomes read-only and shows Edit and Delete. Its editflag is left
                 // unchanged.
                 binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail1.setEnabled(false)
                 binding.spectatorEmail1.setTextColor(Color.BLACK)
                 binding.btnEdit1.setVisibility(View.VISIBLE)
                 binding.btnEdit1.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit1.setText(requireContext().getString(R.string.vr_delete))
            } else {
                 binding.spectatorEmail1.setText("")
                 binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail1.setEnabled(true)
                 binding.btnEdit1.setVisibility(View.GONE)
                 binding.btnEdit1.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit1.setText( requireContext().getString(R.string.vr_submit))
                // An empty slot is cleared and left editable, with its Edit button hidden, and
                // editflag 0 makes the next Submit an add.
                editflag1 = 0
            }
            if ("${supporterLondonUser2.email}" != "null") {
                 binding.spectatorEmail2.setText("${supporterLondonUser2.email}")
                 binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail2.setEnabled(false)
                 binding.spectatorEmail2.setTextColor(Color.BLACK)
                 binding.btnEdit2.setVisibility(View.VISIBLE)
                 binding.btnEdit2.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit2.setText(requireContext().getString(R.string.vr_delete))
            } else {
                 binding.spectatorEmail2.setText("")
                 binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail2.setEnabled(true)
                 binding.btnEdit2.setVisibility(View.GONE)
                 binding.btnEdit2.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit2.setText(requireContext().getString(R.string.vr_submit))
                editflag2 = 0
            }
            if ("${supporterLondonUser3.email}" != "null") {
                 binding.spectatorEmail3.setText("${supporterLondonUser3.email}")
                 binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail3.setEnabled(false)
                 binding.spectatorEmail3.setTextColor(Color.BLACK)
                 binding.btnEdit3.setVisibility(View.VISIBLE)
                 binding.btnEdit3.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit3.setText(requireContext().getString(R.string.vr_delete))
            } else {
                 binding.spectatorEmail3.setText("")
                 binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
                 binding.spectatorEmail3.setEnabled(true)
                 binding.btnEdit3.setVisibility(View.GONE)
                 binding.btnEdit3.setText(requireContext().getString(R.string.vr_edit))
                 binding.btnSubmit3.setText(requireContext().getString(R.string.vr_submit))
                editflag3 = 0
            }
            // Inside the try, so an exception above skips this call and the progress bar stays
            // visible.
            hideProgress()
        }catch(e:Exception){

        }

    }

    /**
     * The flag is the operation code that was passed to supporterAddUpdateDelete: 0 for add, 1 for
     * edit, 2 for delete. Each code shows its own toast and runs the matching slot reset.
     */
    override fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponceLondon?, flag: Int) {
        hideProgress()
        when (flag) {
            0 -> {
                Toast.makeText(mContext, "Email id added successfully.", Toast.LENGTH_SHORT).show()
                supporterAddHide()
            }
            1 -> {
                Toast.makeText(mContext, "Email id updated successfully.", Toast.LENGTH_SHORT).show()
                supporterEditHide()
            }
            2 -> {
                Toast.makeText(mContext, "Email id deleted successfully.", Toast.LENGTH_SHORT).show()
                supporterDeleteHide()
                // After a delete, sharing is switched off on the server if no slot still holds a
                // valid email.
                checkIfSupportersArePresent()
            }
        }
    }

    override fun onSupporterAddUpdateDeleteResponseFailure(errorMessage: String?, code: Int) {
        hideProgress()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * On logout success the tokens and the login flag are cleared and local run data is wiped.
     * Navigation goes through the host's listener, which must have been set in onAttach.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "refreshToken", null)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
        deleteAllData()
        moveToLoginFragment()

    }

    /**
     * Resets the saved timer and pause preferences to zero or false, then empties the
     * current-location, user-history, splits, run-history and location-slot stores. Called both on
     * logout and on an unauthorised reply.
     */
    private fun deleteAllData() {
        SharedPreferenceManager.saveLongDataInPref(mContext, "startTime", 0)
        SharedPreferenceManager.saveLongDataInPref(mContext, "startElapsedTime", 0)
        SharedPreferenceManager.saveLongDataInPref(mContext, "timeBuff", 0)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "ISPAUSED", false)
        SharedPreferenceManager.saveLongDataInPref(mContext, "active time", 0)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "RUNSTARTEDLONDON", false)
        SharedPreferenceManager.saveLongDataInPref(mContext, "startTimeMillis", 0)
        // The preference key is the string form of FinishStatusLondon.P.
        SharedPreferenceManager.saveBooleanDataInPref(mContext, FinishStatusLondon.P.toString(), false)

        val db = VirtualUserRunHistoryRepository_London(mContext!!.applicationContext)
        val historyData = VirtualRunHistoryRepository_London(mContext!!.applicationContext)
        val locationData = LocationSlotRepository_London(mContext!!.applicationContext)
        val currentLocationData = CurrentLocationRepositiry_London(mContext!!.applicationContext)
        currentLocationData.deleteAllData()
        db.deleteAllData()
        db.deleteAllSplits()
        historyData.deleteAllData()
        locationData.deleteAllData()
    }

    private fun moveToLoginFragment() {
        clickListener.moveToLoginFragment_vr_london()
    }

    override fun onGpslogoutResponceFailure(errorMessage: String?, code: Int) {
        hideProgress()
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
        checkForUnauthoriseToken(errorMessage, code)
    }

    /**
     * The SOS item opens SOSMainActivity. The other item, logout, shows the confirmation dialog
     * only when RUNNER_STATUS is "NS" or "F", and otherwise shows a toast. The method returns true
     * in every case, so the click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var runnerStatus = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS")
        if(item.itemId == R.id.menu_sos){
            startActivity(
                Intent(
                    mContext,
                    SOSMainActivity::class.java
                )
            )
        }else{
            if (runnerStatus == "NS"  || runnerStatus == "F") {
                val msg = getString(R.string.are_you_sure_you_want_to_logout)
                val btnTxt = getString(R.string.logout)
                showAlertDialog( msg, btnTxt, "logout")
            } else {
                Toast.makeText(mContext, "Run has already started, cannot logout.", Toast.LENGTH_LONG).show()
            }
        }

        return true
    }
    /**
     * All six buttons share onClick. By the time the switch's click listener runs, the switch has
     * already flipped its checked state.
     */
    private fun setOnClickListners() {
        binding.btnEdit1.setOnClickListener(this)
        binding.btnEdit2.setOnClickListener(this)
        binding.btnEdit3.setOnClickListener(this)
        binding.btnSubmit1.setOnClickListener(this)
        binding.btnSubmit2.setOnClickListener(this)
        binding.btnSubmit3.setOnClickListener(this)
        binding.swLiveLocation.setOnClickListener {
            // With no valid email in any of the three slots, the flip is undone and nothing is
            // sent to the server.
            if (!isValidEmail(binding.spectatorEmail1.text) &&
                    !isValidEmail(binding.spectatorEmail2.text) && !isValidEmail(binding.spectatorEmail3.text)) {
                binding.swLiveLocation.isChecked = false
                run { Toast.makeText(requireContext(), "Please enter atleast one email ID to turn on live location.", Toast.LENGTH_LONG).show() }
            } else {
                binding.swLiveLocation.isClickable = true
                // Sends the new checked state, and the sharing callbacks may later roll it back.
                performToggleOperation()
            }
        }

    }

    /**
     * Analytics are sent only when online, and failures are only logged. The request then goes to
     * the presenter with the current checked state, online or not.
     */
    private fun performToggleOperation() {
     if (binding.swLiveLocation.isChecked) {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVRLiveLocationToggleOn
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: "+ e.message);
                }
            }
        } else {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVRLiveLocationToggleOff
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: "+ e.message);
                }
            }
        }
        // The token is read through MyApp.getContext(), not through the fragment's context.
        mPresenter?.supporterLiveTrackingSharing(binding.swLiveLocation.isChecked,LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
    }

    /**
     * Null or empty text gives false. Otherwise the whole text must match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    private fun isValidEmail(text: CharSequence?): Boolean {
        return text != null && text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Locks the first slot, checked in order 1, 2, 3, whose Submit reads Submit, whose addflag is
     * 1 and whose field is not empty. It disables the field, shows Edit and changes Submit to
     * Delete. Whichever branch runs, editflag2 and editflag3 end at 0, so those slots treat their
     * next Submit as an add.
     */
    private fun supporterAddHide() {
        if (binding.btnSubmit1.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                && addflag1 == 1&& binding.spectatorEmail1.getText().isNullOrEmpty().not()) {
            binding.spectatorEmail1.setEnabled(false)
            binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit1.setVisibility(View.VISIBLE)
            binding.btnSubmit1.setText(requireContext().getString(R.string.vr_delete))
            addflag1 = 0
            editflag2 = 0
            editflag3 = 0
        } else if(binding.btnSubmit2.getText().toString() ==
                requireContext().getString(R.string.supporters_selection_submit) && addflag2 == 1&& binding.spectatorEmail2.getText().isNullOrEmpty().not()) {
            binding.spectatorEmail2.setEnabled(false)
            binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit2.setVisibility(View.VISIBLE)
            binding.btnSubmit2.setText(requireContext().getString(R.string.vr_delete))
            addflag2 = 0
            editflag2 = 0
            editflag3 = 0
        } else if(binding.btnSubmit3.getText().toString() ==
                requireContext().getString(R.string.supporters_selection_submit)&& addflag3 == 1&& binding.spectatorEmail3.getText().isNullOrEmpty().not()) {
            binding.spectatorEmail3.setEnabled(false)
            binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit3.setVisibility(View.VISIBLE)
            binding.btnSubmit3.setText(requireContext().getString(R.string.vr_delete))
            addflag3 = 0
        }
   editflag2 = 0
            editflag3 = 0
    }

    /**
     * Returns the first slot still in edit mode, meaning caption Submit with its editflag at 1, to
     * the read-only Edit and Delete state. Every branch clears editflag1.
     */
    private fun supporterEditHide() {
        if (binding.btnSubmit1.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                && editflag1 == 1) {
            binding.spectatorEmail1.setEnabled(false)
            binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit1.setText(requireContext().getString(R.string.vr_edit))
            binding.btnSubmit1.setText(requireContext().getString(R.string.vr_delete))
            editflag1 = 0
        } else if (binding.btnSubmit2.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                && editflag2 == 1) {
            binding.spectatorEmail2.setEnabled(false)
            binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit2.setText(requireContext().getString(R.string.vr_edit))
            binding.btnSubmit2.setText(requireContext().getString(R.string.vr_delete))
            editflag1 = 0
        } else if (binding.btnSubmit3.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                && editflag3 == 1) {
            binding.spectatorEmail3.setEnabled(false)
            binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
            binding.btnEdit3.setText(requireContext().getString(R.string.vr_edit))
            binding.btnSubmit3.setText(requireContext().getString(R.string.vr_delete))
            editflag1 = 0
        }
    }

    /**
     * Resets only the first slot, in order 1, 2, 3, whose deleteflag is set to the empty add state
     * with an editable blank field. That means one delete reply clears one slot.
     */
    private fun supporterDeleteHide() {
        if (deleteflag1 == 1) {
            deleteflag1 = 0
            binding.btnSubmit1.setText(requireContext().getString(R.string.supporters_selection_submit))
            editflag1 = 0
            binding.btnEdit1.setVisibility(View.GONE)
            binding.spectatorEmail1.setEnabled(true)
            binding.spectatorEmail1.setBackgroundResource(R.color.common_divider_light)
            binding.spectatorEmail1.setText("")
        } else if (deleteflag2 == 1) {
            deleteflag2 = 0
            binding.btnSubmit2.setText(requireContext().getString(R.string.supporters_selection_submit))
            editflag2 = 0
            binding.btnEdit2.setVisibility(View.GONE)
            binding.spectatorEmail2.setEnabled(true)
            binding.spectatorEmail2.setBackgroundResource(R.color.common_divider_light)
            binding.spectatorEmail2.setText("")
        } else if (deleteflag3 == 1) {
            deleteflag3 = 0
            binding.btnSubmit3.setText(requireContext().getString(R.string.supporters_selection_submit))
            editflag3 = 0
            binding.btnEdit3.setVisibility(View.GONE)
            binding.spectatorEmail3.setEnabled(true)
            binding.spectatorEmail3.setBackgroundResource(R.color.common_divider_light)
            binding.spectatorEmail3.setText("")
        }
    }

    /**
     * Undoes edit mode for the first slot whose Edit button reads Cancel. The field is disabled
     * and the captions go back to Edit and Delete.
     */
    private fun supporterCanceled() {
        if (binding.btnEdit1.getText().toString() == requireContext().getString(R.string.supporters_selection_cancel)) {
            binding.spectatorEmail1.setEnabled(false)
            binding.btnEdit1.setText(requireContext().getString(R.string.vr_edit))
            binding.btnSubmit1.setText(requireContext().getString(R.string.vr_delete))
        } else if (binding.btnEdit2.getText().toString() ==  requireContext().getString(R.string.supporters_selection_cancel)) {
            binding.spectatorEmail2.setEnabled(false)
            binding.btnEdit2.setText( requireContext().getString(R.string.vr_edit))
            binding.btnSubmit2.setText(requireContext().getString(R.string.vr_delete))
        } else if (binding.btnEdit3.getText().toString() ==  requireContext().getString(R.string.supporters_selection_cancel)) {
            binding.spectatorEmail3.setEnabled(false)
            binding.btnEdit3.setText( requireContext().getString(R.string.vr_edit))
            binding.btnSubmit3.setText( requireContext().getString(R.string.vr_delete))
        }
    }

    /**
     * When offline it only shows a toast, without the progress bar or a request. When online the
     * reply arrives in onSupporterReadResponseSuccess or onSupporterReadResponseFailure.
     */
    private fun supporterRead() {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            mPresenter?.supporterRead(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVRSupporterReadLiveLocationData
                    )
                } catch (e: java.lang.Exception) {
                    Log.d("TAG", "onAttach: " + e.message);
                }
            }
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }

    }
    /**
     * Asks for the server's current sharing state. A successful reply is applied in
     * onSupporterLiveTrackingSuccess.
     */
    private fun getSupporterLiveTracking() {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            mPresenter?.getSupporterLiveTracking(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
            if (NetworkUtils.isOnline(mContext)) {

            }
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * flag is the slot number, 1 to 3, and it becomes supporterId only while that slot's Submit
     * reads Submit. If all three Submit buttons read Submit, meaning no supporter is stored yet, a
     * confirmation dialog runs first. For example, adding to slot 2 while slot 1 shows Delete
     * skips the dialog and calls the API directly.
     */
    private fun supporterAdd(email: String, flag: Int) {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            if (binding.btnSubmit1.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                    && flag == 1) {
                supporterId = 1
            } else if (binding.btnSubmit2.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                    && flag == 2
            ) {
                supporterId = 2
            } else if (binding.btnSubmit3.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                    && flag == 3
            ) {
                supporterId = 3
            }
            val userAdd = SupporterEmailRequestLondon(email, supporterId)
            if (binding.btnSubmit1.getText().toString() == requireContext().getString(R.string.supporters_selection_submit)
                    && binding.btnSubmit2.getText().toString() ==  requireContext().getString(R.string.supporters_selection_submit)
                    && binding.btnSubmit3.getText().toString() ==  requireContext().getString(R.string.supporters_selection_submit)
            ) {
                showConfirmationDialog(object : DialogSingleButtonListener {
                    override fun onYESButtonClicked(dialog: DialogInterface?) {
                        supporterAddApiCall(userAdd)
                    }

                })
            } else {
                supporterAddApiCall(userAdd)
            }
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Operation code 0 means add. supporterId is put back to 1 after the request object has
     * already captured the slot number.
     */
    private fun supporterAddApiCall(userAdd: SupporterEmailRequestLondon) {

        mPresenter?.supporterAddUpdateDelete(userAdd, 0,LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRShareLiveLocSupporterAdded
                )
            } catch (e: java.lang.Exception) {
                Log.d("TAG", "onAttach: "+ e.message);
            }
        }
        supporterId = 1
    }


    /**
     * Operation code 1 means edit, and id is the slot number whose stored email is replaced.
     */
    private fun supporterEdit(email: String, id: Int) {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            val userEdit = SupporterEmailRequestLondon(email, id)
            mPresenter?.supporterAddUpdateDelete(userEdit, 1,LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVRShareLiveLocSupporterEdit
                    )
                } catch (e: java.lang.Exception) {
                    Log.d("TAG", "onAttach: "+ e.message);
                }
            }
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A delete sends a null email with the slot number and operation code 2.
     */
    private fun supporterDelete(id: Int) {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            val userDelete = SupporterEmailRequestLondon(null, id)
            showProgress()
            mPresenter?.supporterAddUpdateDelete(userDelete, 2, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVRShareLiveLocSupportDelete
                    )
                } catch (e: java.lang.Exception) {
                    Log.d("TAG", "onAttach: "+ e.message);
                }
            }
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a title-less dialog that cannot be cancelled. It is 6/7 of the screen width, so a
     * 1080-pixel display gives 6480 / 7 = 925 pixels after integer division. Only the positive
     * button does any work, and it logs out only when status is "logout" and the device is online.
     */
    private fun showAlertDialog(message: String, positivebtn: String, status: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val inflateView = View.inflate(mContext, R.layout.vr_start_confirmation_popup, null)
        val logoutText: TextView = inflateView.findViewById(R.id.tv_race)
        val yesButton: Button = inflateView.findViewById(R.id.tv_positive)
        val noButton: Button = inflateView.findViewById(R.id.tv_negative)
        val closeButton: ImageView = inflateView.findViewById(R.id.iv_close)
        val typeface: Typeface? = ResourcesCompat.getFont(
                mContext,
                R.font.poppins_medium
        )
        val typefaceBold: Typeface? = ResourcesCompat.getFont(
                mContext,
                R.font.poppins_bold
        )
        yesButton.typeface = (typefaceBold)
        noButton.typeface = (typefaceBold)
        logoutText.typeface = (typeface)
        logoutText.setText(message)
        yesButton.setText(positivebtn)
        yesButton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if (status.equals("logout")) {
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(
                                activity,
                                AnalyticEvents.AndroidVirtualRunLogoutButton
                        )
                        // Inside the try, so an analytics exception also skips the progress bar
                        // and the logout request.
                        showProgress()
                        mPresenter?.logOut(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
                    } catch (e: java.lang.Exception) {
                        Log.d("TAG", "onAttach: "+ e.message);
                    }
                }
            }
        })
        noButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        closeButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.setCancelable(false)
        dialog.setContentView(inflateView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Always returns null, so callers must wait for the button callbacks. Yes runs the listener
     * after dismissing. No and Close only dismiss and hide the progress bar that supporterAdd
     * already showed.
     */
    private fun showConfirmationDialog(dialogListener: DialogSingleButtonListener):Boolean? {
        val typeface = ResourcesCompat.getFont(mContext, R.font.poppins_medium)
        val typefaceBold = ResourcesCompat.getFont(mContext, R.font.poppins_bold)
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val inflateView = View.inflate(mContext, R.layout.vr_race_popup_confirmation, null)
        val mTextViewOne = inflateView.findViewById<TextView>(R.id.tv_one)
        val mTextViewTwo = inflateView.findViewById<TextView>(R.id.tv_two)
        val mYesButton = inflateView.findViewById<TextView>(R.id.tv_positive)
        val mNoButton = inflateView.findViewById<TextView>(R.id.tv_negative)
        val mCloseButton = inflateView.findViewById<ImageView>(R.id.iv_close)
        mTextViewOne.typeface = typeface
        mTextViewTwo.typeface = typeface
        mYesButton.typeface = typefaceBold
        mNoButton.typeface = typefaceBold
        mYesButton.setOnClickListener {
            dialog.dismiss()
            dialogListener.onYESButtonClicked(dialog)
        }
        mNoButton.setOnClickListener {
            dialog.dismiss()
            hideProgress()
        }
        mCloseButton.setOnClickListener {
            dialog.dismiss()
            hideProgress()
        }
        dialog.setCancelable(false)
        dialog.setContentView(inflateView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        return null
    }

    /**
     * Callback for the Yes button of showConfirmationDialog. It receives the dialog, which is
     * already dismissed.
     */
    interface DialogSingleButtonListener {
        fun onYESButtonClicked(dialog: DialogInterface?)
    }


    /**
     * Treats a reply as unauthorised when its code is 401 or its lower-cased message contains
     * "unauth". For example, "Unauthorized" becomes "unauthorized", which matches. The session and
     * local data are then cleared as on logout, but navigation goes through the drawer activity
     * instead of the login listener.
     */
    private fun checkForUnauthoriseToken(response_message: String?,  response_code: Int) {

        val isUnauthorise =
                response_message?.lowercase(Locale.getDefault())?.contains("unauth") == true
        if (isUnauthorise || response_code == 401) {
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "refreshToken", null)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
            deleteAllData()
            // The as? nullable cast gives null when the fragment is detached. Any non-null
            // activity that is not a MainActivityWithDrawer makes it throw ClassCastException.
            val mainActivityWithDrawer = activity as MainActivityWithDrawer?
            mainActivityWithDrawer?.displayView(R.id.menu_virtual_run)
        }
    }
    /**
     * When no slot holds a valid email and the device is online, the switch is unchecked and
     * sharing is turned off on the server. Offline, nothing changes.
     */
    private fun checkIfSupportersArePresent(){
        if(!isValidEmail(binding.spectatorEmail1.text) && !isValidEmail(binding.spectatorEmail2.text) && !isValidEmail(binding.spectatorEmail3.text)){
            if (NetworkUtils.isOnline(mContext)) {
                binding.swLiveLocation.isChecked = false
                mPresenter?.supporterLiveTrackingSharing(false,LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token"))
            }
        }
    }


}

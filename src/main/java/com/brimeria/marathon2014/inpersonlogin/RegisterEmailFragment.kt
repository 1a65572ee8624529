/*
 * Collects an address and an opt-in choice and runs a two-request exchange through the presenter,
 * which reports back through this fragment's ILoginView methods. register checks the input locally
 * and starts the token request. The token callback builds the row from the saved address and
 * starts the second request. Either register callback, or a token failure, ends the exchange by
 * hiding the progress bar and toasting the presenter's text.
 */
package com.brimeria.marathon2014.inpersonlogin

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentRegisterEmailBinding
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.RegRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.inpersonlogin.presenter.ILoginPresenter
import com.brimeria.marathon2014.inpersonlogin.presenter.LoginPresenter
import com.brimeria.marathon2014.inpersonlogin.view.ILoginView

import okhttp3.ResponseBody

/**
 * Register screen (drawer menu_register): signs an e-mail address up for marathon news. It first
 * asks the marketing cloud for an access token (LoginPresenter.token), then posts the address as
 * one row of the data extension (LoginPresenter.registerEmail) with that token.
 */
class RegisterEmailFragment : AbstractFragment(), View.OnClickListener, ILoginView {

    private lateinit var binding: FragmentRegisterEmailBinding
    private var mPresenter: ILoginPresenter? = null
    /**
     * Holds the trimmed address between register and the token callback, because the token reply
     * does not carry it; a second tap before the reply replaces it.
     */
    private var email: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterEmailBinding.inflate(inflater, container, false)
        // A fresh presenter for each view creation, with this fragment as its view.
        mPresenter = LoginPresenter(this)
        binding.btnRegister.setOnClickListener(this)
        binding.txtLogin.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_register -> register()
            // The login link switches the drawer host to the virtual-run item; the cast requires
            // the fragment to sit in MainActivityWithDrawer.
            R.id.txt_login -> (activity as MainActivityWithDrawer).displayView(R.id.menu_virtual_run)
            R.id.tvPrivacyPolicy -> Util.openUrlInChromeClient(mContext,
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("PrivacyPolicy")))
        }
    }

    private fun register() {
        email = binding.txtEmail.text.toString().trim()
        // Checked on the trimmed text, so surrounding spaces do not fail it; an empty field fails
        // here.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(mContext, "Invalid Email", Toast.LENGTH_LONG).show()
            return
        }
        // Both checks run before the progress bar shows, so their early returns leave nothing to
        // undo.
        if (!NetworkUtils.isOnline(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
            return
        }
        ViewUtils.hideKeyboard(mContext)
        showProgress()
        // The answer arrives in onTokenResponseSuccess or onTokenFailure, and the progress bar
        // stays up until then.
        mPresenter?.token(CLIENT_ID, CLIENT_SECRET, GRANT_TYPE)
    }

    override fun onTokenResponseSuccess(response: TokenResponse?) {
        val token = response?.accessToken
        // A reply without a token, or with an empty one, is routed to the failure path so the
        // progress bar still gets hidden.
        if (token.isNullOrEmpty()) {
            onTokenFailure(mContext.getString(R.string.error_string))
            return
        }
        // keys identify the row by EmailAddress. values repeat it, with OptIn as the text "true"
        // or "false" taken from the checkbox, plus the current language.
        val row = RegRequestBody.aaaaItem(
            mapOf("EmailAddress" to email),
            mapOf(
                "EmailAddress" to email,
                "OptIn" to binding.cbSelect.isChecked.toString(),
                "Language" to LanguageUtils.getCurrentLanguage(mContext)
            )
        )
        // The token goes into a Bearer header and the body is a one-row list; progress stays
        // visible until onRegisterResponseSuccess or onRegisterFailure.
        mPresenter?.registerEmail("Bearer $token", arrayListOf(row))
    }

    override fun onTokenFailure(str: String?) {
        hideProgress()
        Toast.makeText(mContext, str, Toast.LENGTH_LONG).show()
    }

    override fun onRegisterResponseSuccess(str: String?) {
        hideProgress()
        // The field is cleared only on success, so a failed attempt keeps the address for a retry.
        binding.txtEmail.setText("")
        Toast.makeText(mContext, str, Toast.LENGTH_LONG).show()
    }

    override fun onRegisterFailure(str: String?) {
        hideProgress()
        Toast.makeText(mContext, str, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    // The login and confirmation callbacks of ILoginView do not reach this screen.
    override fun responseSuccess(loginResponse: LoginResponse) {}
    override fun responseFailure(error: String?) {}
    override fun resetLoginSuccess(resetResponse: ResetResponse) {}
    override fun resetLoginFailure(resetResponse: ResponseBody) {}
    override fun onLoginFailure(str: String?) {}
    override fun responseConformationSuccess(confirmationUser: ConfirmationUserResponse?) {}
    override fun responseConformationFailure(error: String?) {}

    companion object {
        // The marketing-cloud credentials, like its host in LoginInPersonInPersonModel, are the
        // deployment's own and are filled in there.
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        /**
         * client_credentials is the OAuth 2.0 grant that gets a token for the app itself, with no
         * user sign-in.
         */
        private const val GRANT_TYPE = "client_credentials"
    }
}

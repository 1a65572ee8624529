/*
 * Shows one runner's confirmation details and a QR code made from the runner's customer ID.
 * newInstance puts a Runner into the fragment arguments. onCreateView inflates the layout and
 * setUpViews binds the views. setUpViews also uses a saved preference flag to choose between the
 * pop-up layout and the regular layout. onViewCreated then reads the Runner back, and setData
 * fills the text fields and requests the QR code, so the views are always bound before any data is
 * written to them.
 */
package com.brimeria.marathon2014.inpersonlogin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import com.google.zxing.WriterException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.inpersonlogin.beans.Runner

class ConfirmationChildFragment : AbstractFragment() {

    /**
     * Stays null until onViewCreated finds the argument key; setData accepts the null.
     */
    private var runner: Runner? = null
    private lateinit var runnerName: TextView
    private lateinit var age: TextView
    private lateinit var bibNumber: TextView
    private lateinit var startTime: TextView
    private lateinit var bibPicUpTime: TextView
    private lateinit var waveCoral: TextView
    private lateinit var baggage: TextView
    private lateinit var transportation: TextView
    private lateinit var confirmation_bib_number: TextView
    private lateinit var label_wave_coral: TextView
    private lateinit var tvBaggage: TextView
    private lateinit var tvTransportation: TextView
    private lateinit var sepLineTop3: View
    private lateinit var sepLineTop8: View
    private lateinit var sepLineTop10: View
    private lateinit var labelTourGroup: TextView
    private lateinit var tourGroup: TextView
    private lateinit var rlPopUp: RelativeLayout
    private lateinit var linearLayout3: LinearLayout
    private lateinit var ll_header: LinearLayout
    private lateinit var tour_group: LinearLayout
    private lateinit var ivQrCode: ImageView

    private var name: String? = "QRCODE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The third argument is false so the inflated layout is not attached here; the fragment
        // manager adds the returned view to the container.
        val view: View = inflater.inflate(R.layout.fragment_conformation, container, false)
        setUpViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written in newInstance; if the key is missing, runner stays
        // null and setData still runs.
        if (arguments?.containsKey("physical_runner_2023") == true) {
            runner = arguments?.getParcelable<Runner>("physical_runner_2023")
        }
        setData(runner)
    }

    private fun setData(runner: Runner?) {
        // Any exception while filling fields is caught and ignored, so a throw part way leaves the
        // remaining fields unset. With a null runner every text is set to null, which a TextView
        // shows as empty, and no QR code is requested.
        try {
            runnerName?.text = runner?.name
            age?.text = runner?.age_gender
            bibNumber?.text = runner?.bibNumber
            startTime?.text = runner?.startTime
            tvBaggage?.text = runner?.baggage
            tvTransportation?.text = runner?.transportation
            bibPicUpTime?.text = runner?.bibPickUpTime
            waveCoral?.text = runner?.wave_corral
            // The QR step runs only for a non-null customerID; an empty ID is handled inside
            // setqrcode with a toast instead.
            runner?.customerID?.let { setqrcode(it) }
        } catch (ex: Exception) {

        }
    }

    /**
     * Runs inside onCreateView, before the view is returned, so these lateinit fields are set
     * before onViewCreated reads them.
     */
    private fun setUpViews(v: View) {
        runnerName = v.findViewById(R.id.confirmation_name_value)
        age = v.findViewById(R.id.confirmation_age_value)
        bibNumber = v.findViewById(R.id.confirmation_bib_value)
        startTime = v.findViewById(R.id.confirmation_start_time_value)
        bibPicUpTime = v.findViewById(R.id.confirmation_wave_value)
        waveCoral = v.findViewById(R.id.confirmation_bib_number)
        tvBaggage = v.findViewById(R.id.tvBaggage)
        tvTransportation = v.findViewById(R.id.tvTransportation)
        sepLineTop10 = v.findViewById(R.id.sepLineTop10) as View
        ivQrCode = v.findViewById(R.id.iv_qrcode)
        linearLayout3 = v.findViewById(R.id.linearLayout3)
        ll_header = v.findViewById(R.id.ll_header)

        rlPopUp = v.findViewById(R.id.rlPopUp)
        // Saved flag decides whether the pop-up layout replaces the regular confirmation layout
        val show_pop =
                SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "show_pop") as Boolean
        if (show_pop == true) {
            linearLayout3.visibility = View.GONE
            ll_header.visibility = View.GONE
            rlPopUp.visibility = View.VISIBLE
        } else {
            linearLayout3.visibility = View.VISIBLE
            ll_header.visibility = View.VISIBLE
            rlPopUp.visibility = View.GONE
        }
    }

    /**
     * Encodes the ID as plain text into a bitmap sized from the screen and puts it in ivQrCode.
     */
    private fun setqrcode(customerid: String) {
        if (customerid!!.length == 0) {
            Toast.makeText(
                    requireContext(), "Could not generate qr code. Record number not found.",
                    Toast.LENGTH_SHORT
            ).show()
        } else {
            val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Reads the display size in pixels from the window manager to size the code.
            val display: Display = manager.defaultDisplay
            val point = Point()
            display.getSize(point)
            val width = point.x
            val height = point.y
            // Uses the shorter side so the code fits in either orientation.
            var smallerDimension = if (width < height) width else height
            // Integer arithmetic multiplies before dividing; for a 1080x1920 screen, 1080 * 3 =
            // 3240 and 3240 / 4 = 810 pixels.
            smallerDimension = smallerDimension * 3 / 4
            // The null argument passes no extra bundle data; TEXT makes the encoder use the ID
            // string as given.
            val qrgEncoder = QRGEncoder(customerid, null, QRGContents.Type.TEXT, smallerDimension)
            try {
                val bitmap = qrgEncoder.encodeAsBitmap()
                ivQrCode!!.setImageBitmap(bitmap)
                Log.d("Success", "test")
            } catch (e: WriterException) {
                Log.d("TAG", "onResume: " + e.message)
                Log.d("failure", "fail")
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }


    companion object {
        @JvmStatic
        fun newInstance(runnerList: Runner): ConfirmationChildFragment {
            val b = Bundle()
            b.putParcelable("physical_runner_2023", runnerList)
            val fragment = ConfirmationChildFragment()
            fragment.arguments = b
            return fragment
        }
    }
}

/*
 * Fills a runner card with identity text, a tinted progress bar, and either a short-name label or
 * an emoji picture read from app storage. The constructors inflate the layout and look up the
 * children once. setRunnerDetails then sets, in order, the text fields, the progress tint and
 * value, and the emoji keyed by chip code. Several visibility changes happen only in some
 * branches, so when the view is reused, skipped branches keep the state an earlier call left.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import java.io.File

class TrackingRunnerDetails : LinearLayout {

    private lateinit var progressBarName: ProgressBar
    private lateinit var tvShortName: TextView
    private lateinit var tvRunnerName: TextView
    private lateinit var tvGender: TextView
    private lateinit var tvNationality: TextView
    private lateinit var tvBib: TextView
    private lateinit var tvEvent: TextView
    private lateinit var ivEmoji: ImageView
    private lateinit var tvNotYourunner: TextView
    private lateinit var gpsIcon: ImageView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_tracking_runner_details, this, true)
        setupView()
    }

    private fun setupView() {
        tvShortName = findViewById(R.id.tv_short_name)
        tvRunnerName = findViewById(R.id.tv_runner_name)
        tvGender = findViewById(R.id.tv_gender)
        tvNationality = findViewById(R.id.tv_nationality)
        tvBib = findViewById(R.id.tv_bib)
        tvEvent = findViewById(R.id.tv_event)
        ivEmoji = findViewById(R.id.iv_runner_emoji)
        gpsIcon = findViewById(R.id.gps_icon)
        progressBarName = findViewById(R.id.progress_bar_name)
        ViewUtils.separateTextWithSpace(tvShortName)
    }

    fun setRunnerDetails(shortName:String?,runnerName: String?, nationality: String?, bib: String?, event: String?,
                         gender:String?,chipcode:String?,fromMe: Boolean?, virtualRun: Boolean?=false,percent:String?,color:String?) {

        tvShortName.text = shortName
        tvRunnerName.text = runnerName



        tvGender.text = gender
        tvNationality.text = nationality
        tvBib.text = bib
        tvEvent.text = event

        // Any non-null color, an empty one included, switches the short name to the fixed tracking
        // text color; the color's own value is used only for the bar tint below.
        color?.let {
            tvShortName.setTextColor(ContextCompat.getColor(context,R.color.tracking_details_text_color))
        }


        // progress is percent when Util.notEmpty accepts it, and null otherwise.
        val progress =
        when{
            Util.notEmpty(percent) -> percent

            Util.notEmpty(percent) -> percent

            else ->  null
        }

        progress?.let {
            // Color.parseColor takes strings such as "#FF8800" and throws IllegalArgumentException
            // on anything else, which escapes this method. SRC_IN keeps the drawable's shape but
            // paints it in that color.
            if(!color.isNullOrEmpty()){
                progressBarName.progressDrawable.setColorFilter(
                    Color.parseColor(color), PorterDuff.Mode.SRC_IN)
            }
        }


        if(Util.notEmpty(progress)) {
            progress?.let {
                // The value is parsed as a float and truncated, so "57.9" shows the bar at 57,
                // while "0.6" becomes 0 and hides it. Text that is not a number throws
                // NumberFormatException out of this method.
                if (progress.toFloat().toInt() != 0) {
                    progressBarName.progress = progress.toFloat().toInt()
                    progressBarName.visibility = VISIBLE
                } else {
                    progressBarName.visibility = GONE
                }
            }
        }

        if(Util.notEmpty(chipcode)) {
            // Emoji image stored per chip code in the app's pictures directory
            val path = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),"emoji").absolutePath + "/" + chipcode + ".png"
            val file = File(path)
            if(file.exists()) {
                if(Util.notEmpty(path)) {
                    // The label is hidden and the image shown before loading starts, with the
                    // sample emoji as the placeholder and as the error image.
                    tvShortName.visibility = GONE
                    ivEmoji.visibility = VISIBLE
                    context.let {
                        // Both caches are skipped, so a replaced PNG under the same name is read
                        // again on each call.
                        Glide.with(it).load(path).apply(
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(ContextCompat.getDrawable(it, R.drawable.emoji_sample))
                                .error(ContextCompat.getDrawable(it, R.drawable.emoji_sample))
                                .dontTransform()
                        ).into(ivEmoji)
                    }
                } else {
                    tvShortName.visibility = VISIBLE
                }
            }else {
                // Without a file the label comes back, and ivEmoji's visibility is left as the
                // layout or an earlier call set it.
                tvShortName.visibility = VISIBLE
            }
        }

    }


}

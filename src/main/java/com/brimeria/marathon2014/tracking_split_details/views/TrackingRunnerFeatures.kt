/*
 * Custom LinearLayout that shows a set of runner-tracking feature buttons and turns the caller's
 * feature flags into icons, text colours, visibility and click handling. At construction, init
 * reads a saved boolean preference to pick one of two layouts. setupView then binds the text views
 * and sets the share-result label, and setupClickListener leaves only the motivational-message
 * button wired. The host registers a FeaturesClickListener and then calls setFeatures, which
 * routes each flag through setEnabledOrDisabled. That helper is what attaches this view as the
 * click listener, and onClick hands the tapped view's id to the host.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

/**
 * Acts as the single click handler for every feature button, so onClick tells buttons apart only
 * by view id.
 */
class TrackingRunnerFeatures : LinearLayout, View.OnClickListener {

    /**
     * Callback the host implements. The value it receives is a view id: one of the R.id constants
     * looked up in setupView for the buttons wired to this view.
     */
    interface FeaturesClickListener {
        fun onFeatureClick(id: Int)
    }

    /**
     * Null until setFeaturesClickListener is called, and onClick drops any tap that arrives before
     * then.
     */
    private var mListener: FeaturesClickListener? = null

    /**
     * Read once from shared preferences in init. It selects the inflated layout and, later in
     * setFeatures, which visibility rules apply to in-person runs. Changing the preference
     * afterwards does not affect a view already built.
     */
    private var meFlag = false

    /**
     * Bound in setupView right after inflation. Whichever layout init inflates has to contain
     * every id looked up there, because these fields are declared non-null; using any of them
     * before init finishes throws.
     */
    private lateinit var tvMap: TextView
    private lateinit var tvPhotos: TextView
    private lateinit var tvTorontoPhotos: TextView
    private lateinit var tvCreateCheerCard: TextView
    private lateinit var tvSpectatorGuide: TextView
    private lateinit var tvShareResult: TextView
    private lateinit var tvShareRunner: TextView
    private lateinit var tvMotivationalMsg: TextView
    private lateinit var tvShareBib: TextView
    private lateinit var tvVictoryClick: TextView
    private lateinit var tvMedal: TextView
    private lateinit var tvCertificate: TextView
    private lateinit var tvFeatureBio: TextView


    /**
     * Every constructor funnels into init, so the layout is inflated and views bound whether the
     * view is created in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Only views given this object as listener reach here: the motivational-message button from
     * setupClickListener and the buttons setEnabledOrDisabled enabled. With no listener registered
     * the click is ignored.
     */
    override fun onClick(view: View) {
        mListener?.onFeatureClick(view.id)
    }

    /**
     * Order matters here. The layout must be inflated and attached to this LinearLayout before
     * setupView can find its children, and setupClickListener needs those fields already assigned.
     */
    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A true value selects the me layout variant and false the standard one. The same value is
        // kept in meFlag for setFeatures.
        meFlag =
            SharedPreferenceManager.getSavedBooleanDataFromPref(
                context,
                "RACE_TRACKING_ME_FLAG"
            )
        if (meFlag) {
            inflater.inflate(R.layout.view_tracking_runner_features_me, this, true)
        } else {
            inflater.inflate(R.layout.view_tracking_runner_features, this, true)
        }
        setupView(context)
        setupClickListener()
    }

    /**
     * Looks up the thirteen feature views in the inflated layout and picks the text of the
     * share-result button.
     */
    private fun setupView(context: Context) {
        tvMap = findViewById(R.id.tv_map)
        tvPhotos = findViewById(R.id.tv_photos)
        tvTorontoPhotos = findViewById(R.id.tv_photos_toronto)
        tvCreateCheerCard = findViewById(R.id.tv_create_cheer_card)
        tvSpectatorGuide = findViewById(R.id.tv_spectator_guide)
        tvShareResult = findViewById(R.id.tv_share_results)
        tvShareRunner = findViewById(R.id.tv_shares_runner)
        tvMotivationalMsg = findViewById(R.id.tv_motivational_msgs)
        tvShareBib = findViewById(R.id.tv_share_bib)
        tvVictoryClick = findViewById(R.id.tv_victory_click)
        tvMedal = findViewById(R.id.tv_digital_medal)
        tvCertificate = findViewById(R.id.tv_digital_certificate)
        tvFeatureBio = findViewById(R.id.tv_featured_bio)

        // When the current marathon name is in the token list, the button reads as share result;
        // otherwise it reads as share certificate. Only the text is chosen here, since setFeatures
        // sets the icon later, and the check runs once at construction.
        val foundMatch =
            GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)
        if (foundMatch) {
            tvShareResult.text = context.resources.getString(R.string.tracking_share_result)
        } else {
            tvShareResult.text = context.resources.getString(R.string.tracking_share_certificate)
        }
    }

    /**
     * Clears any click listener on every button at start. Buttons become tappable only once
     * setEnabledOrDisabled receives true for them; the motivational-message button, which no
     * feature flag governs, is tappable from the start.
     */
    private fun setupClickListener() {
        tvMap.setOnClickListener(null)
        tvPhotos.setOnClickListener(null)
        tvTorontoPhotos.setOnClickListener(null)
        tvCreateCheerCard.setOnClickListener(null)
        tvSpectatorGuide.setOnClickListener(null)
        tvShareResult.setOnClickListener(null)
        tvShareRunner.setOnClickListener(null)
        tvMotivationalMsg.setOnClickListener(this)
        tvShareBib.setOnClickListener(null)
        tvVictoryClick.setOnClickListener(null)
        tvCertificate.setOnClickListener(null)
        tvMedal.setOnClickListener(null)
        tvFeatureBio.setOnClickListener(null)
    }

    /**
     * Replaces any earlier listener, so only one listener is held at a time.
     */
    fun setFeaturesClickListener(listener: FeaturesClickListener) {
        mListener = listener
    }

    /**
     * Only toggles the enabled state; the icon, text colour and listener stay as setFeatures left
     * them. A disabled view does not fire its click listener from touch, so this can block the
     * cheer-card button even after setFeatures wired it. setFeatures never sets isEnabled on this
     * view, so calling the two in either order keeps this value.
     */
    fun setInspiredBoothEnabled(enabled: Boolean) {
        tvCreateCheerCard.isEnabled = enabled
    }

    /**
     * Applies the flags in three passes. First comes the featured-bio button, then icons from
     * either the virtual or the in-person drawable set, and finally visibility and photo-state
     * overrides for in-person runs. Nullable flags go through setEnabledOrDisabled: null leaves a
     * button untouched, true enables it and false greys it out. With a null context no icons
     * change and only visibility is updated. Each drawable pair is fetched per call and applied
     * only if both drawables resolve.
     */
    fun setFeatures(
        context: Context?,
        viewOnMap: Boolean?,
        viewPhotos: Boolean?,
        shareResults: Boolean?,
        createCard: Boolean?,
        shareTracking: Boolean?,
        victoryClick: Boolean?,
        shareBib: Boolean?,
        lastCrossed: String?,
        percentCompled: String?,
        isVirtualRun: Boolean?,
        spectatorGuide: Boolean?,
        probios: Boolean?,
        probiosLink: String?
    ) {
        // probios drives only visibility; the button is enabled just below regardless of its
        // value.
        if (probios == true) {
            tvFeatureBio.visibility = View.VISIBLE
        } else {
            tvFeatureBio.visibility = View.GONE
        }

        // The inactive drawable is fetched first but passed last, so it stays the disabled icon.
        // The flag is hard-coded true, so the bio button is always tappable whenever a context is
        // given.
        if (context != null) {
            ContextCompat.getDrawable(context, R.drawable.split_details_featured_bio_inactive)
                ?.let {
                    ContextCompat.getDrawable(context, R.drawable.split_details_featured_bio)
                        ?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                true, tvFeatureBio, it1, it
                            )
                        }
                }
        }

        // Virtual runs use the _virtual icon variants and never touch the spectator-guide or
        // Toronto-photos buttons.
        if (isVirtualRun == true) {

            if (context != null) {
                ContextCompat.getDrawable(context, R.drawable.split_details_map_virtual)?.let {
                    ContextCompat.getDrawable(context, R.drawable.split_details_map_inactive)
                        ?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                viewOnMap, tvMap, it, it1
                            )
                        }
                }
                // Photo pairs are fetched inactive-first, so it1 (the active icon) is the enabled
                // argument and it is the disabled one. Every photo call below uses the same order.
                ContextCompat.getDrawable(context, R.drawable.split_details_photo_inactive)
                    ?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_photo_virtual)
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    viewPhotos, tvPhotos, it1, it
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_share_result_virtual)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_share_result_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareResults, tvShareResult, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(
                    context,
                    R.drawable.split_details_create_cheer_cards_virtual
                )
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_create_cheer_cards_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    createCard, tvCreateCheerCard, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_share_runner_virtual)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_share_runner_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareTracking, tvShareRunner, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_share_bib_virtual)
                    ?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_share_bib_inactive)
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareBib, tvShareBib, it, it1
                                )
                            }
                    }
                // && binds tighter than ||, so this reads as FINISH, or Finish together with a
                // percent of 100 or 100.0. For example, FINISH with percent 42 passes, while
                // Finish with 99.9 fails. A null lastCrossed compares false through Kotlin's
                // null-safe String?.equals.
                if (lastCrossed.equals("FINISH") || lastCrossed.equals("Finish") && (percentCompled.equals(
                        "100"
                    ) || percentCompled.equals("100.0"))
                ) {
                    // When this test passes, victory click, medal and certificate are switched on
                    // unconditionally. When it fails they keep whatever icon the layout or an
                    // earlier call gave them, and the virtual path never changes their visibility.
                    ContextCompat.getDrawable(context, R.drawable.split_details_victory_click_virtual)
                        ?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_victory_click_inactive
                            )
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true,
                                        tvVictoryClick, it, it1
                                    )
                                }
                        }
                    ContextCompat.getDrawable(context, R.drawable.split_details_medal_virtual)
                        ?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_medal_inactive
                            )
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true,
                                        tvMedal, it, it1
                                    )
                                }
                        }
                    ContextCompat.getDrawable(context, R.drawable.split_details_certificate)
                        ?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_certificate_inactive
                            )
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true,
                                        tvCertificate, it, it1
                                    )
                                }
                        }
                }
            }
        } else {
            // In-person path: it handles the same flags as the virtual one plus the spectator
            // guide, and viewPhotos also drives the Toronto-photos button.
            if (context != null) {
                ContextCompat.getDrawable(context, R.drawable.split_details_map)?.let {
                    ContextCompat.getDrawable(context, R.drawable.split_details_map_inactive)
                        ?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                viewOnMap, tvMap, it, it1
                            )
                        }
                }
                ContextCompat.getDrawable(context, R.drawable.split_details_photo_inactive)
                    ?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_photo)
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    viewPhotos, tvPhotos, it1, it
                                )
                            }
                    }
                // Toronto photos shares the viewPhotos flag and the photo icon pair with the main
                // photos button.
                ContextCompat.getDrawable(context, R.drawable.split_details_photo_inactive)
                    ?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_photo)
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    viewPhotos, tvTorontoPhotos, it1, it
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_spectator_guide)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_spectator_guide_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    spectatorGuide, tvSpectatorGuide, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_share_result)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_share_result_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareResults, tvShareResult, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_create_cheer_cards)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_create_cheer_cards_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    createCard, tvCreateCheerCard, it, it1
                                )
                            }
                    }
                // Share runner is applied here and again in the unfinished branch below, while the
                // finished branch hides it instead.
                ContextCompat.getDrawable(context, R.drawable.split_details_share_runner)
                    ?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_share_runner_inactive
                        )
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareTracking, tvShareRunner, it, it1
                                )
                            }
                    }
                ContextCompat.getDrawable(context, R.drawable.split_details_share_bib)
                    ?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_share_bib_inactive)
                            ?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareBib, tvShareBib, it, it1
                                )
                            }
                    }
                // A finished runner gets victory click, medal and certificate instead of share runner
                if (lastCrossed.equals("FINISH") || lastCrossed.equals("Finish") || percentCompled.equals(
                        "100.0"
                    )
                ) {
                    // Reached when lastCrossed is FINISH or Finish, or when percent is exactly the
                    // string 100.0. Because the checks are ORed, the percent alone suffices: 30K
                    // with 100.0 enters. Unlike the virtual test, the string 100 without a decimal
                    // does not qualify.
                    ContextCompat.getDrawable(context, R.drawable.split_details_victory_click)
                        ?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_victory_click_inactive
                            )
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true,
                                        tvVictoryClick, it, it1
                                    )
                                }
                        }
                    ContextCompat.getDrawable(context, R.drawable.split_details_medal)
                        ?.let {
                            ContextCompat.getDrawable(context, R.drawable.split_details_medal_inactive)
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true, tvMedal, it, it1
                                    )
                                }
                        }
                    ContextCompat.getDrawable(context, R.drawable.split_details_certificate)
                        ?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_certificate_inactive
                            )
                                ?.let { it1 ->
                                    setEnabledOrDisabled(
                                        context,
                                        true,
                                        tvCertificate, it, it1
                                    )
                                }
                        }
                    // For a finished runner the certificate replaces share runner on screen and is
                    // also marked enabled.
                    tvShareRunner.visibility = View.GONE
                    tvCertificate.visibility = View.VISIBLE
                    tvCertificate.isEnabled = true
                } else {
                    // Unfinished runner: the certificate is disabled and hidden, and share runner
                    // is shown again. This undoes the finished branch's swap when an earlier call
                    // took that branch.
                    tvCertificate.isEnabled = false
                    tvCertificate.visibility = View.GONE
                    tvShareRunner.visibility = View.VISIBLE
                    ContextCompat.getDrawable(context, R.drawable.split_details_share_runner)?.let {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.split_details_share_runner_inactive
                        )?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                shareTracking,
                                tvShareRunner,
                                it,
                                it1
                            )
                        }
                    }
                }
            }
        }

        // Third pass. Virtual runs only hide the main photos button here; everything in the else
        // branch applies to runs where isVirtualRun is false or null.
        if (isVirtualRun == true) {
            tvPhotos.visibility = View.GONE
        } else {

            tvPhotos.visibility = View.VISIBLE
            // The photo icon is reapplied and isEnabled is set to match the flag. Unlike most
            // buttons, a false or null viewPhotos therefore also disables the view and blocks its
            // taps. With null the icon is left as it was, but the view is still disabled.
            if (viewPhotos == true) {
                if (context != null) {
                    ContextCompat.getDrawable(context, R.drawable.split_details_photo_inactive)?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_photo)?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                viewPhotos, tvPhotos, it1, it
                            )
                        }
                    }
                }
                tvPhotos.isEnabled = true
            } else {
                tvPhotos.isEnabled = false
                if (context != null) {
                    ContextCompat.getDrawable(context, R.drawable.split_details_photo_inactive)?.let {
                        ContextCompat.getDrawable(context, R.drawable.split_details_photo)?.let { it1 ->
                            setEnabledOrDisabled(
                                context,
                                viewPhotos, tvPhotos, it1, it
                            )
                        }
                    }
                }
            }

            if (meFlag) {
                if (isVirtualRun == true) {
                    tvMedal.visibility=View.GONE
                    tvCertificate.visibility=View.GONE
                    tvPhotos.visibility=View.GONE
                    tvVictoryClick.visibility=View.GONE
                    tvShareResult.visibility=View.GONE
                }
                else{
                    // For the me layout on an in-person run, share result, medal and victory click
                    // are hidden and photos and certificate are shown. This runs after the finish
                    // check, so the certificate becomes visible even when that check hid it; in
                    // that case it keeps isEnabled false.
                    tvShareResult.visibility = View.GONE
                    tvMedal.visibility = View.GONE

                    tvPhotos.visibility = View.VISIBLE


                    tvCertificate.visibility = View.VISIBLE
                    tvVictoryClick.visibility = View.GONE

                }


                // The share-result icon and listener are refreshed from the flag even though the
                // view was just hidden, and a hidden view takes no taps.
                if (shareResults == true) {
                    if (context != null) {
                        ContextCompat.getDrawable(context, R.drawable.split_details_share_result)?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_share_result_inactive
                            )?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareResults, tvShareResult, it, it1
                                )
                            }
                        }
                    }
                } else {
                    if (context != null) {
                        ContextCompat.getDrawable(context, R.drawable.split_details_share_result)?.let {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.split_details_share_result_inactive
                            )?.let { it1 ->
                                setEnabledOrDisabled(
                                    context,
                                    shareResults, tvShareResult, it, it1
                                )
                            }
                        }
                    }
                }
            } else {
                if (isVirtualRun == true) {
                    tvPhotos.visibility = View.GONE
                    tvCertificate.visibility = View.GONE
                    tvCreateCheerCard.visibility = View.VISIBLE
                } else {
                    // Standard layout on an in-person run: share result and create cheer card end
                    // up hidden whatever their flags were, after their icons were already set in
                    // the second pass.
                    tvShareResult.visibility = View.GONE
                    tvCreateCheerCard.visibility = View.GONE

                }

            }
        }
    }


    /**
     * Shared toggle behind every flag. A null flag returns without change. True attaches this
     * object as click listener, puts enabledDrawable above the text and uses the active text
     * colour; false puts disabledDrawable there with the inactive colour. It never changes
     * isEnabled and never clears a listener, so a button enabled by an earlier call keeps
     * forwarding clicks after a later false call. A null view is tolerated.
     */
    private fun setEnabledOrDisabled(
        context: Context,
        enable: Boolean?,
        viewId: TextView?,
        enabledDrawable: Drawable,
        disabledDrawable: Drawable
    ) {
        if (enable != null) {
            if (enable) {
                viewId?.setOnClickListener(this)
                // Intrinsic bounds let each icon keep its own size above the label; the left,
                // right and bottom drawables are cleared by the nulls.
                viewId?.setCompoundDrawablesWithIntrinsicBounds(null, enabledDrawable, null, null)
                viewId?.setTextColor(ContextCompat.getColor(context, R.color.tracking_icon_text))
            } else {
                viewId?.setCompoundDrawablesWithIntrinsicBounds(null, disabledDrawable, null, null)
                viewId?.setTextColor(ContextCompat.getColor(context, R.color.tracking_icon_text_inactive))
            }
        }
    }
}

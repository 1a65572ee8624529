package com.brimeria.marathon2014.maps.response_data.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An icon entry of an overlay category; OverlayCategories parcels it with writeValue. No field of
 * it is read in the app.
 */
@Parcelize
class Icons : Parcelable

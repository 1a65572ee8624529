/*
 * Carries a marathon name and a language code, both nullable, in a parcelable data class.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RaceReadyRequest(var marathonName: String?,
                          var lang: String?
                               ) : Parcelable

/*
 * Parcelable pair of token strings plus a nested UserDetailsX, which must itself be Parcelable for
 * Parcelize to write it.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualRunner(
    val refreshToken: String,
    val token: String,
    val userDetails: UserDetailsX
) : Parcelable

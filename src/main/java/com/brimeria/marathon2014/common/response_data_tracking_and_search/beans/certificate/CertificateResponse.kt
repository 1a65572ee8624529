/*
 * Carries a code and a certificate string and implements Parcelable by hand, so it can be placed
 * in a Parcel. writeToParcel and createFromParcel must keep the same field order, code first and
 * then certificate.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate

import android.os.Parcel
import android.os.Parcelable

data class CertificateResponse(
    var code: String?,
    var certificate: String?
) : Parcelable {
    /**
     * The no-argument constructor sets both fields to empty strings, not nulls.
     */
    constructor() : this("", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(certificate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertificateResponse> {
        override fun createFromParcel(parcel: Parcel): CertificateResponse {
            // Arguments are read in the order they were written; a string written as null is read
            // back as null.
            return CertificateResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CertificateResponse?> {
            return arrayOfNulls(size)
        }
    }

}

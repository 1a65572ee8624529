/*
 * Holds a feedback submission: an optional run list, free-text remarks and device details, each
 * nullable.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon

data class FeedbackDataSubmissionLondon(
    var run: List<VRRunLondon>? = null,
    var remarks: String? = null,
    var deviceDetails: String? = null
)

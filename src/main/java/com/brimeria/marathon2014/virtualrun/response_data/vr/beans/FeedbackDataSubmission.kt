/*
 * Carries a feedback submission: optional runs, remarks and device details, each null until set.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans

import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun

data class FeedbackDataSubmission(var run:List<VRRun>? = null,var remarks:String? = null,var deviceDetails:String? = null )

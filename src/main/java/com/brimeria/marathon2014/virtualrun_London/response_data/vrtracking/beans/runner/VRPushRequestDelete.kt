/*
 * Requires non-null deviceType, uuid and chipcode; generated equality compares all three.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

data class VRPushRequestDelete (
       var deviceType: String,
       var uuid: String,
       var chipcode: String )

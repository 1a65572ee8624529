/*
 * Bundles device type, uuid and chipcode as three required, non-null strings.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

data class VRPushRequestDelete(var deviceType:String, var uuid:String, var chipcode:String)

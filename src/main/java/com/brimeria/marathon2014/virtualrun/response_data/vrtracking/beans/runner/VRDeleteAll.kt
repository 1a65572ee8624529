/*
 * Holds one mutable uuid string as a value object, compared by content.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

data class VRDeleteAll(var uuid: String)

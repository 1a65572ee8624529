/*
 * Pairs a status string with a message string as one value object.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

data class VRDeleteResponce(var status: String, var message: String)

/*
 * One split's figures, all as required non-null strings: time, time of day, two paces and an
 * estimate.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint

data class VRRunnerCheckPoint (var split: String, var time: String, var timeOfDay: String,var pace: String, var estimation:String, var paceInMiles : String)

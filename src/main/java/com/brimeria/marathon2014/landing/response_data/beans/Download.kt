/*
 * Carries device, version, region, participant and marathon details as mutable strings with
 * data-class equality.
 */
package com.brimeria.marathon2014.landing.response_data.beans

data class Download(var uid: String, var platform: String, var deviceinfo: String,
               var version: String, var OSVersion: String, var region: String,
               var isParticipant: String, var marathonName: String)

/*
 * Holds a status and a message, both required and non-null text.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

class VRUpdateResponce(
    var status: String,
    var message: String
)

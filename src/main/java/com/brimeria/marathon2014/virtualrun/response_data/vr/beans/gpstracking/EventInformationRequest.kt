/*
 * Wraps one nullable chip code as an event-information request payload.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class EventInformationRequest(val chipcode:String?)

package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Status of an EventInfo reply; its message is read as always present (success is told by the
 * word "success" in it).
 */
data class Status(
    val code: String,
    val message: String
)

/*
 * Holds one set of event details as thirteen string properties plus a Status value.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * No property is nullable or has a default, so every value, including status, must be supplied
 * when an instance is built.
 */
data class EventInformationResponse(
    val arrivalTime: String,
    val baggageDrop: String,
    val bibNo: String,
    val excelHall: String,
    val penStartClose: String,
    val startColor: String,
    val startTime: String,
    val startWave: String,
    val transportHub: String,
    val startWindow: String,
    val bagCollection: String,
    val status: Status,
    val timeToArrival: String,
    val recordNo: String
)

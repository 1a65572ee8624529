/*
 * Immutable holder for event details: thirteen non-null String fields plus one Status.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

/**
 * All fourteen properties are constructor parameters without defaults, so every one must be
 * supplied when an instance is built.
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

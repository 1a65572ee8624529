package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

/** Positions sent to geo/uploadpos; the same request as the London one. */
typealias PhysicalRunnerGeoDataRequest = com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest

package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Status block of the terms-of-use reply; same code/message shape as Status.
 */
typealias StatusX = Status

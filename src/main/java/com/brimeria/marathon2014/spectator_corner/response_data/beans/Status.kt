package com.brimeria.marathon2014.spectator_corner.response_data.beans

/** The shared response status (code, message). */
typealias Status = com.brimeria.marathon2014.common.response_data.beans.Status

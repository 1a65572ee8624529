package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/** A searched or tracked runner; the same bean as the virtual-run one. */
typealias VRUserLondon = com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser

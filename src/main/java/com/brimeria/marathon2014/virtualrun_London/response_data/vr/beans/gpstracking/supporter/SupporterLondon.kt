package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter

/** One supporter slot; the same bean as the virtual-run one. */
typealias SupporterLondon = com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.Supporter

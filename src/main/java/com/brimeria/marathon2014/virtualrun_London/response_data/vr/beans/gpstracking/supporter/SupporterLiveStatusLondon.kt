package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter

/** Live-sharing state of the runner; the same reply as the virtual-run one. */
typealias SupporterLiveStatusLondon = com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus

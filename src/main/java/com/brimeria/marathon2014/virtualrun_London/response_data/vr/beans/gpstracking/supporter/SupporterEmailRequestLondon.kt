package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter

/** Add, update or delete of a supporter slot; the same request as the virtual-run one. */
typealias SupporterEmailRequestLondon = com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequest

package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

/** Body of auth/refreshToken; the same request as the London one. */
typealias RefreshTokenRequest = com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.RefreshTokenRequestLondon

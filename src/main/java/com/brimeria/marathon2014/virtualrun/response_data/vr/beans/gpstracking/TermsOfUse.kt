package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

/**
 * One entry of TermsUseResponse.termsOfUse. The app passes the list on without reading any field
 * of it, so none is declared.
 */
class TermsOfUse

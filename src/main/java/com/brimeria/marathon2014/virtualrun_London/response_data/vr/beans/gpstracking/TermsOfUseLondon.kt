package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * One entry of TermsUseResponseLondon.termsOfUseLondon. The app passes the list on without reading
 * any field of it, so none is declared.
 */
class TermsOfUseLondon

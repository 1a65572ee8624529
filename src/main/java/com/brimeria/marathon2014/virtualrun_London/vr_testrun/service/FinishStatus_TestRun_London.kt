/*
 * Declares nine status constants named by short letter codes, in a fixed order.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.service

enum class FinishStatus_TestRun_London {
    S,A,P,R,T,F,AF,MF,RE
}

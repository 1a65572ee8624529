/*
 * Run status codes; FinishStateWork_TestRun stores F after the server confirms a finish.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.service

enum class FinishStatus_TestRun {
    S, A, P, R, T, F, AF, MF, RE
}

/*
 * Short finish status codes; F equals the value FinishStateWork stores as RUNNER_STATUS.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

enum class FinishStatus {
    S, A, P, R, T, F, AF, MF, RE
}

/*
 * Letter codes for runner status; F's name is saved as RUNNER_STATUS once run/end succeeds.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

enum class FinishStatusLondon {
    S, A, P, R, T, F, AF, MF, RE,
}

/*
 * The three race phases: before, during and after the race.
 */
package com.brimeria.marathon2014.common.utils

enum class TimerType {
    PRE_RACE, DURING_RACE, POST_RACE
}

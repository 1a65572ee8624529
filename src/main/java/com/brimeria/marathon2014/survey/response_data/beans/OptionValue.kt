/*
 * One answer option: its text, an id, and a selection flag that defaults to false.
 */
package com.brimeria.marathon2014.survey.response_data.beans

data class OptionValue(var option: String,
                       var id: Int,
                       var isSelected: Boolean = false)

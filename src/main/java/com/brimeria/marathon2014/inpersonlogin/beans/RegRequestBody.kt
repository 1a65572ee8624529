/*
 * Extending ArrayList makes the body itself serialize as a bare JSON array of rows.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

/**
 * Rowset body for email registration: a JSON array of items, each with its key and value columns.
 */
class RegRequestBody : ArrayList<RegRequestBody.aaaaItem>() {
    data class aaaaItem(
        val keys: Map<String, String>?,
        val values: Map<String, String>?
    )
}

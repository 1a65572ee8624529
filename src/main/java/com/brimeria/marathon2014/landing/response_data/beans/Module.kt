/*
 * Pairs a nullable tag name with a value, both defaulting to null.
 */
package com.brimeria.marathon2014.landing.response_data.beans

data class Module(var tag_name:String? =null,var value:String? =null)

/*
 * Pairs a nullable tag name with a tag value, both defaulting to null.
 */
package com.brimeria.marathon2014.landing.response_data.beans

data class ModuleSearch(var tag_name:String? =null,var tag_value:String? = null)

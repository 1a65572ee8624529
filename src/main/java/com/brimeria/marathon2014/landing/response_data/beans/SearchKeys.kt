/*
 * Groups a response status with a nullable list of searchable tag entries.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import com.brimeria.marathon2014.common.response_data.beans.Status

data class SearchKeys(var status: Status? = null,var dataList: ArrayList<ModuleSearch>? = null)

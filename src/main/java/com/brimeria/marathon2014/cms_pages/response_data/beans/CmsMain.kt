package com.brimeria.marathon2014.cms_pages.response_data.beans

import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean

/**
 * CMS module response: one entry per tab; a null eventList means no data.
 */
data class CmsMain(var eventList: ArrayList<CommonEventBean>? = null)

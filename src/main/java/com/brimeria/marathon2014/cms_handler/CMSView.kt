/*
 * Callbacks a content page implements for progress, cached loading or fresh loading.
 */
package com.brimeria.marathon2014.cms_handler

interface CMSView {
    fun showProgress()
    fun hideProgress()
    fun fromCache()
    fun load(url: String?)
    fun loadNew(newVer: String?, key: String?)
}

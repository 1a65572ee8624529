/*
 * Contract to check a page's content version and release its view.
 */
package com.brimeria.marathon2014.cms_handler

interface CMSPresenter {

    fun checkVer(url: String?, newVer: String?, oldVer: String?)
    fun onDestroy()
}

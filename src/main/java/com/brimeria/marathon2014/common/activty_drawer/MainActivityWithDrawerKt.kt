/*
 * File-private constant set to 1, visible only inside this file.
 */
package com.brimeria.marathon2014.common.activty_drawer

private const val ERROR_DIALOG_REQUEST_CODE = 1

/*
 * Supplies FCMDataInterface with a project ID fixed at construction.
 */
package com.brimeria.marathon2014.push.middleware.net

import com.brimeria.marathon2014.push.fcm.net.FCMDataInterface

class FCMDataInterfaceImpl(override val projectId: String) : FCMDataInterface

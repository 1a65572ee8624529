package com.brimeria.marathon2014.push.fcm.net

interface FCMDataInterface {
    fun getProjectId(): String
}

/*
 * Holds an update reply's status and message, and both must be non-null strings.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

class VRUpdateResponce(var status: String, var message: String)

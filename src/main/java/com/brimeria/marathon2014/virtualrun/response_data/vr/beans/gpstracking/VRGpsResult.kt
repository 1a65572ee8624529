/*
 * Holds a nullable Boolean status, where null is distinct from false.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

class VRGpsResult(
        var status: Boolean?
)

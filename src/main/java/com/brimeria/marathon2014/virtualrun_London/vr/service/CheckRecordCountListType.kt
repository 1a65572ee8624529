/*
 * Gives Gson the full type UpdateLocationLondon through a TypeToken subclass, for parsing JSON
 * into it.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.UpdateLocationLondon

class CheckRecordCountListType: TypeToken<UpdateLocationLondon>() {
}

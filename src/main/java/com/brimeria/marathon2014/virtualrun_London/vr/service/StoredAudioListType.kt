/*
 * Gives Gson the full generic type ArrayList<AudioData_London>, so JSON parses into a list of
 * audio entries.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.virtualrun_London.vr.beans.AudioData_London

import java.util.ArrayList

class StoredAudioListType : TypeToken<ArrayList<AudioData_London>>() {
}

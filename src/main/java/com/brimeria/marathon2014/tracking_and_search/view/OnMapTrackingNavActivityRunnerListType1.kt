/*
 * Gives Gson the full list type ArrayList<RunnerIndividual?> so deserialized runner entries come
 * back typed, not as generic maps.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import java.util.ArrayList

internal class OnMapTrackingNavActivityRunnerListType1 : TypeToken<ArrayList<RunnerIndividual?>?>()

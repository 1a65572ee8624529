/*
 * Captures ArrayList<RunnerIndividual?> as a runtime type so Gson can rebuild a runner list from
 * JSON with typed elements.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import java.util.ArrayList

internal class OnMapTrackingNavActivityRunnerListType2 : TypeToken<ArrayList<RunnerIndividual?>?>()

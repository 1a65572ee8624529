/*
 * Subclassing TypeToken keeps the element type RunnerIndividual, which erasure would otherwise
 * lose, when Gson reads a runner list.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import java.util.ArrayList

internal class OnMapTrackingActivityRunnerListType2 : TypeToken<ArrayList<RunnerIndividual?>?>()

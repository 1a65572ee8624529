/*
 * Preserves the ArrayList<RunnerIndividual?> type through erasure so Gson can deserialize a runner
 * list with its element type.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import java.util.ArrayList

internal class SearchRunnerFragmentRunnerListType1 : TypeToken<ArrayList<RunnerIndividual?>?>()

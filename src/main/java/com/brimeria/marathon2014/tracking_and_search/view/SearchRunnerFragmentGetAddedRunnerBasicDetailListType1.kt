/*
 * Supplies Gson with the full generic type ArrayList<RunnerIndividual?> so a stored runner list
 * deserializes into typed RunnerIndividual entries.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import java.util.ArrayList

internal class SearchRunnerFragmentGetAddedRunnerBasicDetailListType1 : TypeToken<ArrayList<RunnerIndividual?>?>()

/*
 * Captures ArrayList<RunnerInfo?> for Gson, so a checkpoint detail list deserializes into
 * RunnerInfo elements rather than untyped maps.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import java.util.ArrayList

internal class SearchRunnerFragmentGetAddedRunnerCheckPointDetailListType1 :
    TypeToken<ArrayList<RunnerInfo?>?>()

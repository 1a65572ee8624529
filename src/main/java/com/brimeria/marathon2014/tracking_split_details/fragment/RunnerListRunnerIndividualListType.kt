/*
 * Gson TypeToken subclass capturing ArrayList<RunnerIndividual>, so a JSON array can be
 * deserialized with its element type kept.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual

class RunnerListRunnerIndividualListType : TypeToken<java.util.ArrayList<RunnerIndividual>>()

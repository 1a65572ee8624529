/*
 * Gson TypeToken subclass capturing ArrayList<RunnerInfo>, so a JSON array can be deserialized
 * with its element type kept.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

class OnCheckPointsResponseSuccessRunnerInfoListType :
    TypeToken<java.util.ArrayList<RunnerInfo>>()

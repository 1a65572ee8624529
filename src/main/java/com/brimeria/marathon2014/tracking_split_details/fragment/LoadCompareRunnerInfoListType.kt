/*
 * Gson TypeToken subclass that keeps ArrayList<RunnerInfo> as a runtime type for deserializing
 * JSON lists.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

class LoadCompareRunnerInfoListType : TypeToken<java.util.ArrayList<RunnerInfo>>()

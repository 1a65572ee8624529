/*
 * Model contract that adds one call, which starts a CMS data request for a marathon, runner, chip
 * code and uid.
 */
package com.brimeria.marathon2014.common.response_data_cms.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ICmsModel : IBaseModel {

    fun getCmsData(marathonName: String?, runnerName: String?, chipcode: String?, uid: String?)

}

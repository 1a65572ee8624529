/*
 * Defines the contract between a spectator guide screen and its data source. It has three
 * requests, each taking encoded data, a symmetric key and an IV. Each request is paired with a
 * success callback and a failure callback that the model side calls when the request ends. Through
 * IBasePresenter, implementers also provide context lookups and onDestroy.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetSavedSplitResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideSplitInfoResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideUpdateEntryResponse

interface ISpectatorGuidePresenter : IBasePresenter {
    /**
     * Answered by OnSpectatorGuideSplitInfoResponseSuccess or
     * OnSpectatorGuideSplitInfoResponseFailure.
     */
    fun getSplitInfo(ncData: String?, symKey: String?, iv: String?)

    fun OnSpectatorGuideSplitInfoResponseSuccess(spectatorGuideSplitInfoResponse: SpectatorGuideSplitInfoResponse)
    fun OnSpectatorGuideSplitInfoResponseFailure(errorMessage: String?)

    /**
     * Answered by the UpdateEntry success/failure pair below.
     */
    fun updateEntry(encData: String?, symKey: String?, iv: String?)

    fun OnSpectatorGuideUpdateEntryResponseSuccess(spectatorGuideUpdateEntryResponse: SpectatorGuideUpdateEntryResponse)

    fun OnSpectatorGuideUpdateEntryResponseFailure(errorMessage: String?)

    fun onSpectatorGuideGetSavedSplitResponseSuccess(spectatorGuideGetSavedSplitResponse: SpectatorGuideGetSavedSplitResponse)

    fun onSpectatorGuideGetSavedSplitResponseFailure(errorMessage: String?)

    /**
     * Answered by onSpectatorGuideGetSavedSplitResponseSuccess or
     * onSpectatorGuideGetSavedSplitResponseFailure.
     */
    fun getSavedSplit(encData: String?, symKey: String?, iv: String?)
}

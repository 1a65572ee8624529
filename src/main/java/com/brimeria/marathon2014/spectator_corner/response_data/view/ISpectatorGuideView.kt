/*
 * Callbacks a spectator guide screen implements to receive the results of the split info, update
 * entry and saved split requests. Each request has one success method taking the parsed response
 * and one failure method taking a nullable message, which SpectatorGuidePresenter fills with a
 * fixed resource string.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetSavedSplitResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideSplitInfoResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideUpdateEntryResponse

interface ISpectatorGuideView : IBaseView {
    fun OnSplitInfoResponseSuccess(spectatorGuideSplitInfoResponse: SpectatorGuideSplitInfoResponse)
    fun OnSplitInfoResponseFailure(errorMessage: String?)
    fun OnUpdateEntryResponseSuccess(spectatorGuideUpdateEntryResponse: SpectatorGuideUpdateEntryResponse)
    fun OnUpdateEntryResponseFailure(errorMessage: String?)
    fun onGetSavedSplitResponseSuccess(spectatorGuideGetSavedSplitResponse: SpectatorGuideGetSavedSplitResponse)
    fun onGetSavedSplitResponseFailure(errorMessage: String?)
}

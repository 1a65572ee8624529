/*
 * Bridges the cheer card view and model: view requests pass to mModel, and model callbacks become
 * view calls. A success callback forwards only a non-empty list; a null response, a null list or
 * an empty list becomes an error with the no-data string, and a null failure message is swapped
 * for that same string. Templates report errors through showError and stickers through
 * showStickersError. Every path goes through getView, which throws NullPointerException when mView
 * is null.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardStickersResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardTemplateResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.model.CheerCardModel
import com.brimeria.marathon2014.cheer_cards_native.response_data.model.ICheerCardModel
import com.brimeria.marathon2014.cheer_cards_native.response_data.view.ICheerCardView

class CheerCardPresenter(private val mView: ICheerCardView?) : ICheerCardPresenter {

    /**
     * Built during construction, and CheerCardModel immediately asks for the activity context
     * through getView, so a null mView makes constructing this presenter throw.
     */
    private var mModel: ICheerCardModel? = CheerCardModel(this)

    @Throws(NullPointerException::class)
    private fun getView(): ICheerCardView {
        return mView
            ?: throw (NullPointerException("View unavailable"))
    }

    override fun getActivityContext(): Context? {
        return getView().getActivityContext()
    }

    override fun getAppContext(): Context? {
        return getView().getAppContext()
    }

    /**
     * Does nothing; in particular it does not call mModel's onDestroy, so the model keeps its
     * reference to this presenter.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
    }

    /**
     * A null message, for example when the model had no context, falls back to the no-data string.
     */
    override fun onTemplateImageResponseFailure(error: String?) {
        if (error != null)
            getView().showError(error)
        else
            getView().showError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun onTemplateImageResponseSuccess(cheerCardTemplateResponse: CheerCardTemplateResponse?) {
        // Three outcomes: a non-empty list goes to the view, and an empty list or a null response
        // or list shows the no-data error.
        cheerCardTemplateResponse?.templateList?.let {
            if (it.isNotEmpty()) {
                getView().onTemplateImageResponseSuccess(it)
            } else {
                getView().showError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
            }
        } ?: getView().showError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun getImageData() {
        mModel?.getImageData()
    }

    override fun getStickersData() {
        mModel?.getStickersData()
    }

    override fun onStickersResponseFailure(error: String?) {
        if (error != null)
            getView().showStickersError(error)
        else
            getView().showStickersError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    /**
     * Same rules as templates, but errors go to showStickersError.
     */
    override fun onStickersResponseSuccess(mainData: CheerCardStickersResponse?) {
        mainData?.stickerList?.let {
            if (it.isNotEmpty()) {
                getView().onStickersResponseSuccess(it)
            } else {
                getView().showStickersError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
            }
        } ?: getView().showStickersError(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    /**
     * Later get*Data calls go to the new model, while the model created at construction still
     * holds this presenter.
     */
    fun setModel(mModel: ICheerCardModel) {
        this.mModel = mModel
    }
}

/*
 * Mediates between a weakly held weather view and a model injected through setModel, which must be
 * called before geWeatherInfoData does anything. Model replies are checked and passed to the view
 * as a weather list or an error text. When the data or the message is missing, the presenter falls
 * back to a string resource. onDestroy always detaches the view, so setView is needed after a
 * configuration change, while the model survives such a change.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.presenter

import android.content.Context

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherParent
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.model.IWeatherInfoModel
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.view.IWeatherInfoView

import java.lang.ref.WeakReference

class WeatherInfoPresenter(view : IWeatherInfoView) : IWeatherInfoPresenter {
    /**
     * Held weakly so the presenter does not keep a destroyed view alive.
     */
    var mView: WeakReference<IWeatherInfoView>? = WeakReference(view)

    override fun setView(view: IWeatherInfoView) {
        mView = WeakReference(view)
    }

    private var mModel: IWeatherInfoModel? = null

    override fun geWeatherInfoData(marathonName: String?, selectedLanguage: String?) {
        mModel?.getWeatherInfoData(marathonName, selectedLanguage)
    }
    
    override fun onWeatherInfoResponseSuccess(weatherParent: WeatherParent?) {
        // A reply without a weather list is reported to the view as the no-data failure.
        if(weatherParent != null && weatherParent.weather != null)
        {
            getView()?.onWeatherInfoResponseSuccess(weatherParent.weather!!)
        }else
        {
            getView()?.onWeatherInfoResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        }

    }

    override fun onWeatherInfoResponseFailure(error: String?) {
        if(error != null)
        {
            getView()?.onWeatherInfoResponseFailure(error)
        }
        else
        {
            getView()?.onWeatherInfoResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        }
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        // The model decides for itself whether to drop its link to this presenter.
        mModel?.onDestroy(changingConfiguration)
        if(!changingConfiguration)
            mModel = null

    }

    /**
     * Returns null once onDestroy has run, or when the view has been collected.
     */
    fun getView(): IWeatherInfoView? {
        return mView?.get()

    }

    fun setModel(mModel: IWeatherInfoModel?) {
        this.mModel = mModel
    }


}

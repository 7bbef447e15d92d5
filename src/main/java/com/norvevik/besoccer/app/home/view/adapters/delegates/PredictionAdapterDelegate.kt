/*
 * Builds prediction holders for forecast items: the type check accepts any Forecast, each new
 * holder receives both the sponsor click listener and the forecast result-change listener, and
 * binding asks the holder to draw the forecast.
 */
package com.norvevik.besoccer.app.home.view.adapters.delegates

import android.view.ViewGroup
import com.norvevik.besoccer.app.app_core.delegates.adapter.BaseAdapterDelegate
import com.norvevik.besoccer.app.home.callbacks.ForecastChangeResultListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.home.view.adapters.viewholders.PredictionViewHolder
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.Forecast

/**
 * Delegate class to build the predictions holders
 * @property sponsorOnClickListener SponsorOnClickListener
 * @property forecastChangeResultListener ForecastChangeResultListener
 */
class PredictionAdapterDelegate(
        private val sponsorOnClickListener: SponsorOnClickListener,
        private val forecastChangeResultListener: ForecastChangeResultListener
) : BaseAdapterDelegate<Forecast, PredictionViewHolder>() {

    override fun isForViewType(item: GenericItem, items: MutableList<out GenericItem>, position: Int): Boolean {
        return item is Forecast
    }

    /**
     * Both listeners are fixed at construction and shared by every holder this delegate creates.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PredictionViewHolder {
        return PredictionViewHolder(parent, sponsorOnClickListener, forecastChangeResultListener)
    }

    /**
     * The payloads list is ignored, so partial updates also redraw the whole forecast through
     * drawForecast.
     */
    override fun onBindViewHolder(item: Forecast, viewHolder: PredictionViewHolder, payloads: MutableList<Any>) {
        viewHolder.drawForecast(item)
    }
}

/*
 * Binds one Forecast into a list row that shows one of two layouts: a send layout with two number
 * pickers for choosing a score, or a result layout with the chosen score, the 1/X/2 percentages
 * and user counts. drawForecast picks the layout from the match status and from three
 * shared-preference values: the stored match id, where "0" means none, and the stored local and
 * visitor scores. The send button writes the picked scores and the match id to those preferences,
 * and the modify button resets the id to "0". drawForecast must run before either button or picker
 * fires, because those handlers dereference the bound forecast with !!.
 */
package com.norvevik.besoccer.app.home.view.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.utils.SharedPreferenceHelper
import com.norvevik.besoccer.app.app_core.utils.custom_class.ProgressBarAnimation
import com.norvevik.besoccer.app.app_core.utils.images.RFImageLoader
import com.norvevik.besoccer.app.home.callbacks.ForecastChangeResultListener
import com.norvevik.besoccer.app.home.callbacks.SponsorOnClickListener
import com.norvevik.besoccer.app.models.home.Forecast
import com.norvevik.besoccer.app.utils.stringFormatDate
import com.shawnlin.numberpicker.NumberPicker
import java.util.Locale

/**
 * forecastChangeResultListener may be null; both button handlers still update the shared
 * preferences and only skip the callback.
 */
class PredictionViewHolder(parentView: ViewGroup,
                                    listener: SponsorOnClickListener,
                                    private val forecastChangeResultListener: ForecastChangeResultListener?) :
        BaseSponsorViewHolder(parentView, R.layout.home_prediction_item, listener)
{

    private val context: Context
    /**
     * The last item passed to drawForecast; the picker listeners write the chosen scores into it
     * and the send button reads them back.
     */
    private var forecast: Forecast? = null
    /**
     * One helper per holder, built from the parent's context; the whole class reads and writes the
     * same three preference keys through it.
     */
    private val sharedPreferenceHelper: SharedPreferenceHelper

    init
    {
        context = parentView.context
        sharedPreferenceHelper = SharedPreferenceHelper(parentView.context)
    }


    //// PUBLIC

    fun drawForecast(item: Forecast)
    {
        // Stored before anything else so the picker listeners and button handlers act on this
        // item, not on one bound earlier.
        forecast = item

        itemView.findViewById<Button>(R.id.forecast_result_bt_modify).setOnClickListener {
            onModifyClick()
        }

        itemView.findViewById<Button>(R.id.forecast_send_bt_send).setOnClickListener {
            bottonSendResult()
        }

        if (item.title != null)
        {
            val titleTv = itemView.findViewById<TextView>(R.id.forecast_tv_title)
            titleTv.text = item.title
        }
        else
        {
            // Cleared explicitly so a title from an earlier bind does not stay in the view.
            itemView.findViewById<TextView>(R.id.forecast_tv_title).text = ""
        }

        val date = item.date
        // A null date yields an empty string, so the forecast_date resource is still filled, just
        // without a date.
        val dateFormatted = date?.stringFormatDate("yyy/MM/dd", "dd MMM") ?: ""
        val dateValue = context.resources.getString(R.string.forecast_date, dateFormatted)
        val textView = itemView.findViewById<TextView>(R.id.forecast_tv_date)
        textView.text = dateValue

        val sharedForecastMatchId = sharedPreferenceHelper.getString("com.cdbajadjoz.besoccer.app.preferences.forecast_id", "0")
        val itemMatchId = item.matchId

        val sharedForecastLocalResult = sharedPreferenceHelper.getInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", 0)
        val sharedForecastVisitorResult = sharedPreferenceHelper.getInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", 0)

        // Only status -1 counts as not started; any other value takes the started branch, which
        // never shows the pickers.
        if (item.status == -1)
        { // Forecast sin iniciar
            // The comparison ignores case, so only the exact stored value "0" (no selection) skips
            // the match-id check.
            if (!sharedForecastMatchId!!.equals("0", ignoreCase = true))
            { // Si se ha seleccionado una apuesta
                // itemMatchId must be non-null here, or the !! throws. Example: stored id "123"
                // with scores 2 and 1, and an item whose matchId is "123", gives user results 2
                // and 1 and the result layout with "2-1".
                if (sharedForecastMatchId.equals(itemMatchId!!, ignoreCase = true))
                { // Selected match id
                    item.user_local_result = sharedForecastLocalResult
                    item.user_visitor_result = sharedForecastVisitorResult
                    // The match has not started, so drawForecastResult will show the modify button
                    // for this item.
                    drawForecastResult(item)
                }
                else
                { // Other match id (No coincide)
                    // Writing -1 marks the stored scores as unset. A later bind of a started match
                    // reads them back at the else branch below only when the stored id matches it.
                    sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", -1)
                    sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", -1)
                    drawForecastSendResult(item)
                }
            }
            else
            { // No se ha seleccionado apuesta
                sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", -1)
                sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", -1)
                // With no selection, the stored scores are set to -1 and the item keeps its own
                // scores; drawForecastSendResult falls back to the pickers' minimums only if both
                // are negative.
                drawForecastSendResult(item)
            }
        }
        else
        { // Forecast iniciada
            // Once the match has started, the stored scores are shown only if the stored id
            // belongs to this match.
            if (sharedForecastMatchId.equals(itemMatchId, ignoreCase = true))
            {
                item.user_local_result = sharedForecastLocalResult
                item.user_visitor_result = sharedForecastVisitorResult
            }
            // A started match always shows the result layout; without a matching stored id the
            // item's own scores are shown.
            drawForecastResult(item)
        }

        drawSponsorItem(item.sponsor)
    }


    //// PRIVATE

    private fun drawForecastResult(item: Forecast)
    {
        // INVISIBLE, not GONE, hides modify on started matches while keeping its space in the
        // layout.
        if (item.status == -1)
        { // NO iniciado
            itemView.findViewById<Button>(R.id.forecast_result_bt_modify).visibility = View.VISIBLE
        }
        else
        { // Iniciado
            itemView.findViewById<Button>(R.id.forecast_result_bt_modify).visibility = View.INVISIBLE
        }

        itemView.findViewById<View>(R.id.forecast_ll_result_container).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.forecast_ll_send_container).visibility = View.GONE

        // Team names
        itemView.findViewById<TextView>(R.id.forecast_result_tv_local).text = item.local
        itemView.findViewById<TextView>(R.id.forecast_result_tv_visitor).text = item.visitor

        // Shield
        val localShield = item.local_shield ?: ""
        val visitorShield = item.visitor_shield ?: ""

        // An empty or null shield URL clears the image instead of loading, so an earlier shield
        // does not stay in the view.
        if (!localShield.equals("", ignoreCase = true))
        {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, localShield, itemView.findViewById(R.id.forecast_result_iv_shield_local))
        }
        else
        {
            itemView.findViewById<ImageView>(R.id.forecast_result_iv_shield_local).setImageDrawable(null)
        }

        if (!visitorShield.equals("", ignoreCase = true))
        {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context,  visitorShield, itemView.findViewById(R.id.forecast_result_iv_shield_visitor))
        }
        else
        {
            itemView.findViewById<ImageView>(R.id.forecast_result_iv_shield_visitor).setImageDrawable(null)
        }

        // Result
        val result = String.format("%s-%s", item.user_local_result, item.user_visitor_result)
        // The two scores joined by a dash, e.g. 3 and 0 give "3-0".
        itemView.findViewById<TextView>(R.id.forecast_result_tv_result).text = result

        // Percents
        val pb1Anim = ProgressBarAnimation(itemView.findViewById(R.id.forecast_result_pb_1), 0f, item.localPercent.toFloat())
        // Each animation is built with 0 as its start and the percent as its end, lasting 350 ms.
        pb1Anim.duration = 350

        val pbxAnim = ProgressBarAnimation(itemView.findViewById(R.id.forecast_result_pb_x), 0f, item.drawPercent.toFloat())
        pbxAnim.duration = 350

        val pb2Anim = ProgressBarAnimation(itemView.findViewById(R.id.forecast_result_pb_2), 0f, item.visitorPercent.toFloat())
        pb2Anim.duration = 350

        // With max 100, a percent goes straight into progress; progress is set to its final value
        // before the animation starts.
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_1).max = 100
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_1).progress = item.localPercent
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_1).startAnimation(pb1Anim)

        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_x).max = 100
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_x).progress = item.drawPercent
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_x).startAnimation(pbxAnim)

        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_2).max = 100
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_2).progress = item.visitorPercent
        itemView.findViewById<ProgressBar>(R.id.forecast_result_pb_2).startAnimation(pb2Anim)

        // Example: localPercent 45 gives "(45%)"; the doubled percent sign prints one literal
        // percent.
        val percent1 = String.format(Locale.getDefault(), "(%d%%)", item.localPercent)
        val percentx = String.format(Locale.getDefault(), "(%d%%)", item.drawPercent)
        val percent2 = String.format(Locale.getDefault(), "(%d%%)", item.visitorPercent)

        itemView.findViewById<AppCompatTextView>(R.id.forecast_result_tv_percent_1).text = percent1
        itemView.findViewById<AppCompatTextView>(R.id.forecast_result_tv_percent_x).text = percentx
        itemView.findViewById<AppCompatTextView>(R.id.forecast_result_tv_percent_2).text = percent2

        // Users
        val users1 = context.resources.getString(R.string.x_users, item.users_forecast_1)
        val usersx = context.resources.getString(R.string.x_users, item.users_forecast_x)
        val users2 = context.resources.getString(R.string.x_users, item.users_forecast_2)

        itemView.findViewById<TextView>(R.id.forecast_result_tv_users_1).text = users1
        itemView.findViewById<TextView>(R.id.forecast_result_tv_users_x).text = usersx
        itemView.findViewById<TextView>(R.id.forecast_result_tv_users_2).text = users2
    }

    private fun drawForecastSendResult(item: Forecast)
    {
        itemView.findViewById<View>(R.id.forecast_ll_result_container).visibility = View.GONE
        itemView.findViewById<View>(R.id.forecast_ll_send_container).visibility = View.VISIBLE

        // Runs on every bind so the picker listeners are attached before the scores are written
        // into the pickers.
        setupNumberPickers()

        val localShieldUrl = item.local_shield ?: ""
        val visitorShieldUrl = item.visitor_shield ?: ""

        // Names are written only when non-null, so a null name leaves whatever text the view
        // already had.
        if (item.local != null)
        {
            val textView = itemView.findViewById<TextView>(R.id.forecast_send_tv_local)
            textView.text = item.local
        }

        if (item.visitor != null)
        {
            val textView = itemView.findViewById<TextView>(R.id.forecast_send_tv_visitor)
            textView.text = item.visitor
        }

        // Unlike the result layout, an empty URL here leaves the existing image in place.
        if (!localShieldUrl.equals("", ignoreCase = true))
        {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, localShieldUrl, itemView.findViewById<ImageView>(R.id.forecast_send_iv_local_shield))
        }

        if (!visitorShieldUrl.equals("", ignoreCase = true))
        {
            val imageLoader = RFImageLoader()
            imageLoader.displayImage(context, visitorShieldUrl, itemView.findViewById<ImageView>(R.id.forecast_send_iv_visitor_shield))
        }

        // The pickers are set from the scores when at least one score is non-negative. When both
        // are -1, the pickers and both scores are reset to the pickers' minimum values.
        if (item.user_local_result >= 0 || item.user_visitor_result >= 0)
        {
            setScoreValue(item.user_local_result, item.user_visitor_result)
        }
        else
        {
            item.user_local_result = itemView.findViewById<NumberPicker>(R.id.number_picker_local).minValue
            item.user_visitor_result = itemView.findViewById<NumberPicker>(R.id.number_picker_visitor).minValue
            setScoreValue(item.user_local_result, item.user_visitor_result)
        }
    }

    /**
     * Negative values are ignored, so the stored score only changes to zero or more; forecast must
     * already be set by drawForecast.
     */
    private val localValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        if (newVal >= 0)
        {
            forecast!!.user_local_result = newVal
        }
    }

    private val visitorValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        if (newVal >= 0)
        {
            forecast!!.user_visitor_result = newVal
        }
    }


    //// UTILS

    private fun setupNumberPickers()
    {
        // Both pickers get a transparent background and the same typeface and listeners on each
        // call.
        itemView.findViewById<NumberPicker>(R.id.number_picker_local).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        itemView.findViewById<NumberPicker>(R.id.number_picker_visitor).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        itemView.findViewById<NumberPicker>(R.id.number_picker_local).setTypeface("lato", 1)
        itemView.findViewById<NumberPicker>(R.id.number_picker_visitor).setTypeface("lato", 1)

        itemView.findViewById<NumberPicker>(R.id.number_picker_local).setOnValueChangedListener(localValueChangeListener)
        itemView.findViewById<NumberPicker>(R.id.number_picker_visitor).setOnValueChangedListener(visitorValueChangeListener)
    }

    private fun setScoreValue(localResult: Int, visitorResult: Int)
    {
        // Writes the scores straight into the pickers.
        itemView.findViewById<NumberPicker>(R.id.number_picker_local).value = localResult
        itemView.findViewById<NumberPicker>(R.id.number_picker_visitor).value = visitorResult
    }

    internal fun onModifyClick()
    {
        // Resetting the id to "0" makes the next bind of an unstarted match take the no-selection
        // branch, which sets the stored scores to -1 and shows the send layout.
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.forecast_id", "0")
        forecastChangeResultListener?.onForecastChangeResult()
    }

    internal fun bottonSendResult()
    {
        // Needs a bound forecast with a non-null matchId, or the !! throws.
        val forecastMatchId = forecast!!.matchId!!
        // Storing the id with both scores makes later binds of this match show the result layout
        // with these scores.
        sharedPreferenceHelper.putString("com.cdbajadjoz.besoccer.app.preferences.forecast_id", forecastMatchId)
        sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_local_result", forecast!!.user_local_result)
        sharedPreferenceHelper.putInt("com.cdbajadjoz.besoccer.app.preferences.forecast_visitor_result", forecast!!.user_visitor_result)

        if (forecastChangeResultListener != null)
        {
            // The scores go to the listener as strings together with the holder's adapterPosition.
            forecastChangeResultListener.onForecastSendResult(forecast!!.matchId!!,
                    forecast!!.user_local_result.toString(),
                    forecast!!.user_visitor_result.toString(),
                    adapterPosition)
        }
    }
}

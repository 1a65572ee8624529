/*
 * Binds a list of hourly weather entries into timeline rows that show the time, a rounded Celsius
 * temperature and a colored marker. The connector lines before and after each marker are shown or
 * hidden by position, so the timeline starts at the first row and ends at the last.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherHourlyData
import kotlin.math.roundToInt

class WeatherInfoDetailsAdapter(mContext: Context,
                                private var mWeatherHourlyData: ArrayList<WeatherHourlyData>) :
    RecyclerView.Adapter<WeatherInfoDetailsAdapter.WeatherViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherViewHolder {
        val view = mInflater.inflate(R.layout.row_weather_info_details, parent, false)
        return WeatherViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mWeatherHourlyData.size
    }

    override fun onBindViewHolder(holder: WeatherViewHolder, position: Int) {
        if (!mWeatherHourlyData.isEmpty()) {
            val weatherHourlyData = mWeatherHourlyData[position]
            holder.tvWeatherTime.text = weatherHourlyData.time

            val backgroundDrawable = holder.tvSeparator.background
            // The separator's background in the row layout must be a GradientDrawable, or this
            // cast throws. Color.parseColor accepts '#RRGGBB', '#AARRGGBB' or a named color and
            // throws for anything else.
            val myGradientDrawable = backgroundDrawable as GradientDrawable
            myGradientDrawable.setColor(Color.parseColor(weatherHourlyData.color))

            if (weatherHourlyData.temperature != null) {
                // Rounds to the nearest whole degree, e.g. 23.6 becomes 24 and is shown as 24°C.
                val iTemp = weatherHourlyData.temperature!!.toDouble().roundToInt()
                holder.tvWeatherTemp.text = "$iTemp" + "°" + "C"
            }

            // With 5 rows, row 0 hides the line before it, and row 4 makes the line after it
            // INVISIBLE so the line keeps its space. Rows 1 to 3 show both lines. A single row
            // takes the first branch, so its line after stays visible.
            if (position == 0) {
                holder.viewLineBefore.visibility = View.GONE
                holder.viewLineAfter.visibility = View.VISIBLE
            } else if (position == itemCount - 1) {
                holder.viewLineAfter.visibility = View.INVISIBLE
                holder.viewLineBefore.visibility = View.VISIBLE
            } else {
                holder.viewLineBefore.visibility = View.VISIBLE
                holder.viewLineAfter.visibility = View.VISIBLE
            }
        }
    }

    /**
     * View holder
     */
    inner class WeatherViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        var tvWeatherTime: TextView = v.findViewById(R.id.tv_weather_time)
        var viewLineBefore: View = v.findViewById(R.id.viewlineBefore)
        var viewLineAfter: View = v.findViewById(R.id.viewlineAfter)
        var tvWeatherTemp: TextView = v.findViewById(R.id.tv_weather_temp)
        var tvSeparator: ImageView = v.findViewById(R.id.view_separator)
    }
}

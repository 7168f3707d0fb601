package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.log.R
import com.zenvevel.log.request.RUploadWeather

/**
 * The day's weather: weather, temperature, wind and humidity, and a button that hands them to
 * the callback. Its label follows the type: 1 upload today's, 2 edit today's, 3 back-fill a past day's.
 */
class ViewWeather @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var callback: WeatherCallback? = null
    private var weatherId = 0
    private val etWeather: EditText
    private val etTemperature: EditText
    private val etWind: EditText
    private val etHumidity: EditText
    private val btnUploadWeather: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.log_view_weather, this, true)
        etWeather = findViewById(R.id.etWeather)
        etTemperature = findViewById(R.id.etTemperature)
        etWind = findViewById(R.id.etWind)
        etHumidity = findViewById(R.id.etHumidity)
        btnUploadWeather = findViewById(R.id.btnUploadWeather)
        btnUploadWeather.setOnClickListener {
            callback?.onUploadWeather(RUploadWeather(etWeather.text.toString(), etTemperature.text.toString(),
                etWind.text.toString(), etHumidity.text.toString(), weatherId))
        }
    }

    fun setCallback(cb: WeatherCallback) {
        callback = cb
    }

    /** Shows a day's weather (empty when the day has none); weatherId is the record edited. */
    fun setWeather(weather: String = "", temperature: String = "", wind: String = "", humidity: String = "", isEdit: Boolean, weatherId: Int = 0) {
        this.weatherId = weatherId
        etWeather.setText(weather)
        etTemperature.setText(temperature)
        etWind.setText(wind)
        etHumidity.setText(humidity)
    }

    fun setType(type: Int) {
        btnUploadWeather.setText(when (type) {
            1 -> R.string.log_upload_weather
            2 -> R.string.log_update_weather
            else -> R.string.log_backfill_weather
        })
    }

    interface WeatherCallback {
        fun onUploadWeather(rUploadWeather: RUploadWeather)
    }
}

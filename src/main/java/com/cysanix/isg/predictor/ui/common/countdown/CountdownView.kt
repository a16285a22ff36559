/*
 * Shows a days/hours/minutes/seconds countdown in four animated TextSwitchers and ticks it once a
 * second on the main thread. The constructor inflates the binding and then gives each switcher its
 * factory and animations, which must happen before any text is set. startCountdown turns each tick
 * into the remaining seconds and splits them into the four parts. Each part is cached, so only the
 * parts that change get a new slide animation. The timer is disposed when a new countdown starts
 * and when the view leaves the window.
 */
package com.cysanix.isg.predictor.ui.common.countdown

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SummaryAnswerBindingBase
import com.cysanix.isg.predictor.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownView : LinearLayout {

    /**
     * The -1 start values never match a real count, so the first tick fills all four switchers.
     */
    private var daysValue = -1
    private var hoursValue = -1
    private var minutesValue = -1
    private var secondsValue = -1

    /**
     * Holds the running timer so that restarting or detaching can stop it.
     */
    private var subscription: Disposable? = null

    private lateinit var binding: SummaryAnswerBindingBase

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.countdown_view, this, true)
        setupSwitchers()
    }

    fun startCountdown(totalSeconds: Int) {
        // Stops any earlier timer so that two countdowns never write to the same switchers.
        subscription?.dispose()
        subscription = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        )
            .map { totalSeconds - it }
            .filter { it >= 0 }
            .subscribe {
                // Example: 90061 remaining gives 25 hours, so 1 day, 1 hour, 1501 minutes % 60 = 1
                // minute, and 1 second. Days are not capped, so a value above 99 prints three
                // digits.
                val days = TimeUnit.SECONDS.toHours(it) / 24
                setDays(days.toInt())
                val hours = TimeUnit.SECONDS.toHours(it) % 24
                setHours(hours.toInt())
                val minutes = TimeUnit.SECONDS.toMinutes(it) % 60
                setMinutes(minutes.toInt())
                setSeconds((it % 60).toInt())
            }
    }

    private fun setupSwitchers() {
        arrayListOf<TextSwitcher>(
            binding.firstPredictionSwitcher,
            binding.secondPredictionSwitcher,
            binding.thirdPredictionSwitcher,
            binding.fourthPredictionSwitcher
        ).forEach { switcher ->
            switcher.setInAnimation(context, R.anim.slide_in_up)
            switcher.setOutAnimation(context, R.anim.slide_out_up)
            // TextSwitcher calls this factory for its two child views, so both get the same font,
            // size, colour and centring.
            switcher.setFactory {

                TextView(context).apply {
                    typeface = ResourcesCompat.getFont(context,
                        R.font.f1_display_black)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                }
            }
        }
    }

    private fun setDays(days: Int) {
        // Skipping unchanged values keeps the switcher from replaying its slide animation every
        // second.
        if (daysValue != days) {
            daysValue = days
            binding.firstPredictionSwitcher.setText("%02d".format(days))
        }
    }

    private fun setHours(hours: Int) {
        if (hoursValue != hours) {
            hoursValue = hours
            binding.secondPredictionSwitcher.setText("%02d".format(hours))
        }
    }

    private fun setMinutes(minutes: Int) {
        if (minutesValue != minutes) {
            minutesValue = minutes
            binding.thirdPredictionSwitcher.setText("%02d".format(minutes))
        }
    }

    private fun setSeconds(seconds: Int) {
        if (secondsValue != seconds) {
            secondsValue = seconds
            binding.fourthPredictionSwitcher.setText("%02d".format(seconds))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        subscription?.dispose()
    }
}

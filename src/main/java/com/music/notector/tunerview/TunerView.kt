/*
 * Draws a vertical line through the middle and a horizontal line at half height for the note, then
 * leaves the mark to its Indicator. The two adapters update the indicator's type and place and
 * then invalidate, so the next onDraw shows them.
 */
package com.music.notector.tunerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.music.notector.R

/**
 * The tuner line: a vertical scale with the note's place marked in its middle, and the Indicator
 * above it when the pitch is sharp, below when it is flat.
 */
class TunerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        @JvmStatic
        @BindingAdapter("indicatorType")
        fun setIndicatorType(view: TunerView, type: Indicator.INDICATOR_TYPE?) {
            // A null type hides the mark, since Indicator draws nothing for NONE.
            view.indicator.type = type ?: Indicator.INDICATOR_TYPE.NONE
            view.invalidate()
        }

        @JvmStatic
        @BindingAdapter("indicatorY")
        fun setIndicatorY(view: TunerView, percentage: Double) {
            view.indicator.percentage = percentage
            view.invalidate()
        }
    }

    val indicator = Indicator(this)
    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text)
        strokeWidth = 4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = width / 2f
        // The lines are drawn first so the indicator's circle is painted over them.
        canvas.drawLine(middle, 0f, middle, height.toFloat(), linePaint)
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, linePaint)
        indicator.draw(canvas)
    }
}

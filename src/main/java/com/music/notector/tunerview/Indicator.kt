/*
 * Draws a filled circle centred horizontally, whose height follows percentage and whose colour
 * follows type. NONE draws nothing, so its 0 colour resource is never looked up.
 */
package com.music.notector.tunerview

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.music.notector.R

/**
 * The mark on the tuner line: where the pitch lies against the note, coloured by how close it is.
 */
class Indicator(private val view: TunerView) {

    enum class INDICATOR_TYPE(val colorRes: Int) {
        NONE(0), CORRECT(R.color.indicator_correct), CLOSE(R.color.indicator_close), FAR(R.color.indicator_far)
    }

    var type = INDICATOR_TYPE.NONE
    /** From -100, half a semitone below the note, to 100, half above. */
    var percentage = 0.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas) {
        if (type == INDICATOR_TYPE.NONE) return
        paint.color = ContextCompat.getColor(view.context, type.colorRes)
        val radius = view.width / 3f
        // At 0 the circle sits at mid-height, and at ±100 it touches the top or bottom edge. With
        // height 300, width 90 and radius 30, percentage 50 gives y 90, above the middle because
        // canvas y grows downward.
        val y = view.height / 2f - (percentage / 100 * (view.height / 2f - radius)).toFloat()
        canvas.drawCircle(view.width / 2f, y, radius, paint)
    }
}

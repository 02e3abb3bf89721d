/*
 * A vertical LinearLayout that inflates view_tuner_mode_listening into itself at construction, so
 * the layout's views become its children.
 */
package com.music.notector.tunerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.music.notector.R

/**
 * Shows that the tuner is listening while it hears nothing.
 */
class TunerModeListeningBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_tuner_mode_listening, this, true)
    }
}

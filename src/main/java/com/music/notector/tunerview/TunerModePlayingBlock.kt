/*
 * Wraps view_tuner_mode_playing's binding, inflated into this FrameLayout at construction. The
 * adapter passes it the tuner's observable, so the inner binding sees each change that Tuner.play
 * makes.
 */
package com.music.notector.tunerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.music.notector.databinding.ViewTunerModePlayingBinding

/**
 * Shows the note whose reference tone is playing.
 */
class TunerModePlayingBlock(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        @BindingAdapter("navigationBlockText")
        fun setNavigationBlockText(block: TunerModePlayingBlock, currentNotePlaying: ObservableField<String>?) {
            // TunerNavigationBlock has an adapter with the same attribute name. Data binding
            // chooses by view type, so this one applies only to this block.
            block.binding.currentNotePlaying = currentNotePlaying
        }
    }

    val binding = ViewTunerModePlayingBinding.inflate(LayoutInflater.from(context), this, true)
}

/*
 * A LinearLayout that inflates view_tuner_navigation_block into itself and exposes three binding
 * attributes. Each attribute looks up its child view by id on every call and sets its text or
 * image.
 */
package com.music.notector.tunerview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.music.notector.R

/**
 * Shows the tuner mode's group and name; the tuner screen opens the modes screen when it is
 * tapped.
 */
class TunerNavigationBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        @JvmStatic
        @BindingAdapter("navigationBlockGroupText")
        fun setNavigationBlockGroupText(block: TunerNavigationBlock, text: String?) {
            // A null text leaves the view empty, which is how an absent value clears it.
            block.findViewById<TextView>(R.id.navigationBlockGroup).text = text
        }

        @JvmStatic
        @BindingAdapter("navigationBlockText")
        fun setNavigationBlockText(block: TunerNavigationBlock, text: String?) {
            block.findViewById<TextView>(R.id.navigationBlockName).text = text
        }

        @JvmStatic
        @BindingAdapter("navigationBlockImage")
        fun setNavigationBlockImage(block: TunerNavigationBlock, image: Drawable?) {
            // A null drawable clears the image.
            block.findViewById<ImageView>(R.id.navigationBlockImage).setImageDrawable(image)
        }
    }

    /**
     * Inflation happens here, before any adapter runs, so that findViewById in the adapters finds
     * the children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_tuner_navigation_block, this, true)
    }
}

/*
 * Holds the text and URLs of an in-house promotional card, and registers a "profileImage" binding
 * adapter that loads an image URL into an ImageView with Glide.
 */
package com.music.notector.special

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

class SpecialAd(
    var title: String?,
    var description: String?,
    var clickUrl: String?,
    var iconImageUrl: String?,
    var fullImageUrl: String?
) {
    companion object {
        @JvmStatic
        @BindingAdapter("profileImage")
        fun loadImage(view: ImageView, imageUrl: String?) {
            Glide.with(view.context)
                .load(imageUrl)
                .into(view)
        }
    }
}

/*
 * Holds shared app values: a mutable debug flag, the preferences file name, and the keys under
 * which the promotional card's settings are stored.
 */
package com.music.notector.utils

object Constant {

    var DEBUG = false
    const val StorageHelperName = "NoteAppStorage"

    const val SPECIAL_AD_TITLE = "special_ad_title"
    const val SPECIAL_AD_COUNT = "special_ad_count"
    const val SPECIAL_AD_ENABLE = "special_ad_enable"
    const val SPECIAL_AD_CLICK_URL = "special_ad_click_url"
    const val SPECIAL_AD_DESCRIPTION = "special_ad_description"
    const val SPECIAL_AD_ICON_IMAGE_URL = "special_ad_icon_image_url"
    const val SPECIAL_AD_FULL_IMAGE_URL = "special_ad_full_image_url"

}

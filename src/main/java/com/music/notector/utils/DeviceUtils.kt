package com.music.notector.utils

object DeviceUtils {
    val currentTimeSecond: Long
    get() = System.currentTimeMillis() / 1000

    /**
     * Whole hours since the Unix epoch, truncated; for example, 7,199,999 ms gives 1.
     */
    val currentTimeHour: Long
    get() = (System.currentTimeMillis() / 1000) / 3600
}

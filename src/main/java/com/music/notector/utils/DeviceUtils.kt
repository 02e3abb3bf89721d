/*
 * Gives the current Unix time, cut down to whole seconds or whole hours.
 */
package com.music.notector.utils

object DeviceUtils {
    fun getCurrentTimeSecond(): Long = System.currentTimeMillis() / 1000

    fun getCurrentTimeHour(): Long = (System.currentTimeMillis() / 1000) / 3600
}

package com.music.notector

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/** Feeds Robolectric's AudioRecord a sine of the frequency, or silence for 0. */
fun feedMicrophone(frequency: Double) {
    var sample = 0L
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            for (i in offsetInShorts until offsetInShorts + sizeInShorts) {
                audioData[i] = (8000 * sin(2 * PI * frequency * sample++ / 44100)).toInt().toShort()
            }
            return sizeInShorts
        }
    })
}

/**
 * Starts screens for a test and pauses each one still resumed after it: a paused main screen
 * stops its tuner's thread, which would otherwise go on reading the microphone.
 */
class Screens : org.junit.rules.ExternalResource() {
    private val started = mutableListOf<ActivityController<out ComponentActivity>>()

    fun <T : ComponentActivity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started += it }

    override fun after() = started.filter { it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
        .forEach { it.pause() }
}

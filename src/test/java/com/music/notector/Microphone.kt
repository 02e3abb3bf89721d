/*
 * Test helpers shared by the Robolectric tests: a sine source for Robolectric's AudioRecord, and a
 * JUnit rule that starts activities and pauses them after each test. feedMicrophone replaces the
 * source for the whole process. The rule calls it with 0 before every test, so a tone fed in a
 * test body replaces the silence. The list of controllers that the rule keeps is what its after
 * step walks.
 */
package com.music.notector

import android.content.Intent
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.music.notector.tunerutil.Tuner
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/**
 * Feeds Robolectric's AudioRecord a sine of the frequency, or silence for 0. Like a microphone it
 * hands samples on as they are heard, here in Robolectric's time: a read waits until its clock has
 * reached the samples' end. So the tuner's results, and the frames they ask for, come as a test
 * moves the clock on, not as fast as the tuner's thread can run.
 */
fun feedMicrophone(frequency: Double) {
    // Counts the samples handed out across reads, so the sine carries on without a jump between
    // buffers.
    var sample = 0L
    // Time zero for the pacing, on Robolectric's uptime clock, which tests move by idling the
    // looper.
    val start = SystemClock.uptimeMillis()
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            // Waits until the clock covers the last sample of this read: at a rate of 8000 per
            // second, a 4000-sample read from sample 0 returns once uptime is 500 ms past start.
            while (SystemClock.uptimeMillis() < start + (sample + sizeInShorts) * 1000 / Tuner.SAMPLE_RATE) Thread.sleep(1)
            for (i in offsetInShorts until offsetInShorts + sizeInShorts) {
                // The amplitude is 8000 of the 16-bit range; 0 Hz gives all zeros, the silence the
                // rule feeds.
                audioData[i] = (8000 * sin(2 * PI * frequency * sample++ / Tuner.SAMPLE_RATE)).toInt().toShort()
            }
            return sizeInShorts
        }
    })
}

/**
 * Starts screens for a test, with the microphone hearing silence unless the test feeds it, and
 * pauses each one still resumed after it: a paused main screen stops its tuner's thread.
 */
class Screens : org.junit.rules.ExternalResource() {
    /**
     * Every controller started through start, kept for after.
     */
    private val started = mutableListOf<ActivityController<out ComponentActivity>>()

    override fun before() = feedMicrophone(0.0)

    fun <T : ComponentActivity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started += it }

    /**
     * Only screens still resumed are paused; one already paused or finished is left as it is.
     */
    override fun after() = started.filter { it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
        .forEach { it.pause() }
}

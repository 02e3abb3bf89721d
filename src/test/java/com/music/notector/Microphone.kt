package com.music.notector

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

/*
 * Each capture thread fills a 4096-sample block. It skips the block if the previous result is
 * still queued, and otherwise posts a TunerResult built with whatever tunerMode holds at that
 * moment. On the main thread the post updates hasCorrectResult before calling onResult. stop only
 * clears the field the loop checks, so the thread itself stops and releases its AudioRecord. play
 * renders the whole tone into a static AudioTrack up front, and a delayed post clears
 * currentNotePlaying unless a newer tone has replaced it.
 */
package com.music.notector.tunerutil

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Listens to the microphone on a thread of its own, finds the pitch of each buffer and hands the
 * result, for the current mode, to onResult on the main thread. It also plays a note's reference
 * tone, and says which note is playing while it plays.
 */
class Tuner(@JvmField var tunerMode: TunerMode, private val onResult: (TunerResult) -> Unit) {

    companion object {
        const val SAMPLE_RATE = 44100
        /** 4096 samples: the lowest pitch found is 44100 / 2048, about 21.5 Hz. */
        const val BUFFER_SIZE = 4096
        /** Quieter than this root mean square of the samples is silence. */
        const val SILENCE_RMS = 200.0
        /** YIN's threshold on the normalised difference. */
        private const val YIN_THRESHOLD = 0.15
        const val TONE_MS = 1500L

        /**
         * The pitch of the samples in Hz by the YIN method, or 0 for silence or a sound with no
         * clear pitch.
         */
        fun findFrequency(samples: ShortArray, sampleRate: Int): Double {
            var power = 0.0
            for (s in samples) power += s.toDouble() * s
            // A block whose samples all sit at ±150 has an RMS of 150 and returns 0 before the
            // costly search below.
            if (sqrt(power / samples.size) < SILENCE_RMS) return 0.0

            val half = samples.size / 2
            val diff = DoubleArray(half)
            // Difference function over half the buffer, about 2048 × 2048 multiply-adds per
            // 4096-sample block. i + tau stays inside the buffer because both are below half.
            for (tau in 1 until half) {
                var sum = 0.0
                for (i in 0 until half) {
                    val d = (samples[i] - samples[i + tau]).toDouble()
                    sum += d * d
                }
                diff[tau] = sum
            }
            // Cumulative mean normalised difference.
            diff[0] = 1.0
            var running = 0.0
            for (tau in 1 until half) {
                running += diff[tau]
                // Divides each value by the mean of the values up to it. While all values are
                // still zero it uses 1, which avoids division by zero and never counts as a dip.
                diff[tau] = if (running == 0.0) 1.0 else diff[tau] * tau / running
            }
            var tau = 2
            // The first lag under the threshold marks the dip; if no lag is under it, the block
            // has no clear pitch.
            while (tau < half && diff[tau] >= YIN_THRESHOLD) tau++
            if (tau >= half) return 0.0
            while (tau + 1 < half && diff[tau + 1] < diff[tau]) tau++
            // Parabolic interpolation around the dip.
            var period = tau.toDouble()
            if (tau + 1 < half) {
                // With 0.3, 0.1 and 0.2 around tau, the shift is 0.1 / 0.6, about +0.17, toward
                // the lower neighbour. A period of 100.23 samples then gives about 440 Hz.
                val denominator = diff[tau - 1] + diff[tau + 1] - 2 * diff[tau]
                if (denominator != 0.0) period += (diff[tau - 1] - diff[tau + 1]) / (2 * denominator)
            }
            return sampleRate / period
        }
    }

    /** True while the last result is in tune. */
    @JvmField
    val hasCorrectResult = ObservableBoolean(false)

    /** The note whose reference tone is playing, as Note.toString() gives it; "" when none. */
    @JvmField
    val currentNotePlaying = ObservableField("")

    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var listening: Thread? = null
    /** A result waits for the main thread; newer buffers are skipped until it is shown. */
    private val resultPending = AtomicBoolean(false)
    private var track: AudioTrack? = null

    fun start() {
        if (listening != null) return
        // In bytes: 4096 samples of 2 bytes make 8192, or the platform minimum if that is larger.
        val bufferBytes = max(
            AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT),
            BUFFER_SIZE * 2
        )
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferBytes
        )
        val thread = Thread {
            val buffer = ShortArray(BUFFER_SIZE)
            record.startRecording()
            // Runs only while this thread is the registered one. After stop it ends once the
            // current block is done, even if a later start has already registered a new thread.
            read@ while (listening === Thread.currentThread()) {
                var filled = 0
                while (filled < BUFFER_SIZE) {
                    val read = record.read(buffer, filled, BUFFER_SIZE - filled)
                    // A negative count is an error code; it ends capture for good and falls
                    // through to stop and release.
                    if (read < 0) break@read
                    filled += read
                }
                if (!resultPending.compareAndSet(false, true)) continue
                val result = TunerResult(findFrequency(buffer, SAMPLE_RATE), tunerMode)
                handler.post {
                    resultPending.set(false)
                    // The flag is cleared first so capture may post again; a result that arrives
                    // after stop is then dropped.
                    if (listening != null) {
                        hasCorrectResult.set(result.isCorrect)
                        onResult(result)
                    }
                }
            }
            record.stop()
            record.release()
        }
        listening = thread
        thread.start()
    }

    fun stop() {
        listening = null
    }

    /** Plays the note's reference tone, a sine of TONE_MS. */
    fun play(note: Note) {
        track?.release()
        val count = (SAMPLE_RATE * TONE_MS / 1000).toInt()
        val pcm = ByteArray(count * 2)
        val radiansPerSample = 2 * PI * note.frequency / SAMPLE_RATE
        for (i in 0 until count) {
            val sample = (sin(radiansPerSample * i) * Short.MAX_VALUE / 2).toInt()
            // Little-endian 16-bit PCM at half of full scale; 1500 ms at 44100 Hz is 66150
            // samples.
            pcm[2 * i] = sample.toByte()
            pcm[2 * i + 1] = (sample shr 8).toByte()
        }
        @Suppress("DEPRECATION")
        val tone = AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, pcm.size, AudioTrack.MODE_STATIC
        )
        tone.write(pcm, 0, pcm.size)
        tone.play()
        track = tone
        currentNotePlaying.set(note.toString())
        handler.postDelayed({
            // If E2 plays and A2 follows half a second later, E2's callback at 1.5 s finds A2's
            // track and does nothing, and A2's callback clears the tone at 2.0 s.
            if (track === tone) {
                tone.release()
                track = null
                currentNotePlaying.set("")
            }
        }, TONE_MS)
    }
}

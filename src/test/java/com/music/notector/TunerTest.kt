/*
 * Checks pitch detection, note labelling, the tuner screen, the string chips and the reference
 * tone, all driven by synthetic sine waves. Pure checks either go through heard(), which fills one
 * buffer with a sine and passes Tuner.findFrequency's answer to TunerResult, or build a
 * TunerResult straight from a frequency. Screen checks call launch() first. It stores a mode,
 * hands a frequency to feedMicrophone and starts MainActivity into main, so text, shown and
 * chipState work only after it. Screen values change only once the tuner has processed sound, so
 * every screen assertion that waits on it is preceded by idleUntil.
 */
package com.music.notector

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.music.notector.model.storage.StorageHelper
import com.music.notector.tunerutil.Tuner
import com.music.notector.tunerutil.TunerMode
import com.music.notector.tunerutil.TunerResult
import com.music.notector.tunerview.Indicator.INDICATOR_TYPE
import com.music.notector.tunerview.TunerNotesCollectionBlock
import com.music.notector.tunerview.TunerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.time.Duration
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** Pitch, result, the tuner screen, the notes collection and the reference tone. */
@RunWith(RobolectricTestRunner::class)
class TunerTest {
    @get:Rule
    val screens = Screens()
    private val chromatic = TunerMode.MODES[0]
    private val guitar = TunerMode.MODES[1]
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var main: MainActivity


    /**
     * Shifts a frequency by a number of cents, at 1200 to the octave: cents(440.0, -20.0) = 440 ×
     * 2^(-20/1200) ≈ 434.95 Hz, which the screen test expects to read as 435.0 Hz.
     */
    private fun cents(frequency: Double, cents: Double) = frequency * 2.0.pow(cents / 1200)

    private fun heard(frequency: Double, mode: TunerMode = chromatic, amplitude: Double = 8000.0): TunerResult {
        // Sample i is amplitude × sin(2π·frequency·i / SAMPLE_RATE), truncated to Int and then to
        // Short. The default 8000 stays well inside the Short range, and frequency 0.0 gives a
        // buffer of zeros.
        val samples = ShortArray(Tuner.BUFFER_SIZE) { (amplitude * sin(2 * PI * frequency * it / Tuner.SAMPLE_RATE)).toInt().toShort() }
        // Building the result from the detected frequency tests detection and labelling together,
        // whereas the tests that construct TunerResult from a number check labelling alone.
        return TunerResult(Tuner.findFrequency(samples, Tuner.SAMPLE_RATE), mode)
    }

    /**
     * The tests pass 0 and 1 here, the same positions that chromatic and guitar hold in
     * TunerMode.MODES. The mode is stored before the activity is started so that it is already in
     * storage when the activity starts.
     */
    private fun launch(mode: Int, frequency: Double) {
        StorageHelper(RuntimeEnvironment.getApplication()).setInt(TunerMode.KEY, mode)
        feedMicrophone(frequency)
        main = screens.start(MainActivity::class.java).get()
    }

    /** The tuner's thread works in real time; the main looper runs in Robolectric's. */
    private fun idleUntil(condition: () -> Boolean) {
        // Each of up to 500 rounds sleeps 10 ms of real time and advances the looper by 20 ms, so
        // a condition that never holds costs about 5 s. Once the condition holds, the remaining
        // rounds only re-evaluate it.
        for (i in 1..500) if (!condition()) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(20))
        }
        // Runs the main-looper tasks due in a further 50 ms, then fails the test if the condition
        // still does not hold.
        looper.idleFor(Duration.ofMillis(50))
        assertTrue(condition())
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    /** The state views of a chip: playing, idle, heard off tune, another in tune, heard in tune. */
    private fun chipState(index: Int): Int {
        val chip = main.findViewById<TunerNotesCollectionBlock>(R.id.notesCollectionBlock).getChildAt(index) as ViewGroup
        // single throws unless exactly one child is visible, so a chip showing two states or none
        // fails the test.
        return (0 until chip.childCount).single { chip.getChildAt(it).visibility == View.VISIBLE }
    }

    @Test
    fun sinesGiveTheirNoteOctaveAndTheSignOfTheCents() {
        with(heard(82.41)) {
            assertEquals("E2", noteLabelWithAugAndOctave)
            assertTrue(isCorrect)
        }
        // 277.18 Hz raised by 20 cents must still be C#4 with a label near 20, and 20 cents counts
        // as far; the E6 case below, at -10 cents, counts as close.
        with(heard(cents(277.18, 20.0))) {
            assertEquals("C", noteLabel); assertEquals("#", noteAug); assertEquals("4", octaveLabel)
            assertEquals(20.0, percentageLabel.toDouble(), 1.0)
            assertEquals("Too high: tune down", statusText)
            assertEquals(INDICATOR_TYPE.FAR, type)
        }
        with(heard(cents(1318.51, -10.0))) {
            assertEquals("E6", noteLabelWithAugAndOctave)
            assertEquals(-10.0, percentageLabel.toDouble(), 1.0)
            assertEquals("Too low: tune up", statusText)
            assertEquals(INDICATOR_TYPE.CLOSE, type)
        }
    }

    @Test
    fun silenceOrAFaintSoundGivesAnEmptyResult() {
        // An all-zero buffer and a 440 Hz sine at amplitude 100 must both be treated as nothing
        // heard.
        for (result in listOf(heard(0.0), heard(440.0, amplitude = 100.0))) {
            assertTrue(result.isEmpty)
            assertFalse(result.isValid)
            assertEquals("", result.statusText)
            assertEquals(INDICATOR_TYPE.NONE, result.type)
        }
    }

    @Test
    fun instrumentModeTakesTheNearestStringAndHalfASemitoneIsTheLimit() {
        // 112 Hz is about 31 cents above A2's 110 Hz, inside half a semitone, so guitar mode names
        // A2 and counts it valid.
        with(heard(112.0, guitar)) {
            assertEquals("A2", noteLabelWithAugAndOctave)
            assertTrue(isValid)
        }
        // 100 Hz is about -165 cents from A2 and about 335 cents from E2, so A2 is still the
        // nearest string, but the note lies beyond half a semitone and is refused.
        with(TunerResult(100.0, guitar)) {
            assertEquals("A2", noteLabelWithAugAndOctave)
            assertFalse(isValid)
            assertEquals("Too far from A2", statusText)
        }
        // 50.1 cents above A4 is past the halfway point to A#4, so chromatic mode rounds up.
        assertEquals("A#4", TunerResult(cents(440.0, 50.1), chromatic).noteLabelWithAugAndOctave)
    }

    @Test
    fun inTuneWithinFiveCents() {
        assertTrue(TunerResult(cents(440.0, 4.9), chromatic).isCorrect)
        assertTrue(TunerResult(cents(440.0, -4.9), chromatic).isCorrect)
        assertFalse(TunerResult(cents(440.0, 5.1), chromatic).isCorrect)
        // 15 cents sharp is still close while 15.1 cents flat is far, which brackets the limit at
        // about 15 cents.
        assertEquals(INDICATOR_TYPE.CLOSE, TunerResult(cents(440.0, 15.0), chromatic).type)
        assertEquals(INDICATOR_TYPE.FAR, TunerResult(cents(440.0, -15.1), chromatic).type)
    }

    @Test
    fun tunerScreenShowsWhatTheMicrophoneHears() {
        launch(0, cents(440.0, -20.0))
        idleUntil { text(R.id.tvNote) == "A" }
        assertEquals("4", text(R.id.tvOctave))
        assertEquals("A4", text(R.id.tunerDetailsNote))
        assertEquals("435.0 Hz", text(R.id.tunerDetailsFrequency))
        // For -20 cents the screen's percentage text must parse to about 20, with no minus sign,
        // unlike percentageLabel at -10 cents in the first test.
        assertEquals(20.0, text(R.id.navigationBlockPercentageTextView).toDouble(), 1.0)
        assertEquals("Too low: tune up", text(R.id.tunerStatus))
        // A flat note shows tunerDetailsDown at full alpha and tunerDetailsUp dimmed to 0.3.
        assertEquals(1.0f, main.findViewById<View>(R.id.tunerDetailsDown).alpha)
        assertEquals(0.3f, main.findViewById<View>(R.id.tunerDetailsUp).alpha)
        assertTrue(shown(R.id.navigationBlockPercentageTextView))
        assertFalse(shown(R.id.tunerDetailsInTune))
        assertFalse(shown(R.id.tunerListeningBlock))
        assertFalse(shown(R.id.notesCollectionBlock))
        val line = main.findViewById<TunerView>(R.id.tunerLine)
        assertEquals(INDICATOR_TYPE.FAR, line.indicator.type)
        // The line's indicator is expected at twice the cents, so -20 cents gives -40, within 2.
        assertEquals(-40.0, line.indicator.percentage, 2.0)

        feedMicrophone(440.0)
        idleUntil { shown(R.id.tunerDetailsInTune) }
        assertFalse(shown(R.id.navigationBlockPercentageTextView))
        assertEquals("In tune", text(R.id.tunerStatus))

        // A frequency of 0.0 feeds silence, which must bring back the listening block and hide the
        // note and the frequency.
        feedMicrophone(0.0)
        idleUntil { shown(R.id.tunerListeningBlock) }
        assertFalse(shown(R.id.tvNote))
        assertFalse(shown(R.id.tunerDetailsFrequency))
    }

    @Test
    fun chipsMarkTheNoteHeardAndWhetherItIsInTune() {
        // In guitar mode at about 112 Hz, chip 1 (A2, as the playing test shows) must show heard
        // off tune while chip 0 stays idle.
        launch(1, cents(110.0, 30.0))
        idleUntil { chipState(1) == 2 }
        assertEquals(6, main.findViewById<ViewGroup>(R.id.notesCollectionBlock).childCount)
        assertEquals(1, chipState(0))
        assertFalse(shown(R.id.tunerBlockSpecificDetails))

        // Once A2 is in tune, chip 1 shows heard in tune and chip 0 switches to the state for
        // another chip in tune.
        feedMicrophone(110.0)
        idleUntil { chipState(1) == 4 }
        assertEquals(3, chipState(0))
    }

    @Test
    fun aTappedChipPlaysItsToneAndThePlayingBlockShowsIt() {
        val written = mutableListOf<ByteArray>()
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _: AudioFormat -> written.add(data) }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            // Launches with silence so that the screen is listening before chip 1 is tapped.
            launch(1, 0.0)
            idleUntil { shown(R.id.tunerListeningBlock) && chipState(0) == 1 }
            main.findViewById<ViewGroup>(R.id.notesCollectionBlock).getChildAt(1).performClick()
            idleUntil { shown(R.id.tunerPlayingBlock) }
            // The expected byte count is SAMPLE_RATE × TONE_MS / 1000 samples at 2 bytes each.
            // Multiplying first keeps the count exact: 44100 × 1500 / 1000 = 66150, where 44100 /
            // 1000 × 1500 would give 66000.
            assertEquals(Tuner.SAMPLE_RATE * Tuner.TONE_MS / 1000 * 2, written.sumOf { it.size }.toLong())
            assertEquals("A2", (main.findViewById<ViewGroup>(R.id.tunerPlayingBlock).findViewById<TextView>(R.id.tvNote)).text.toString())
            assertFalse(shown(R.id.tunerListeningBlock))
            assertEquals(0, chipState(1))

            // Moves looper time past the tone's length. The playing block must then give way to
            // the listening block, and chip 1 must return to idle.
            looper.idleFor(Duration.ofMillis(Tuner.TONE_MS))
            idleUntil { shown(R.id.tunerListeningBlock) }
            assertFalse(shown(R.id.tunerPlayingBlock))
            assertEquals(1, chipState(1))
        } finally {
            // The listener is registered on ShadowAudioTrack statically, so it is removed even
            // when an assertion fails, which keeps later tests from writing into this list.
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }
}

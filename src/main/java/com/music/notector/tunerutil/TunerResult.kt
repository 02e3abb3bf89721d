/*
 * Turns one measured frequency into the nearest note, its offset in cents, and the labels and
 * indicator state the tuner layout shows. The constructor does all the work once, and every other
 * property derives from note and cents on each read. In a fixed mode the search covers only that
 * mode's strings, so a pitch far from all of them still names the nearest string.
 */
package com.music.notector.tunerutil

import com.music.notector.tunerview.Indicator
import java.util.Locale
import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.roundToInt

/**
 * What the tuner heard: the note nearest to the frequency (any note in chromatic mode, else the
 * nearest note of the mode) and how many cents it is off, above the note positive. A frequency of
 * 0 is silence, and gives an empty result.
 */
class TunerResult(val frequency: Double, mode: TunerMode) {

    companion object {
        /** Within this many cents a note is in tune. */
        const val CORRECT_CENTS = 5.0
        /** Within this many cents the indicator shows the note as close. */
        const val CLOSE_CENTS = 15.0
        /** Beyond this many cents, half a semitone, the pitch is not that note at all. */
        const val VALID_CENTS = 50.0
    }

    val note: Note?
    val cents: Double

    @JvmField
    var statusText: String

    init {
        if (frequency <= 0) {
            note = null
            cents = 0.0
        } else {
            // Semitones above A4, as a fraction. For example, 445 Hz gives about 0.196, which in
            // chromatic mode is A4 at +19.6 cents: FAR, reading "Too high: tune down".
            val semitones = 12 * log2(frequency / 440.0)
            // A non-chromatic mode has at least one note, so minByOrNull never returns null here.
            // In guitar standard, 100 Hz is -25.65 semitones; the nearest note is A2 at -24, so
            // the result is -165 cents and "Too far from A2".
            val nearest = if (mode.isChromatic) Note.fromSemitones(semitones.roundToInt())
            else mode.notesObjectsForGroup.minByOrNull { abs(semitones - it.semitonesFromA4) }!!
            note = nearest
            cents = 100 * (semitones - nearest.semitonesFromA4)
        }
        // statusText is computed only after note and cents are set, because the checks below read
        // them.
        statusText = when {
            isEmpty -> ""
            isCorrect -> "In tune"
            !isValid -> "Too far from $note"
            cents > 0 -> "Too high: tune down"
            else -> "Too low: tune up"
        }
    }

    val isEmpty: Boolean
        get() = note == null

    val isValid: Boolean
        get() = !isEmpty && abs(cents) <= VALID_CENTS

    val isCorrect: Boolean
        get() = !isEmpty && abs(cents) <= CORRECT_CENTS

    val frequencyLabel: String
        get() = if (isEmpty) "" else String.format(Locale.US, "%.1f Hz", frequency)

    /** The indicator's place: -100 at half a semitone below the note, 100 at half above. */
    val percentage: Double?
        get() = (cents * 100 / VALID_CENTS).coerceIn(-100.0, 100.0)

    /** The cents, to a tenth. */
    val percentageLabel: Float
        get() = ((cents * 10).roundToInt() / 10.0).toFloat()

    val noteLabel: String
        get() = note?.translatedName ?: ""

    val noteAug: String
        get() = if (note?.isSharp == true) "#" else ""

    val octaveLabel: String
        get() = note?.octave?.toString() ?: ""

    val noteLabelWithAug: String
        get() = noteLabel + noteAug

    /** The note as Note.toString() gives it, so that the notes collection can find its chip. */
    val noteLabelWithAugAndOctave: String
        get() = note?.toString() ?: ""

    /**
     * For example, 442 Hz is 7.85 cents off, which is CLOSE, and 441 Hz is 3.9 cents off, which is
     * CORRECT.
     */
    val type: Indicator.INDICATOR_TYPE
        get() = when {
            isEmpty -> Indicator.INDICATOR_TYPE.NONE
            isCorrect -> Indicator.INDICATOR_TYPE.CORRECT
            abs(cents) <= CLOSE_CENTS -> Indicator.INDICATOR_TYPE.CLOSE
            else -> Indicator.INDICATOR_TYPE.FAR
        }
}

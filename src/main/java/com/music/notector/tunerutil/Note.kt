/*
 * Maps between note names, semitone offsets from A4 and frequencies in Hz, and gives names in
 * letters or solfège. One flag in the companion, shared by every Note, picks the naming at read
 * time, so changing it renames existing notes without rebuilding them.
 */
package com.music.notector.tunerutil

import kotlin.math.pow

/**
 * One note of the equal-tempered scale, tuned to A4 = 440 Hz: its letter name, whether it is
 * sharp, and its octave.
 */
class Note(val name: String, val isSharp: Boolean, val octave: Int) {

    companion object {
        /** StorageHelper key of the note naming chosen in Settings: true for Do Re Mi. */
        const val SOLFEGE_KEY = "note_naming_solfege"

        private val NAMES = arrayOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")
        private const val LETTERS = "CDEFGAB"
        private val SOLFEGE = arrayOf("Do", "Re", "Mi", "Fa", "Sol", "La", "Si")

        /** The naming in use; the tuner screen reads it from StorageHelper when it resumes. */
        @JvmStatic
        var solfege = false

        /** The note that lies the given number of semitones from A4. */
        fun fromSemitones(semitones: Int): Note {
            // Adding 9 moves the origin from A to C, the start of NAMES and of each octave. For
            // example, -29 becomes -20, whose floorMod is 4 ("E") and floorDiv is -2, so the note
            // is E2.
            val label = NAMES[Math.floorMod(semitones + 9, 12)]
            return Note(label.substring(0, 1), label.length > 1, 4 + Math.floorDiv(semitones + 9, 12))
        }

        /** A note from its label, such as "E2" or "C#4". */
        fun parse(label: String): Note {
            val sharp = label[1] == '#'
            return Note(label.substring(0, 1), sharp, label.substring(if (sharp) 2 else 1).toInt())
        }
    }

    /**
     * The inverse of fromSemitones: for C#4 it takes index 1, minus 9, plus 0 octaves, giving -8.
     */
    val semitonesFromA4: Int
        get() = NAMES.indexOf(if (isSharp) "$name#" else name) - 9 + (octave - 4) * 12

    /**
     * E2, at -29 semitones, gives about 82.41 Hz.
     */
    val frequency: Double
        get() = 440.0 * 2.0.pow(semitonesFromA4 / 12.0)

    /** The name without the sharp sign, in the naming chosen in Settings. */
    val translatedName: String
        get() = if (solfege) SOLFEGE[LETTERS.indexOf(name)] else name

    fun getTranslatedNote(): String = translatedName + if (isSharp) "#" else ""

    override fun toString() = name + (if (isSharp) "#" else "") + octave
}

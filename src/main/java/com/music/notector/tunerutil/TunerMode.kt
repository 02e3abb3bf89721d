/*
 * Defines the tuner's modes as named lists of string labels, the fixed list MODES, and how the
 * chosen index is read back from storage. Each mode parses its labels into Note objects once, when
 * MODES is built.
 */
package com.music.notector.tunerutil

import android.content.Context
import com.music.notector.model.storage.StorageHelper

/**
 * What the tuner listens for: any note (chromatic), or the strings of an instrument's tuning.
 */
class TunerMode(val group: String, val nameLabel: String, private val notes: List<String>) {

    companion object {
        /** StorageHelper key of the chosen mode's index in MODES. */
        const val KEY = "tuner_mode"

        /**
         * The index in this list is what ModesActivity stores and load reads back, so reordering
         * it changes which mode a stored index means. An out-of-range index, such as 9, makes load
         * fall back to chromatic.
         */
        @JvmField
        val MODES = listOf(
            TunerMode("Chromatic", "All notes", emptyList()),
            TunerMode("Guitar", "Standard", listOf("E2", "A2", "D3", "G3", "B3", "E4")),
            TunerMode("Guitar", "Drop D", listOf("D2", "A2", "D3", "G3", "B3", "E4")),
            TunerMode("Bass", "Standard", listOf("E1", "A1", "D2", "G2")),
            TunerMode("Ukulele", "Standard", listOf("G4", "C4", "E4", "A4")),
            TunerMode("Violin", "Standard", listOf("G3", "D4", "A4", "E5"))
        )

        /** The mode chosen in ModesActivity; chromatic until one is chosen. */
        fun load(context: Context): TunerMode =
            MODES.getOrElse(StorageHelper(context).getInt(KEY, 0)) { MODES[0] }
    }

    val isChromatic: Boolean
        get() = notes.isEmpty()

    /** Parsed once: the tuner's thread looks for the nearest of them in every buffer. */
    val notesObjectsForGroup: Array<Note> = notes.map { Note.parse(it) }.toTypedArray()
}

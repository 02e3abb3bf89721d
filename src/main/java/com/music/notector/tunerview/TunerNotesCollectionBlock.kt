/*
 * Rebuilds a row of chip bindings whenever the note list changes, and passes the heard note and
 * the playing observable to every chip. The latest values are kept on the block, so chips built
 * later start with them whichever adapter runs first. Chips take their in-tune flag and tap
 * handling from tuner, which the fragment assigns directly rather than through binding.
 */
package com.music.notector.tunerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.music.notector.databinding.ViewNoteSingleBinding
import com.music.notector.tunerutil.Note
import com.music.notector.tunerutil.Tuner

/**
 * One chip for each note of the tuner mode. Each chip shows whether its note is the one heard, is
 * in tune or is playing; tapping a chip plays its note.
 */
class TunerNotesCollectionBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        @JvmStatic
        @BindingAdapter("entries")
        fun setEntries(block: TunerNotesCollectionBlock, notes: Array<Note>?) {
            // Old chips are removed first; null or empty notes, as in chromatic mode, leave no
            // chips.
            block.removeAllViews()
            block.chips = (notes ?: emptyArray()).map { note ->
                ViewNoteSingleBinding.inflate(LayoutInflater.from(block.context), block, true).apply {
                    noteCurrent = note
                    result = block.currentNote
                    notePlayingAudio = block.currentNotePlaying
                    // Read when the chip is made: if tuner is still null, the chip gets no in-tune
                    // flag and a tap plays nothing.
                    isInTune = block.tuner?.hasCorrectResult
                    root.setOnClickListener { block.tuner?.play(note) }
                }
            }
        }

        /** The note heard, as TunerResult.getNoteLabelWithAugAndOctave() gives it. */
        @JvmStatic
        @BindingAdapter("currentNote")
        fun setCurrentNote(block: TunerNotesCollectionBlock, note: String?) {
            block.currentNote = note
            block.chips.forEach { it.result = note }
        }

        @JvmStatic
        @BindingAdapter("currentNotePlaying")
        fun setCurrentNotePlaying(block: TunerNotesCollectionBlock, currentNotePlaying: ObservableField<String>?) {
            block.currentNotePlaying = currentNotePlaying
            block.chips.forEach { it.notePlayingAudio = currentNotePlaying }
        }
    }

    /** The tuner whose in-tune state the chips show and that plays a tapped note. */
    var tuner: Tuner? = null
    private var chips = listOf<ViewNoteSingleBinding>()
    private var currentNote: String? = null
    private var currentNotePlaying: ObservableField<String>? = null
}

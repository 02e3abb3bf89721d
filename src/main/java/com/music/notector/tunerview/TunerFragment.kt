/*
 * Builds the tuner binding and one Tuner per view, and that Tuner's results are written into the
 * binding's result variable on the main thread. The tuner captures only between onResume and
 * onPause. Each resume reloads the stored note naming and mode, so choices made on the other
 * screens apply on return. The header buttons call into MainActivity, which must host this
 * fragment.
 */
package com.music.notector.tunerview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.music.notector.MainActivity
import com.music.notector.databinding.FragmentTunerBinding
import com.music.notector.model.storage.StorageHelper
import com.music.notector.tunerutil.Note
import com.music.notector.tunerutil.Tuner
import com.music.notector.tunerutil.TunerMode
import com.music.notector.tunerutil.TunerResult

/**
 * The tuner screen that MainActivity hosts. The tuner listens while the screen is resumed, and
 * each of its results is bound to the layout.
 */
class TunerFragment : Fragment() {

    companion object {
        @JvmStatic
        @BindingAdapter("isTunerResultVisible")
        fun setIsTunerResultVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden block takes no space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private var binding: FragmentTunerBinding? = null
    private var tuner: Tuner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTunerBinding.inflate(inflater, container, false)
        val tuner = Tuner(TunerMode.load(inflater.context)) { binding.result = it }
        binding.tuner = tuner
        // An empty result, with frequency 0, fills the layout before the first block is analysed.
        binding.result = TunerResult(0.0, tuner.tunerMode)
        binding.currentNotePlaying = tuner.currentNotePlaying
        binding.notesCollectionBlock.tuner = tuner
        binding.appLogoDrawer.setOnClickListener { (activity as MainActivity).changeDrawerStatus() }
        binding.navigationBlockPick.setOnClickListener { (activity as MainActivity).openModes() }
        this.binding = binding
        this.tuner = tuner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The mode and the note naming may have changed on the modes and settings screens.
        Note.solfege = StorageHelper(requireContext()).getBool(Note.SOLFEGE_KEY, false)
        tuner?.let {
            it.tunerMode = TunerMode.load(requireContext())
            // Setting the variable again makes the binding re-evaluate expressions on tuner, whose
            // mode was just replaced.
            binding?.tuner = it
            it.start()
        }
    }

    override fun onPause() {
        super.onPause()
        tuner?.stop()
    }
}

/*
 * Robolectric tests that the mode picked on ModesActivity and the note naming picked in Settings
 * reach MainActivity's tuner view. Each test starts MainActivity, opens the other screen from the
 * intent MainActivity sent or directly, acts there, and then calls backToMain. Its pause and
 * resume make MainActivity show the stored choice, and the test then checks the labels and note
 * chips. The screens share the choice only through the StorageHelper keys TunerMode.KEY and
 * Note.SOLFEGE_KEY.
 */
package com.music.notector

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.music.notector.model.storage.StorageHelper
import com.music.notector.tunerutil.Note
import com.music.notector.tunerutil.TunerMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The modes screen and the note naming in Settings, as the tuner screen uses them. */
@RunWith(RobolectricTestRunner::class)
class ModesSettingsTest {
    @get:Rule
    val screens = Screens()
    private val looper = shadowOf(Looper.getMainLooper())
    private val storage = StorageHelper(RuntimeEnvironment.getApplication())

    /** The main screen comes back to the front: paused for the other screen, then resumed. */
    private fun backToMain(main: org.robolectric.android.controller.ActivityController<MainActivity>) {
        // Pause and resume stand for the other screen covering MainActivity and leaving; 100 ms of
        // looper time lets the posted redraw run.
        main.pause().resume()
        looper.idleFor(Duration.ofMillis(100))
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun chosenModeIsKeptAndUsedByTheTuner() {
        val main = screens.start(MainActivity::class.java)
        looper.idleFor(Duration.ofMillis(100))
        val activity = main.get()
        // The default mode is Chromatic, which shows the detail block and no note chips.
        assertEquals("Chromatic", text(activity, R.id.navigationBlockGroup))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tunerBlockSpecificDetails).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notesCollectionBlock).visibility)

        activity.findViewById<View>(R.id.navigationBlockPick).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ModesActivity::class.java.name, intent.component!!.className)
        // The modes screen starts with the very intent MainActivity sent, so any extras in it
        // arrive.
        val modes = screens.start(ModesActivity::class.java, intent).get()
        val list = modes.findViewById<ListView>(R.id.modesList)
        assertEquals(TunerMode.MODES.size, list.adapter.count)
        // Picking row 3 stores index 3 and closes the modes screen.
        shadowOf(list).performItemClick(3)
        assertTrue(modes.isFinishing)
        assertEquals(3, storage.getInt(TunerMode.KEY, 0))

        backToMain(main)
        // Mode 3 is Bass, Standard: the detail block hides and four note chips show.
        assertEquals("Bass", text(activity, R.id.navigationBlockGroup))
        assertEquals("Standard", text(activity, R.id.navigationBlockName))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tunerBlockSpecificDetails).visibility)
        val notes = activity.findViewById<ViewGroup>(R.id.notesCollectionBlock)
        assertEquals(View.VISIBLE, notes.visibility)
        assertEquals(4, notes.childCount)
    }

    @Test
    fun chosenNamingChangesTheChipsText() {
        // With mode 1 stored, note chips show at launch, and with letter naming the first one
        // reads E.
        storage.setInt(TunerMode.KEY, 1)
        val main = screens.start(MainActivity::class.java)
        looper.idleFor(Duration.ofMillis(100))
        val firstChip = { main.get().findViewById<ViewGroup>(R.id.notesCollectionBlock).getChildAt(0) as ViewGroup }
        // The name text is the first child of the chip's second child.
        val chipText = { ((firstChip().getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString() }
        assertEquals("E", chipText())

        val settings = screens.start(SettingsActivity::class.java).get()
        assertTrue(settings.findViewById<RadioButton>(R.id.settingsNamingLetters).isChecked)
        // Solfège stores true under Note.SOLFEGE_KEY, so after MainActivity returns, E reads Mi.
        settings.findViewById<RadioButton>(R.id.settingsNamingSolfege).performClick()
        assertTrue(storage.getBool(Note.SOLFEGE_KEY, false))

        backToMain(main)
        assertEquals("Mi", chipText())

        // Letters stores false again and brings back E.
        settings.findViewById<RadioButton>(R.id.settingsNamingLetters).performClick()
        assertFalse(storage.getBool(Note.SOLFEGE_KEY, true))
        backToMain(main)
        assertEquals("E", chipText())
    }
}

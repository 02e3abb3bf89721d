/*
 * Offers a choice between letter and solfège note names, preset from the stored flag, and writes
 * the flag back on every change. The tuner screen copies it into Note.solfege when it resumes.
 */
package com.music.notector

import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.music.notector.model.storage.StorageHelper
import com.music.notector.tunerutil.Note
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * The note naming that the tuner shows: letters (C D E) or solfège (Do Re Mi).
 */
class SettingsActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val naming = findViewById<RadioGroup>(R.id.settingsNaming)
        val solfege = StorageHelper(this).getBool(Note.SOLFEGE_KEY, false)
        // The stored choice is checked before the listener is set, so this preset is not written
        // back as a change.
        naming.check(if (solfege) R.id.settingsNamingSolfege else R.id.settingsNamingLetters)
        naming.setOnCheckedChangeListener { _, checkedId ->
            StorageHelper(this).setBool(Note.SOLFEGE_KEY, checkedId == R.id.settingsNamingSolfege)
        }
    }
}

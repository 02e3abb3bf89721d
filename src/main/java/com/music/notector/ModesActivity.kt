/*
 * Lists every tuner mode as "group: name". On a tap it stores the tapped row's position under
 * TunerMode.KEY and closes, and the tuner screen reads that index back through TunerMode.load when
 * it resumes.
 */
package com.music.notector

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.music.notector.model.storage.StorageHelper
import com.music.notector.tunerutil.TunerMode
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Lists the tuner modes; the one tapped is kept for the tuner and the screen closes.
 */
class ModesActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modes)

        val list = findViewById<ListView>(R.id.modesList)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            TunerMode.MODES.map { "${it.group}: ${it.nameLabel}" })
        // The row position equals the index in TunerMode.MODES because the adapter was built by
        // mapping that list in order.
        list.setOnItemClickListener { _, _, position, _ ->
            StorageHelper(this).setInt(TunerMode.KEY, position)
            finish()
        }
    }
}

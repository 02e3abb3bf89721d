/*
 * Gates entry to the app on the microphone permission: if RECORD_AUDIO is already granted it
 * forwards to MainActivity after a short delay, otherwise it shows an explanation and a button
 * that starts the system request. The request and its result are matched by request code 11, and a
 * grant on either path ends in openMainActivity, which also finishes this screen.
 */
package com.music.notector

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.music.notector.model.storage.StorageHelper
import com.music.notector.utils.DeviceUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class IntroActivity : AppCompatActivity() {
    private val TAG = "IntroActivity"

    /**
     * Wrapping the base context lets the ViewPump interceptors configured in MusicApp apply to the
     * views inflated here.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // Check if permission already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // The 500 ms delay on the main looper keeps the intro layout on screen briefly before
            // switching.
            Handler(Looper.getMainLooper()).postDelayed({
                openMainActivity()
            }, 500)
        } else {
            // Show permission UI instead of immediately requesting
            findViewById<View>(R.id.intro_progress).visibility = View.GONE
            findViewById<View>(R.id.textView1).visibility = View.GONE
            findViewById<View>(R.id.textView2).visibility = View.VISIBLE
            findViewById<View>(R.id.textView3).visibility = View.VISIBLE
            findViewById<View>(R.id.intro_permission_button).visibility = View.VISIBLE
            findViewById<View>(R.id.intro_permission_button).setOnClickListener {
                requestPermissions()
            }
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the intro from the back stack, so Back in MainActivity does not come
        // back here.
        finish()
    }

    private fun requestPermissions() {
        // The current hour is stored under permission_time_init just before the system dialog
        // appears.
        StorageHelper(this).setLong("permission_time_init", DeviceUtils.getCurrentTimeHour())
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 11)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 11) {
            // Only the first result is checked because only one permission is requested; on a
            // denial the button stays visible, so the user can try again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMainActivity()
            } else {
                Toast.makeText(this, getString(R.string.intro_permission_denied_msg), Toast.LENGTH_LONG).show()
            }
        }
    }
}

/*
 * Runs the app end to end under Robolectric with native graphics. It resolves the launcher
 * activity from the manifest, grants the microphone, feeds a sine at the frequency system property
 * (440 by default) and follows the intro into MainActivity. It waits for the tuner's first note,
 * prints what is shown, and writes the window as a PNG. MainActivity is built from the intent the
 * intro sent, which exists only after the looper has passed the intro's delay.
 */
package com.music.notector

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as Android does, with the microphone allowed and hearing a sine
 * of -Dfrequency Hz, then prints what the tuner screen shows and saves a picture of it. Not a
 * test: the test run leaves it out (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val frequency = System.getProperty("frequency", "440").toDouble()
        feedMicrophone(frequency)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolving the launcher from the manifest starts the run where a device launch would.
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        val intro = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>, launch).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // 600 ms passes the intro's half-second delay before it starts MainActivity.
        looper.idleFor(Duration.ofMillis(600))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        // The tuner's thread works in real time, the screen in Robolectric's.
        repeat(300) {
            // Runs up to 300 rounds of 10 ms real sleep and 50 ms of looper time, at most 3 s and
            // 15 s, until a note name appears; the looper time also lets the paced microphone hand
            // out samples.
            if (main.findViewById<TextView>(R.id.tvNote).text.isEmpty()) {
                Thread.sleep(10)
                looper.idleFor(Duration.ofMillis(50))
            }
        }

        fun text(id: Int) = main.findViewById<TextView>(id).text
        println("Tuner hears $frequency Hz")
        println("note: ${text(R.id.tvNote)}${text(R.id.tvNoteSharp)}, octave: ${text(R.id.tvOctave)}")
        println("frequency: ${text(R.id.tunerDetailsFrequency)}, cents: ${text(R.id.navigationBlockPercentageTextView)}")
        println("status: ${text(R.id.tunerStatus)}")

        val window = main.window.decorView
        // The bitmap takes the decor view's laid-out size, and native graphics mode gives real
        // pixels when drawing.
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        // Saved relative to the working directory, resolved to an absolute path for the printout.
        val file = File("target/tuner.png").absoluteFile
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $file")
    }
}

/*
 * Robolectric tests of application start-up and of IntroActivity's microphone permission flow. The
 * first test checks what the application object has set up before any screen exists, then checks
 * that the intro's text gets the configured font. The others build IntroActivity with and without
 * RECORD_AUDIO granted and follow it to MainActivity, moving the main looper's clock to time the
 * delayed start. Permission results are handed to the intro by hand, with the request code it
 * used.
 */
package com.music.notector

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.music.notector.model.storage.StorageHelper
import com.music.notector.utils.DeviceUtils
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.inflationx.viewpump.ViewPump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The app's start and the intro with the microphone permission. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun applicationSetsUpFontLoggerFirebaseAndAds() {
        // Robolectric builds the application class that the manifest names, so this confirms that
        // class is MusicApp.
        assertTrue(app is MusicApp)
        assertTrue(ViewPump.get().interceptors.any { it is CalligraphyInterceptor })
        assertSame(app, FirebaseApp.getInstance().applicationContext)
        assertTrue(MobileAds.isInitialized())

        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // TypefaceUtils.load caches by path, so getting the same instance shows that the view uses
        // this exact font.
        val expected = TypefaceUtils.load(app.assets, "fonts/SFPro_Regular.ttf")
        assertSame(expected, intro.findViewById<TextView>(R.id.textView1).typeface)
    }

    @Test
    fun grantedPermissionOpensTheMainScreenAfterHalfASecond() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        // At 400 ms nothing has started; the next 100 ms reaches the half-second delay.
        looper.idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(intro).peekNextStartedActivity())
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun withoutPermissionTheIntroAsksOnATapAndToastsADenial() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Without the permission, the progress and the first text are hidden, the explanation and
        // its button show, and nothing is requested until the tap.
        for (id in listOf(R.id.intro_progress, R.id.textView1)) assertEquals(View.GONE, intro.findViewById<View>(id).visibility)
        for (id in listOf(R.id.textView2, R.id.textView3, R.id.intro_permission_button)) {
            assertEquals(View.VISIBLE, intro.findViewById<View>(id).visibility)
        }
        assertNull(shadowOf(intro).lastRequestedPermission)

        intro.findViewById<View>(R.id.intro_permission_button).performClick()
        // The tap stores the current hour as the permission time; the rate-us timing in
        // MainActivityTest counts from this value.
        assertEquals(DeviceUtils.getCurrentTimeHour(), StorageHelper(app).getLong("permission_time_init", 0))
        val request = shadowOf(intro).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // Robolectric does not answer permission requests, so the result is delivered here; a
        // denial only toasts and the intro stays.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.intro_permission_denied_msg), ShadowToast.getTextOfLatestToast())
        assertFalse(intro.isFinishing)

        // A grant with the same request code starts MainActivity and finishes the intro without
        // the half-second wait.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }
}

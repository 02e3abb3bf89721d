/*
 * Robolectric tests of MainActivity's layout, the blocking dialog for the app_flavor flag, the
 * drawer's items, the rate-us dialog and the double-Back exit. Dialog buttons are clicked through
 * click, which drains the main looper so the button's handler runs. Rate-us timing comes from
 * stored hours relative to the hour read once per test: permission_time_init, rate_later_expire
 * and rate_showed_time. checkAndShowRateUs passes only 70 % of the time, so rateUsShows tries 60
 * times; all of them failing has a chance of 0.3^60, which is negligible.
 */
package com.music.notector

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.music.notector.model.storage.StorageHelper
import com.music.notector.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen, its drawer and Back with the rate-us rule. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()
    private val storage = StorageHelper(app)
    private val looper = shadowOf(Looper.getMainLooper())
    private val hour = DeviceUtils.getCurrentTimeHour()

    private fun launch(): MainActivity = screens.start(MainActivity::class.java).get().also { looper.idle() }

    /** A dialog's button hands its click to the main looper. */
    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        looper.idle()
    }

    /**
     * The latest AlertDialog shown by any screen, or null after ShadowDialog.reset.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog?

    /** checkAndShowRateUs passes 70 % of the time when its other conditions hold. */
    private fun rateUsShows(main: MainActivity) = (1..60).any { main.presenter!!.checkAndShowRateUs() }

    @Test
    fun mainScreenHoldsTheTunerDrawerBannerAndSpecialAdFrame() {
        val main = launch()
        // The tuner line sits in the drawer layout's content and is on screen.
        assertTrue(main.drawer!!.findViewById<View>(R.id.tunerLine).isShown)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainAdView).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.mainSpecialAdView).visibility)
        // The drawer shows the version name prefixed with v.
        assertEquals("v1.0.0", main.findViewById<TextView>(R.id.drawerVersion).text.toString())
        // Exactly one fragment is attached at start.
        assertEquals(1, main.supportFragmentManager.fragments.size)
    }

    @Test
    fun flavorShowsTheNoLongerAvailableDialogAndExitFinishes() {
        // With this flag set, the screen shows only the blocking dialog and never builds the
        // drawer.
        storage.setBool("app_flavor", true)
        val main = launch()
        val dialog = latestDialog()!!
        assertEquals("The app is no longer available", shadowOf(dialog).title)
        assertNull(main.drawer)
        // The dialog is not cancelable, so Back cannot dismiss it; only its button can, and that
        // button finishes the activity.
        assertFalse(shadowOf(dialog).isCancelable)
        click(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerOpensFromTheLogoAndItsItemsAct() {
        val main = launch()
        main.findViewById<View>(R.id.appLogoDrawer).performClick()
        // The drawer slides during about a second of the looper's clock.
        looper.idleFor(Duration.ofSeconds(1))
        main.drawer!!.computeScroll() // the slide ends when the drawer is next drawn
        looper.idle()
        assertTrue(main.drawer!!.isDrawerOpen(GravityCompat.START))

        main.findViewById<View>(R.id.drawerSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // About opens a dialog whose positive button sends a mail through a chooser.
        main.findViewById<View>(R.id.drawerAbout).performClick()
        click(latestDialog()!!, DialogInterface.BUTTON_POSITIVE)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", mail.type)
        assertEquals(listOf("contact@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // No store app here: the web page of the listing opens instead.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.music.notector"))
        // With checkActivities on, starting an intent that nothing resolves fails, so the
        // store-app intent fails and only this web intent, resolvable by the browser, can start.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        main.findViewById<View>(R.id.drawerRate).performClick()
        assertEquals(web.data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun rateUsDialogYesRatesAndLaterPostpones() {
        // The permission was granted 49 hours ago, past the 48-hour wait, so rate-us may show.
        storage.setLong("permission_time_init", hour - 49)
        val main = launch()
        assertTrue(rateUsShows(main))
        val dialog = latestDialog()!!
        assertEquals("Disable Ads For Next 10 Days?", shadowOf(dialog).title)
        // Later postpones the dialog until 240 hours from now.
        click(dialog, DialogInterface.BUTTON_NEUTRAL)
        assertEquals(hour + 240, storage.getLong("rate_later_expire", 0))
        assertFalse(rateUsShows(main))

        // A postponement that has expired lets the dialog show again.
        storage.setLong("rate_later_expire", hour - 1)
        assertTrue(rateUsShows(main))
        // Yes marks the rating as done with the current hour and opens the store listing; after
        // that, 60 more tries do not show the dialog.
        click(latestDialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertTrue(storage.getBool("rate_showed", false))
        assertEquals(hour, storage.getLong("rate_showed_time", 0))
        assertEquals("market://details?id=com.music.notector", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(rateUsShows(main))
    }

    @Test
    fun rateUsWaits48HoursAfterThePermission() {
        // Exactly 48 hours is not enough, because the wait must be exceeded.
        storage.setLong("permission_time_init", hour - 48)
        val main = launch()
        assertFalse(rateUsShows(main))
        // Back also checks rate-us, so with the dialog record cleared, none should appear after
        // the press.
        ShadowDialog.reset()
        main.onBackPressed()
        assertNull(latestDialog())
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        // Rating already done keeps Back from showing rate-us, so the first press goes straight to
        // the exit toast.
        storage.setBool("rate_showed", true)
        val main = launch()
        main.onBackPressed()
        assertEquals("Press again to exit...", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // After 2001 ms the first press has expired, so this press only opens a new two-second
        // window, and the next press within it leaves.
        looper.idleFor(Duration.ofMillis(2001))
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}

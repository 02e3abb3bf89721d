/*
 * Robolectric tests that launch MainActivity and check ad behaviour through recorded analytics
 * events, stored expiry values and view visibility, and then check push topics. Each test starts
 * with empty event and topic records, and any test that makes ad loads fail switches them back
 * afterwards. launch and restart move the activity through its lifecycle and then drain the main
 * looper, so posted work has run before an assertion reads the records. Expiry values are whole
 * hours, written and compared as offsets of the hour read once per test instance.
 */
package com.music.notector

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.music.notector.model.storage.StorageHelper
import com.music.notector.special.SpecialAdFragment
import com.music.notector.utils.DeviceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Banner, interstitial, special and rewarded ads through the stand-in; push topics. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Every activity here goes through screens.start, so it is paused after the test.
     */
    @get:Rule
    val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()
    private val storage = StorageHelper(app)
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Whole hours from DeviceUtils, read once; the stored expiries below are offsets of this
     * value.
     */
    private val hour = DeviceUtils.getCurrentTimeHour()
    /**
     * Set by launch and reused by restart, so restart needs an earlier launch.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Cleared so that adLogs and the topic check count only what this test caused.
     */
    @Before
    fun clearRecords() {
        Firebase.analytics.events.clear()
        FirebaseMessaging.getInstance().topics.clear()
    }

    /**
     * Tests that make ad loads fail are undone here, so the next test's ads load.
     */
    @After
    fun adsWork() = MobileAds.setFailForTest(false)

    /**
     * Keeps the controller for restart and drains the looper so the start's posted work has run.
     */
    private fun launch(): MainActivity {
        controller = screens.start(MainActivity::class.java)
        looper.idle()
        return controller.get()
    }

    /**
     * Takes the same activity through pause, stop, restart, start and resume, as when the screen
     * returns from the background, then drains the looper.
     */
    private fun restart() {
        controller.pause().stop().restart().start().resume()
        looper.idle()
    }

    /** How many "AdLogs" events MyAdListener or the presenter logged with these values. */
    private fun adLogs(vararg values: String) = Firebase.analytics.events.count { (name, params: Bundle) ->
        name == "AdLogs" && values.all { it in params.keySet().map(params::getString) }
    }

    @Test
    fun bannerLoadsUnlessAdsAreOff() {
        // With no expiry stored, ads are on: the banner loads once at launch and logs one
        // onAdLoaded.
        val banner = launch().findViewById<AdView>(R.id.mainAdView)
        assertEquals("Ad", banner.text.toString())
        assertEquals(1, adLogs("BottomBannerAd", "onAdLoaded"))
    }

    @Test
    fun adsAreOffWhileExpireIsAheadOrFor240HoursAfterRating() {
        // An expiry one hour ahead turns ads off; each launch builds a fresh MainActivity that
        // reads the stored values again.
        storage.setLong("ad_expire_time_sec", hour + 1)
        assertEquals(View.GONE, launch().findViewById<View>(R.id.mainAdView).visibility)

        // An expiry equal to the current hour no longer hides ads, so the rating decides: rated
        // exactly 240 hours ago still hides the banner.
        storage.setLong("ad_expire_time_sec", hour)
        storage.setBool("rate_showed", true)
        storage.setLong("rate_showed_time", hour - 240)
        assertEquals(View.GONE, launch().findViewById<View>(R.id.mainAdView).visibility)

        // At 241 hours the rating is past the 240-hour window and the banner shows again.
        storage.setLong("rate_showed_time", hour - 241)
        assertEquals(View.VISIBLE, launch().findViewById<View>(R.id.mainAdView).visibility)
    }

    @Test
    fun failedBannerReloadsAtOnceThenEvery70Seconds() {
        // Every banner load fails from here until the test ends.
        MobileAds.setFailForTest(true)
        val main = launch()
        // The first failure reloads at once; that one's failure comes within 60 s, so it waits.
        assertEquals(2, adLogs("BottomBannerAd", "onAdFailedToLoad"))
        // lastLoadBottomBannerAd holds the time of the last load in seconds, within one second of
        // now.
        assertEquals(DeviceUtils.getCurrentTimeSecond().toDouble(), main.presenter!!.lastLoadBottomBannerAd.toDouble(), 1.0)
        // At 69 s after that load no third failure has been logged; at 70 s there is one, which
        // gives the 70-second retry.
        looper.idleFor(Duration.ofSeconds(69))
        assertEquals(2, adLogs("BottomBannerAd", "onAdFailedToLoad"))
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(3, adLogs("BottomBannerAd", "onAdFailedToLoad"))
    }

    @Test
    fun interstitialShowsAfterARestartAndReloads() {
        launch()
        // Launch loads exactly one interstitial.
        assertEquals(1, adLogs("InterstitialAd", "onAdLoaded"))
        // A restart shows the loaded interstitial 70 % of the time.
        for (i in 1..40) if (adLogs("vpn clicked and ad is showed") == 0) restart()
        // The loop stops at the first show, so exactly one is logged; at 70 % per restart, all 40
        // restarts missing has a chance of 0.3^40, about 1e-21.
        assertEquals(1, adLogs("vpn clicked and ad is showed"))
        assertEquals(1, adLogs("InterstitialAd", "onAdClosed"))
        // A second onAdLoaded after the close shows that the ad was loaded again for the next
        // show.
        assertEquals(2, adLogs("InterstitialAd", "onAdLoaded"))
    }

    @Test
    fun specialAdShowsOnRestartUntilItsCountRunsOut() {
        // One special ad, enabled and allowed to show twice.
        storage.setBool("special_ad_enable", true)
        storage.setInt("special_ad_count", 2)
        storage.setString("special_ad_title", "Metronome")
        storage.setString("special_ad_description", "Keep time")
        storage.setString("special_ad_click_url", "https://example.com/metronome")
        val main = launch()
        val frame = main.findViewById<View>(R.id.mainSpecialAdView)
        // Launch alone does not show it; the first restart does.
        assertEquals(View.GONE, frame.visibility)

        restart()
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals("Metronome", main.findViewById<TextView>(R.id.specialAdTitle).text.toString())
        assertEquals("Keep time", main.findViewById<TextView>(R.id.specialAdDescription).text.toString())
        // Each show takes one from the count, so 2 becomes 1 and the ad stays enabled.
        assertEquals(1, storage.getInt("special_ad_count", 0))
        assertTrue(storage.getBool("special_ad_enable", false))

        // A click opens the click URL as an ACTION_VIEW intent, hides the frame and removes the
        // fragment tagged special_ad.
        main.findViewById<View>(R.id.specialClickableView).performClick()
        looper.idle()
        val click = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, click.action)
        assertEquals("https://example.com/metronome", click.dataString)
        assertEquals(View.GONE, frame.visibility)
        assertNull(main.supportFragmentManager.findFragmentByTag("special_ad"))

        restart()
        // The second show brings the count to 0 and clears the enable flag, yet the fragment is
        // still shown this time.
        assertEquals(0, storage.getInt("special_ad_count", -1))
        assertFalse(storage.getBool("special_ad_enable", true))
        assertNotNull(main.supportFragmentManager.findFragmentByTag("special_ad") as SpecialAdFragment)
        // Cancel hides the frame without starting any activity.
        main.findViewById<View>(R.id.specialAdCancel).performClick()
        looper.idle()
        assertEquals(View.GONE, frame.visibility)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun rewardedAdAdds72HoursAndToastsOrToastsItsFailure() {
        // An expiry long past counts from now.
        storage.setLong("ad_expire_time_sec", hour - 100)
        val main = launch()
        val button = main.findViewById<View>(R.id.drawerRewardAd)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The stored expiry was long past, so the reward counts from now: hour - 100 becomes hour
        // + 72, not hour - 28.
        assertEquals(hour + 72, storage.getLong("ad_expire_time_sec", 0))
        assertEquals("You won't see ads for next 3 days :).", ShadowToast.getTextOfLatestToast())

        // Drains posted work before the second click.
        looper.idle()
        button.performClick()
        // The expiry is still ahead now, so the 72 hours add onto it: hour + 72 becomes hour +
        // 144.
        assertEquals(hour + 144, storage.getLong("ad_expire_time_sec", 0))

        looper.idle()
        // With loads failing, the click only toasts the retry message and leaves the expiry at
        // hour + 144.
        MobileAds.setFailForTest(true)
        button.performClick()
        assertEquals("Please try again later.", ShadowToast.getTextOfLatestToast())
        assertEquals(hour + 144, storage.getLong("ad_expire_time_sec", 0))
    }

    @Test
    fun rewardedAdThatFailsToLoadHidesTheButtonAndRetries() {
        // The rewarded load fails during launch, so the drawer's reward button is hidden.
        MobileAds.setFailForTest(true)
        val main = launch()
        assertEquals(View.GONE, main.findViewById<View>(R.id.drawerRewardAd).visibility)
        MobileAds.setFailForTest(false)
        // Within 30 s of looper time a retry loads, now successfully, and the button shows again.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.drawerRewardAd).visibility)
    }

    @Test
    fun pushTopicsAndUserPropertiesAreSet() {
        launch()
        val topics = FirebaseMessaging.getInstance().topics
        // Subscriptions may finish off the main thread, so this waits up to 100 × 20 ms = 2 s of
        // real time for four topics.
        for (i in 1..100) if (topics.size < 4) Thread.sleep(20)
        val type1 = Firebase.analytics.userProperties["topic_type_1"]!!
        val type2 = Firebase.analytics.userProperties["topic_type_2"]!!
        // The topics are everyone, the two stored type values and the version code prefixed with
        // v, matching the user properties.
        assertEquals(setOf("all", "type1_$type1", "type2_$type2", "v100000099"), topics)
        assertEquals("100000099", Firebase.analytics.userProperties["version_code"])
        assertTrue(type1.toInt() in 0..9 && type2.toInt() in 0..1)
    }
}

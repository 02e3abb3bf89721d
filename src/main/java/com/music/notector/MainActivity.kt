/*
 * Hosts the main screen and its navigation drawer, and acts as the view side of MainPresenter: the
 * presenter holds the ad, reward and rate-us logic and calls back into the overridden View
 * methods, which only toggle views, show toasts or open dialogs. onCreate must build the presenter
 * first, because the flavor check can stop setup and show a non-cancelable exit dialog, leaving
 * ads and drawer unwired. Lifecycle events are passed on as well: onRestart asks the presenter
 * about an ad, onDestroy is forwarded, and Back first offers the presenter a rate-us prompt.
 */
package com.music.notector

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.AdView
import com.music.notector.databinding.ActivityMainBinding
import com.music.notector.model.storage.StorageHelper
import com.music.notector.utils.DeviceUtils
import com.music.notector.utils.RateUs
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.malv.utils.Pulp

class MainActivity : AppCompatActivity(), MainPresenter.View {

    companion object {
        val TAG = "MainActivity"
    }

    /**
     * Nullable because it is assigned in onCreate; most calls use ?. so they are skipped when it
     * is unset.
     */
    var presenter: MainPresenter? = null
    var binding: ActivityMainBinding? = null

    var drawer: DrawerLayout? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Set by the first Back press and cleared 2 s later; a second press while it is true really
     * exits.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onBackPressed() {
        // When the presenter reports that it showed the rate-us prompt, this press is consumed and
        // the exit logic does not run.
        if (presenter?.checkAndShowRateUs() == true) return

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Press again to exit...", Toast.LENGTH_SHORT).show()
        // Example: a press at 0 ms shows the toast, a press at 1500 ms exits, but a press at 2500
        // ms only shows the toast again because the flag was reset at 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            kotlin.run { doubleBackToExitPressedOnce = false }
        }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)

        presenter = MainPresenter(this, this, this)

        // Asserted non-null right after construction; if it returns true, setup stops here and the
        // exit dialog is the only UI, so ads and drawer are never initialized.
        if (presenter!!.checkFlavor()) {
            val msg = resources.getString(R.string.flavor_enabled)
            showProblem(msg)
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)

        presenter?.initAds()
        presenter?.loadBottomBanner(findViewById<AdView>(R.id.mainAdView))

        initDrawer()
    }

    private fun initDrawer() {
        drawer = findViewById(R.id.drawer_layout)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Created with no toolbar, so the toggle serves only as a drawer listener; opening and
        // closing go through changeDrawerStatus.
        val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {}
        drawer?.addDrawerListener(drawerToggle)

        val versionName = "1.0.0"

        findViewById<TextView>(R.id.drawerVersion).text = "v$versionName"

        initDrawerActions()
    }

    private fun initDrawerActions() {
        val drawer_settings = findViewById<TextView>(R.id.drawerSettings)
        val drawer_about = findViewById<TextView>(R.id.drawerAbout)
        val drawer_rate = findViewById<TextView>(R.id.drawerRate)

        // Each item runs its action and then calls changeDrawerStatus, which closes the drawer
        // when it is open.
        drawer_settings.setOnClickListener {
            openSettings()
            changeDrawerStatus()
        }
        drawer_about.setOnClickListener {
            openAbout()
            changeDrawerStatus()
        }
        drawer_rate.setOnClickListener {
            showRate()
            changeDrawerStatus()
        }
    }

    /**
     * Toggles the start-edge drawer and does nothing while drawer is still null.
     */
    fun changeDrawerStatus() {
        if (drawer?.isDrawerOpen(GravityCompat.START) == true) {
            drawer?.closeDrawer(GravityCompat.START)
        } else {
            drawer?.openDrawer(GravityCompat.START)
        }
    }

    fun openModes() {
        val intent = Intent(this, ModesActivity::class.java)
        startActivity(intent)
    }

    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun openAbout() {
        try {
            AlertDialog.Builder(this)
                .setTitle("Note Recognizer developers team")
                .setMessage(
                    "We are passionate developers and love the world of Music.\n" +
                    "This application is a tool to help you grow your music skills along with technology and the modern world."
                )
                .setPositiveButton("Contact us") { di, _ ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Note Recognizer's user")
                    intent.type = "message/rfc822"
                    startActivity(Intent.createChooser(intent, "Send Email using:"))
                    di.dismiss()
                }
                .setCancelable(true)
                .show()
        } catch (e: Exception) {
            Pulp.error(TAG, "Error in showRateUsDialog", e)
        }
    }

    private fun showRate() {
        RateUs.rate(this)
    }

    /**
     * Called by the presenter when a rewarded ad can be offered; onRewardedAdFailedToLoad hides
     * the button again.
     */
    override fun showRewardAdButton() {
        val iv = findViewById<ImageView>(R.id.drawerRewardAd)
        iv.visibility = View.VISIBLE

        iv.setOnClickListener {
            presenter?.checkAndShowRewardedAd()
        }
    }

    override fun onRewardedAdFailedToLoad() {
        findViewById<ImageView>(R.id.drawerRewardAd).visibility = View.GONE
    }

    /**
     * onRestart runs only when returning from a stopped state, not on first launch, so this ad
     * check never fires on the initial open.
     */
    override fun onRestart() {
        super.onRestart()
        presenter?.checkAndShowAdAfterRestart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.setFlags(WindowManager.LayoutParams.FLAG_DITHER, WindowManager.LayoutParams.FLAG_DITHER)
        window.setFormat(PixelFormat.RGBA_8888)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    override fun onUserEarnedReward() {
        Toast.makeText(this, "You won't see ads for next 3 days :).", Toast.LENGTH_LONG).show()
        Pulp.info(TAG, "here onUserEarnedReward")
    }

    override fun onRewardedAdFailedToShow() {
        Pulp.info(TAG, "here onRewardedAdFailedToShow")
        Toast.makeText(this, "Please try again later.", Toast.LENGTH_LONG).show()
    }

    override fun onShowSpecialView() {
        findViewById<FrameLayout>(R.id.mainSpecialAdView).visibility = View.VISIBLE
    }

    override fun onHideSpecialView() {
        findViewById<FrameLayout>(R.id.mainSpecialAdView).visibility = View.GONE
    }

    /**
     * Both buttons write to StorageHelper: Yes records rate_showed with the current hour, while
     * Later records only an expiry hour under rate_later_expire.
     */
    override fun showRateUsDialog() {
        try {
            AlertDialog.Builder(this)
                .setTitle("Disable Ads For Next 10 Days?")
                .setMessage("Rate us in Play Store to don't see any Ads for next 10 days")
                .setPositiveButton("Yes") { di, _ ->
                    StorageHelper(this).setBool("rate_showed", true)
                    StorageHelper(this).setLong("rate_showed_time", DeviceUtils.getCurrentTimeHour())
                    RateUs.rate(this)
                    di.dismiss()
                }
                .setNeutralButton("Later") { di, _ ->
                    val future10days = DeviceUtils.getCurrentTimeHour() + 240L
                    StorageHelper(this).setLong("rate_later_expire", future10days)
                    di.dismiss()
                }
                .setIcon(R.drawable.ic_vote_us)
                .show()
        } catch (e: Exception) {
            Pulp.error(TAG, "Error in showRateUsDialog", e)
        }
    }

    /**
     * Non-cancelable, so Exit is the only way out, and it finishes the activity.
     */
    private fun showProblem(msg: String) {
        try {
            AlertDialog.Builder(this)
                .setTitle("The app is no longer available")
                .setMessage(msg)
                .setPositiveButton("Exit") { di, _ ->
                    di.dismiss()
                    finish()
                }
                .setCancelable(false)
                .show()
        } catch (e: Exception) {
            Pulp.error(TAG, "Error in showRateUsDialog", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}

/*
 * Drives the main screen's ads, rate-us prompt and push-topic setup, and reports the outcomes back
 * through the View interface. Every ad and prompt decision reads flags and hour stamps from
 * StorageHelper, and getDisableAds gates the banner, the interstitial and the special ad. initAds
 * must run before any show call so that the interstitial and rewarded ads exist and start loading.
 * Failed loads retry themselves on the main-thread handler, with a time stamp per ad type that
 * spaces the retries. onDestroy clears the pending retries and the Rx work.
 */
package com.music.notector

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.music.notector.model.storage.StorageHelper
import com.music.notector.special.SpecialAdFragment
import com.music.notector.utils.DeviceUtils
import com.music.notector.utils.MyAdListener
import com.music.notector.utils.ThreadUtils
import com.music.notector.utils.displayFragment
import com.music.notector.utils.removeFragmentNew
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import ir.malv.utils.Pulp
import java.util.Random

class MainPresenter(private val activity: MainActivity, internal val context: Context, internal val view: View) {

  /**
   * Callbacks the presenter uses to update the screen; it never touches widgets directly, except
   * the fragments it places through the activity.
   */
  interface View {
    fun showRateUsDialog()
    fun showRewardAdButton()
    fun onUserEarnedReward()
    fun onRewardedAdFailedToLoad()
    fun onRewardedAdFailedToShow()

    fun onShowSpecialView()
    fun onHideSpecialView()
  }

  companion object {
    const val TAG = "MainPresenter"
  }

  /**
   * Assigned only in initBottomBanner, which returns early while ads are disabled, so it stays
   * uninitialized in that case.
   */
  private lateinit var adView: AdView
  private var mInterstitialAd: InterstitialAd? =
    null
  private var rewardedAd: RewardedAd? = null
  /**
   * Epoch seconds of the last reload per ad type; the retry logic compares the current second
   * against these. At 0, the first failure always reloads at once.
   */
  internal var lastLoadBottomBannerAd: Long = 0
  internal var lastLoadInterstitialAd: Long = 0
  internal var lastLoadRewardAd: Long = 0

  /**
   * Holds the Rx work started by setFcmTopic so that onDestroy can cancel it.
   */
  private val disposable = CompositeDisposable()
  /**
   * Posts the delayed ad retries on the main thread; closeNetwork removes all of them.
   */
  private val handler = Handler(Looper.getMainLooper())

  init {
    Pulp.setLogsEnabled(false)
    setFcmTopic()
  }

  /**
   * Ads are off while the stored expiry hour is later than now, or while the rate dialog was shown
   * within the last 240 hours. For example, rate shown at hour 1000 and now at hour 1200 gives
   * 200, which is at most 240, so ads are off. A missing expiry key defaults to the current hour,
   * so the difference is 0, which is not below 0.
   */
  private fun getDisableAds(): Boolean {
    var removeAds = false
    val rateShowed = StorageHelper(context).getBool("rate_showed", false)
    if (rateShowed) {
      val rateExpire = DeviceUtils.getCurrentTimeHour() - StorageHelper(context).getLong("rate_showed_time", 0)
      if (rateExpire <= 240) {
        removeAds = true
      }
    }
    return ((DeviceUtils.getCurrentTimeHour() - StorageHelper(context).getLong("ad_expire_time_sec", DeviceUtils.getCurrentTimeHour()) < 0) || removeAds)
  }

  /**
   * Flavor flag stored under "app_flavor".
   */
  fun checkFlavor(): Boolean {
    return StorageHelper(context).getBool("app_flavor", false)
  }

  /**
   * Firebase Cloud Messaging Topic
   */
  private fun setFcmTopic() {
    // Runs off the caller's thread through ThreadUtils.async; any exception inside is caught and
    // logged rather than passed on.
    disposable.add(ThreadUtils.async(Completable.fromAction {
      try {
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnSuccessListener {
          Pulp.info(TAG, "Successfully subscribed to topic 'all'")
        }
        // Buckets the device into topics from the clock: a digit 0 to 9 and a value 0 or 1. For
        // example, 1234567 ms divided by 10 is 123456, giving type1 6 and type2 0.
        val type1 = (System.currentTimeMillis() / 10) % 10
        val type2 = (System.currentTimeMillis() / 10) % 2
        FirebaseMessaging.getInstance().subscribeToTopic("type1_$type1").addOnSuccessListener {
          Pulp.info(TAG, "Successfully subscribed to topic 'type1_$type1'")
        }
        FirebaseMessaging.getInstance().subscribeToTopic("type2_$type2").addOnSuccessListener {
          Pulp.info(TAG, "Successfully subscribed to topic 'type2_$type2'")
        }

        FirebaseMessaging.getInstance().subscribeToTopic("v100000099").addOnSuccessListener {
          Pulp.info(TAG, "Successfully subscribed to topic 'v100000099'")
        }
        // The same bucket values and the fixed version code are stored as analytics user
        // properties, so events can be split by topic group.
        Firebase.analytics.setUserProperty("version_code", "100000099")
        Firebase.analytics.setUserProperty("topic_type_1", "$type1")
        Firebase.analytics.setUserProperty("topic_type_2", "$type2")

      } catch (e: Exception) {
        Pulp.wtf(TAG, "Error in Subscribing to topic in FirebaseMessaging", e)
      }
    }).subscribe())

  }

  /**
   * The banner and interstitial are set up only while ads are enabled, but the rewarded ad always
   * loads, so the user can still earn more ad-free time.
   */
  fun initAds() {
    MobileAds.initialize(context)
    if (!getDisableAds()) {
      initBottomBanner()
      initInterstitial()
    }
    initRewardAd()
  }

  /**
   * Bottom Banner
   */
  private fun initBottomBanner() {
    if (getDisableAds()) return
    adView = AdView(context)
    adView.adSize = AdSize.SMART_BANNER
    adView.adUnitId = context.resources.getString(R.string.ad_banner_unit_id)
  }

  /**
   * Works on the AdView passed in, not the adView field, which this parameter shadows. The
   * listener below is attached after loadAd is called.
   */
  fun loadBottomBanner(adView: AdView) {
    if (getDisableAds()) {
      adView.visibility = android.view.View.GONE
      return
    }
    adView.loadAd(AdRequest.Builder().build())
    adView.adListener = object : MyAdListener("BottomBannerAd") {
      override fun myOnAdFailedToLoad() {
        // If more than 60 seconds have passed since the last load, it reloads at once; otherwise
        // it waits 70 seconds, so failures cannot loop quickly.
        if (DeviceUtils.getCurrentTimeSecond() - lastLoadBottomBannerAd > 60) {
          adView.loadAd(AdRequest.Builder().build())
          lastLoadBottomBannerAd = DeviceUtils.getCurrentTimeSecond()
        } else {
          handler.postDelayed({
            adView.loadAd(AdRequest.Builder().build())
            lastLoadBottomBannerAd = DeviceUtils.getCurrentTimeSecond()
          }, (70000)) //70sec delay.
        }
      }

      // Reloads after a close so that a new banner fills the slot.
      override fun myOnAdClosed() {
        adView.loadAd(AdRequest.Builder().build())
        lastLoadBottomBannerAd = DeviceUtils.getCurrentTimeSecond()
      }
    }
  }

  /**
   * Interstitial Ad
   */
  internal fun initInterstitial() {
    // Each call builds a fresh InterstitialAd, because a shown one is not reused; the close and
    // failure callbacks call this again to get the next ad.
    if (getDisableAds()) return
    mInterstitialAd = InterstitialAd(context)
    mInterstitialAd?.adUnitId = context.resources.getString(R.string.ad_interstitial_unit_id)
    mInterstitialAd?.loadAd(AdRequest.Builder().build())
    mInterstitialAd?.adListener = object : MyAdListener("InterstitialAd") {
      override fun myOnAdClosed() {
        this@MainPresenter.initInterstitial()
        this@MainPresenter.lastLoadInterstitialAd = DeviceUtils.getCurrentTimeSecond()
      }

      override fun myOnAdFailedToLoad() {
        if (DeviceUtils.getCurrentTimeSecond() - lastLoadInterstitialAd > 60) {
          this@MainPresenter.initInterstitial()
          this@MainPresenter.lastLoadInterstitialAd = DeviceUtils.getCurrentTimeSecond()
        } else {
          handler.postDelayed({
            this@MainPresenter.initInterstitial()
            this@MainPresenter.lastLoadInterstitialAd = DeviceUtils.getCurrentTimeSecond()
          }, (70000)) //70sec delay.
        }
      }
    }
  }

  /**
   * Open Interstitial Ad after some conditions.
   *
   * VPN Connected
   * Special Ad
   */
  fun checkAndShowAdAfterRestart() {
    try {
      if (getDisableAds()) return
      // When a special ad is enabled, it replaces the interstitial on this path.
      if (StorageHelper(context).getBool("special_ad_enable", false))
        specialAdCheckAndShow()
      else {
        // nextInt(10) yields 0 to 9; the values 7, 8 and 9 return, so the interstitial is tried
        // about 70% of the time.
        if ((Random().nextInt(10)) > 6) return
        // Both outcomes are logged under the AdLogs event so that shown and not-ready cases can be
        // compared.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
          Firebase.analytics.logEvent("AdLogs") {
            param("log_type", "interstitial")
            param("log_desc", "vpn clicked and ad is showed")
          }
          mInterstitialAd?.show()
        } else {
          Pulp.debug(TAG, "The interstitial wasn't loaded yet.")
          Firebase.analytics.logEvent("AdLogs") {
            param("log_type", "interstitial")
            param("log_desc", "vpn clicked but ad is not loaded yet...")
          }
        }
      }
    } catch (e: Exception) {
      logCatchException(context, "Error in showing ad after vpn connected", e)
    }
  }

  /**
   * Reward Ad
   */
  internal fun initRewardAd() {
    // A new RewardedAd replaces the old one on every call; the View only learns the ad is ready
    // through showRewardAdButton.
    rewardedAd = RewardedAd(context, context.resources.getString(R.string.ad_reward_unit_id))
    val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
      override fun onRewardedAdLoaded() {
        view.showRewardAdButton()
      }

      override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
        view.onRewardedAdFailedToLoad()
        // Uses the same spacing as the banner, but with a 30-second threshold and a 30-second
        // delay.
        if (DeviceUtils.getCurrentTimeSecond() - lastLoadRewardAd > 30) {
          initRewardAd()
          lastLoadRewardAd = DeviceUtils.getCurrentTimeSecond()
        } else {
          handler.postDelayed({
            initRewardAd()
            lastLoadRewardAd = DeviceUtils.getCurrentTimeSecond()
          }, (30000)) //30sec delay.
        }
      }
    }
    rewardedAd?.loadAd(AdRequest.Builder().build(), adLoadCallback)
  }

  /**
   * Show the rewarded ad if it is loaded.
   */
  fun checkAndShowRewardedAd() {
    // When no loaded ad exists, nothing is shown and only an analytics event records the attempt.
    if (rewardedAd != null && rewardedAd!!.isLoaded) {
      if (rewardedAd != null) {
        rewardedAd!!.show(activity, object : RewardedAdCallback() {
          override fun onRewardedAdOpened() {
            Pulp.info("MyAdListener", "RewardedAd log -> onRewardedAdOpened")
            Firebase.analytics.logEvent("AdLogs") {
              param("log_type", "reward")
              param("log_desc", "onRewardedAdOpened")
            }
          }

          override fun onRewardedAdClosed() {
            Pulp.info("MyAdListener", "RewardedAd log -> onRewardedAdClosed")

            Firebase.analytics.logEvent("AdLogs") {
              param("log_type", "reward")
              param("log_desc", "onRewardedAdClosed")
            }
            // A shown rewarded ad cannot be shown again, so closing loads the next one.
            initRewardAd()
          }

          override fun onUserEarnedReward(rewardItem: RewardItem) {
            // Adds 72 hours to the stored value, or to now once that has passed. A missing key
            // counts as the current hour, so the first reward gives 72 ad-free hours.
            val expireSecond = maxOf(StorageHelper(context).getLong("ad_expire_time_sec", DeviceUtils.getCurrentTimeHour()), DeviceUtils.getCurrentTimeHour()) + (3 * 24)
            StorageHelper(context).setLong("ad_expire_time_sec", expireSecond)

            Pulp.info("MyAdListener", "RewardedAd log -> onUserEarnedReward")

            Firebase.analytics.logEvent("AdLogs") {
              param("log_type", "reward")
              param("log_desc", "onUserEarnedReward")
            }
            view.onUserEarnedReward()
          }

          override fun onRewardedAdFailedToShow(adError: AdError) {
            Pulp.info("MyAdListener", "RewardedAd log -> onRewardedAdFailedToShow")
            Firebase.analytics.logEvent("AdLogs") {
              param("log_type", "reward")
              param("log_desc", "onRewardedAdFailedToShow -> ${adError.message}")
            }
            view.onRewardedAdFailedToShow()
            // Shares lastLoadRewardAd with the load-failure path, so both failure kinds are spaced
            // against each other.
            if (DeviceUtils.getCurrentTimeSecond() - lastLoadRewardAd > 30) {
              initRewardAd()
              lastLoadRewardAd = DeviceUtils.getCurrentTimeSecond()
            } else {
              handler.postDelayed({
                initRewardAd()
                lastLoadRewardAd = DeviceUtils.getCurrentTimeSecond()
              }, (30000)) //30sec delay.
            }
          }
        })
      }
    } else {
      Pulp.debug(TAG, "The reward ad wasn't loaded yet.")
      Firebase.analytics.logEvent("AdLogs") {
        param("log_type", "reward")
        param("log_desc", "vpn clicked but ad is not loaded yet...")
      }
    }
  }

  /**
   * Check Special Ad enable and show it.
   */
  private fun specialAdCheckAndShow() {
    try {
      val pref = StorageHelper(context)
      // Each display uses up one count. After it, the enable flag is cleared once the count drops
      // below 1. For example, a count of 1 shows once, stores 0 and disables; a count of 0 shows
      // nothing and just disables.
      if (pref.getBool("special_ad_enable", false)) {
        val count = pref.getInt("special_ad_count", 0)
        val clickUrl = pref.getString("special_ad_click_url", null)
        val description = pref.getString("special_ad_description", null)
        val title = pref.getString("special_ad_title", null)
        val fullImageUrl = pref.getString("special_ad_full_image_url", null)
        val iconImageUrl = pref.getString("special_ad_icon_image_url", null)

        if (count > 0) {
          view.onShowSpecialView()
          pref.setInt("special_ad_count", count - 1)

          // The "special_ad" tag is the one removeSpecialAd uses to find this fragment.
          activity.supportFragmentManager.displayFragment(
            R.id.mainSpecialAdView,
            SpecialAdFragment.newInstance(title, description, clickUrl, iconImageUrl, fullImageUrl),
            "special_ad"
          )
        }
        if (pref.getInt("special_ad_count", 0) < 1) {
          pref.setBool("special_ad_enable", false)
        }
      }
    } catch (e: Exception) {
      logCatchException(context, "on special Ad Check And Show error", e)
    }
  }

  /**
   * Remove Special Ad View
   */
  fun removeSpecialAd() {
    // Removes the fragment by the tag that specialAdCheckAndShow used, then lets the View hide its
    // container.
    activity.supportFragmentManager.removeFragmentNew("special_ad")
    view.onHideSpecialView()
  }

  /**
   * Check Rate us dialog is enable and show it.
   */
  fun checkAndShowRateUs(): Boolean {
    // The dialog appears only if it was never marked shown, the stored later-expiry hour has
    // passed, at least 48 hours have passed since permission_time_init, and a random draw below 7
    // occurs (about 70%). Missing keys default to 0, so those two time checks pass.
    var showed = false
    val rateUsPreference = StorageHelper(context)
    val rateShowed = rateUsPreference.getBool("rate_showed", false)
    if (!rateShowed) {
      val rateExpire = StorageHelper(context).getLong("rate_later_expire", 0)
      val permissionTime = StorageHelper(context).getLong("permission_time_init", 0)
      val isCanRate = DeviceUtils.getCurrentTimeHour() - rateExpire > 0
      val limitTimePassed = (DeviceUtils.getCurrentTimeHour() - permissionTime > 48)
      val canShow = (Random().nextInt(10) < 7)
      if (isCanRate && limitTimePassed && canShow) {
        view.showRateUsDialog()
        showed = true
      }
    }
    return showed
  }

  /*****************************************/
  /**                 rx                   */
  /***************************************/

  private fun closeNetwork() {
    // This cancels the Rx work and the ad retries already posted.
    disposable.dispose()
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Any exception from closing is logged and swallowed, so teardown continues.
   */
  fun onDestroy() {
    try {
      closeNetwork()
    } catch (e: Exception) {
      Pulp.error(TAG, "Couldn't close stream.", e)
    }
  }

  /**
   * Firebase Log exception without exception class from APIs...
   */
  private fun logCatchException(context: Context, type: String, e: Exception) {

    // Each error goes to three places: the local log, an analytics event with "null" when there is
    // no message, and a Crashlytics breadcrumb. Catch blocks typed as Exception resolve to this
    // overload, not the Throwable one.
    Pulp.error("PresenterExceptionLog", "Tag: $TAG /Type: $type /Error: ${e.localizedMessage}", e)
    Firebase.analytics.logEvent("PresenterExceptionLog") {
      param("log_tag", TAG)
      param("log_type", type)
      param("log_error", e.localizedMessage ?: "null")
    }

    FirebaseCrashlytics.getInstance().log("Tag: $TAG /Type: $type /Error: ${e.localizedMessage}")
  }

  /**
   * Same reporting as the Exception overload, for Throwable values.
   */
  private fun logCatchException(context: Context, type: String, e: Throwable) {
    Pulp.error("PresenterExceptionLog", "Tag: $TAG /Type: $type /Error: ${e.localizedMessage}", e)
    Firebase.analytics.logEvent("PresenterExceptionLog") {
      param("log_tag", TAG)
      param("log_type", type)
      param("log_error", e.localizedMessage ?: "null")
    }
    FirebaseCrashlytics.getInstance().log("Tag: $TAG /Type: $type /Error: ${e.localizedMessage}")
  }

  private fun showFCM() {
    var fcmMsg: String = ""
    try {
// Get default FirebaseMessaging instance
      val instance = FirebaseMessaging.getInstance()
      // The token arrives asynchronously, so fcmMsg is set and logged inside the listener. The
      // ERROR1 and ERROR2 prefixes tell a failed task apart from a null result.
      instance.token.addOnCompleteListener {
        if (!it.isSuccessful) {
          it.exception?.let {
            fcmMsg = "ERROR1 /${it.localizedMessage}"
          }
        } else {
          val token = it.result
          if (token == null) {
            fcmMsg = "ERROR2 /Result is null"
          } else {
            fcmMsg = token
          }
        }

        Pulp.info(TAG, "FCM token -> $fcmMsg")
      }
    } catch (e: Exception) {
      // ERROR3 covers exceptions thrown while requesting the token, before any listener runs.
      fcmMsg = "ERROR3 /${e.localizedMessage}"
      Pulp.info(TAG, "FirebaseInstanceId ERROR CATCH -> $fcmMsg", e)
    }
  }

}

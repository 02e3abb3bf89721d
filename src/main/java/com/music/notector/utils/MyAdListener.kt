/*
 * Reports every ad lifecycle callback as an "AdLogs" analytics event tagged with the ad type, and
 * also logs it locally. Subclasses supply the reactions to a failed load and to a close.
 */
package com.music.notector.utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import ir.malv.utils.Pulp

abstract class MyAdListener(private val type: String): AdListener() {

    companion object {
        const val TAG = "MyAdListener"
    }

    override fun onAdLoaded() {
        fireBaseLog("onAdLoaded")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The subclass hook runs before any logging here.
        myOnAdFailedToLoad()
        fireBaseLog("onAdFailedToLoad")
        // Failures are also written to Crashlytics with the error's cause, which prints as "null"
        // when there is none.
        FirebaseCrashlytics.getInstance()
            .log("Type: $type onAdFailedToLoad /Error: ${adError.cause}")
    }

    override fun onAdOpened() {
        fireBaseLog("onAdOpened")
    }

    override fun onAdClicked() {
        fireBaseLog("onAdClicked")
    }

    override fun onAdLeftApplication() {
        fireBaseLog("onAdLeftApplication")
    }

    override fun onAdClosed() {
        fireBaseLog("onAdClosed")
        // Here logging comes first and the hook runs last, the reverse of the failure path.
        myOnAdClosed()
    }

    private fun fireBaseLog(event: String) {
        Pulp.info(TAG, "$type log -> $event")
        Firebase.analytics.logEvent("AdLogs") {
            param("log_type", type)
            param("log_event", event)
        }
    }

    abstract fun myOnAdFailedToLoad()
    abstract fun myOnAdClosed()

}

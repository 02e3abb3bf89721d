/*
 * Sets up process-wide services once at startup: ViewPump with a Calligraphy interceptor supplies
 * the default font that activities pick up by wrapping their contexts, then the Pulp logger with a
 * LogCat handler, Firebase and the Mobile Ads SDK are initialized.
 */
package com.music.notector

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import ir.malv.utils.LogCatHandler
import ir.malv.utils.Pulp

class MusicApp : Application() {
    override fun onCreate() {
        super.onCreate()

        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/SFPro_Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()))
            .build())

        Pulp.init(this).addHandler(LogCatHandler())
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)
    }
}

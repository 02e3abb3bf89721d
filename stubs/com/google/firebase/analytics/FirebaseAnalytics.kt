// Stand-in for Firebase Analytics (see ../FirebaseApp.kt): it sends nothing; it keeps and logs the
// events and user properties it is given.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    val events = mutableListOf<Pair<String, Bundle>>()
    val userProperties = mutableMapOf<String, String?>()

    @Synchronized
    fun logEvent(name: String, params: Bundle) {
        events.add(name to params)
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.d("FirebaseAnalytics", "user property $name = $value")
    }
}

// Stand-in for Firebase Crashlytics (see ../FirebaseApp.kt): it keeps and logs the lines it is
// given, and sends nothing.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }

    val lines = mutableListOf<String>()

    @Synchronized
    fun log(message: String) {
        lines.add(message)
        Log.d("FirebaseCrashlytics", message)
    }
}

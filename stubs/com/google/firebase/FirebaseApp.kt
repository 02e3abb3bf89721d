// Stand-in for Firebase (no Firebase project or network here): FirebaseApp only keeps the
// application context that it was initialised with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        /**
         * Replaces any instance; real Firebase returns the existing default app.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(instance) { "Default FirebaseApp is not initialized" }
    }
}

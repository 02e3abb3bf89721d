// Stand-in for Firebase Cloud Messaging (see ../FirebaseApp.kt): with no messaging server, a
// subscription is kept here and succeeds, and no token can be had.
package com.google.firebase.messaging

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {
    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }

    val topics = mutableSetOf<String>()

    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    /**
     * Accepts any topic name; the real call rejects names outside its pattern.
     */
    @Synchronized
    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        Log.d("FirebaseMessaging", "subscribed to $topic")
        return Tasks.forResult(null)
    }
}

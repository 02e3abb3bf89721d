/*
 * Opens this app's store listing, first through the market: scheme. If no app handles that, it
 * falls back to the web listing. Any other failure, including no handler for the web link, shows a
 * toast.
 */
package com.music.notector.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object RateUs {
    private const val TAG = "RateUs"
    private const val packageName = "com.music.notector"

    fun rate(context: Context) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // These flags keep the store screen out of history and open it in its own task. The
            // web fallback gets none of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }

        } catch (e: Exception) {
            Toast.makeText(context, "Something went wrong, try again later", Toast.LENGTH_SHORT)
                .show()
        }
    }

}

/*
 * Handles push notification broadcasts. The received and deleted actions are ignored. An opened
 * notification starts a view intent for the "uri" extra, or launches MainActivity when that extra
 * is absent or empty.
 */
package com.galvevia.umc.android.deeplink

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.peldavan.MainActivity
import timber.log.Timber

class BrazePushNotificationsReceiver : BroadcastReceiver() {

    private fun openApplication(context: Context) {
        val launchIntent = Intent(context, MainActivity::class.java)
        // A receiver's context is not an Activity, so starting an activity from it requires a new
        // task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }

    private fun openDeepLink(context: Context, uri: String) {
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If no app handles the link, the error is only logged and the app is not opened
            // instead.
            context.startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Unable to open deep link $uri")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra becomes the empty string and so falls through to openApplication.
        val uri = intent.getStringExtra("uri") ?: ""
        Timber.d("${intent.action} uri = $uri")

        when (intent.action) {
            "com.galvevia.umc.android.intent.APPBOY_PUSH_RECEIVED" -> {
            }
            "com.galvevia.umc.android.intent.APPBOY_PUSH_DELETED" -> {
            }
            "com.galvevia.umc.android.intent.APPBOY_NOTIFICATION_OPENED" -> {
                if (uri.isEmpty()) {
                    Timber.e("Deep link not found. Opening application.")
                    openApplication(context)
                } else {
                    openDeepLink(context, uri)
                }
            }
        }
    }
}

/*
 * Lets an Activity check that some installed activity resolves an intent.
 */
package pl.jaldevan.transport.intent

import android.app.Activity
import android.content.Intent

internal interface ActivityUtils {

    fun Activity.systemCanHandleIntent(intent: Intent): Boolean {
        return intent.resolveActivity(packageManager) != null
    }
}

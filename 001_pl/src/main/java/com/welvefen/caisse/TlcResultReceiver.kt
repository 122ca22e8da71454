/*
 * Relays a transaction result: onReceive copies all extras of the incoming intent into a new
 * intent with the TLC_RESULT action and sends it as a broadcast from the same context.
 */
package com.welvefen.caisse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

private const val TAG = "TxnResultReceiver"

/**
 * Broadcast receiver component to receive the transaction result
 * and forward its extras as a TLC_RESULT broadcast.
 */
class TlcResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "Demo - broadcasted TlcResult: $intent")

        // An intent without extras is dropped, so no TLC_RESULT broadcast goes out for it.
        intent.extras?.let {
            val intentToMonProgramme = Intent("com.welvefen.broadcast.TLC_RESULT")
            intentToMonProgramme.putExtras(it)
            context.sendBroadcast(intentToMonProgramme)
        }
    }

    /**
     * Logs each extra as its key, value and runtime class name.
     */
    private fun logBundle(b: Bundle) {
        for (key in b.keySet() ?: emptySet()) {
            val v = b[key]!!
            val type = v::class.java.simpleName
            Log.d(TAG, key + ": " + v + " " + type)
        }
    }
}

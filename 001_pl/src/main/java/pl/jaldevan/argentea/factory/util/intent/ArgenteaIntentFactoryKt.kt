/*
 * Fixes the intent action for Argentea exchanges to the standard view action.
 */
@file:JvmName("ArgenteaIntentFactoryKt")

package pl.jaldevan.argentea.factory.util.intent

import android.content.Intent

internal const val ARGENTEA_INTENT_ACTION = Intent.ACTION_VIEW

/*
 * Defines the URI scheme name that ArgenteaUriBuilder applies.
 */
@file:JvmName("ArgenteaUriBuilderKt")

package pl.jaldevan.argentea.factory.util.uri

internal const val ARGENTEA_SCHEME_NAME = "exchange"

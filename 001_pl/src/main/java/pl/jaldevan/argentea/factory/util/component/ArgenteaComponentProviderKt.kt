/*
 * Holds the package suffixes and the activity class name that ArgenteaComponentProvider joins into
 * component names.
 */
@file:JvmName("ArgenteaComponentProviderKt")

package pl.jaldevan.argentea.factory.util.component

internal const val ALTPAYMENT_APPLICATION_PACKAGE = "amoneyap"
internal const val VOUCHER_APPLICATION_PACKAGE = "amoneybpe"
internal const val PAYMENT_APPLICATION_PACKAGE = "amoneypay"
internal const val ACTIVITY_NAME = "ExchangeActivity"

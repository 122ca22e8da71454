/*
 * Sealed set of two provider singletons, each pairing an identification string with a numeric
 * channel code. The file-level JVM class name is set to TicketKt.
 */
@file:JvmName("TicketKt")

package pl.jaldevan.argentea.message.models

private const val EDENRED_IDENTIFICATION = "EDENRED"

private const val EDENRED_CHANNEL = 107

private const val STATISPAY_IDENTIFICATION = "STATISPAY"

private const val STATISPAY_CHANNEL = 4

/**
 * Ticket keeps provider and providerCode as nullable strings, while providerCode here is an Int.
 */
sealed class Provider(val provider: String, val providerCode: Int) {
    data object EDENRED : Provider(EDENRED_IDENTIFICATION, EDENRED_CHANNEL)

    data object SATISPAY : Provider(STATISPAY_IDENTIFICATION, STATISPAY_CHANNEL)
}

/*
 * Maps loyalty handling between the RTR API enum and the domain type, in both directions.
 */
package pl.jaldevan.retailer.extensions

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyHandling
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType

/**
 * Any RTR value other than ALLOWED or FORBIDDEN gives null, so only those two survive a round
 * trip.
 */
fun RTRLoyaltyHandling.toDomain(): LoyaltyHandlingType? = when (this) {
    RTRLoyaltyHandling.ALLOWED -> LoyaltyHandlingType.ALLOWED
    RTRLoyaltyHandling.FORBIDDEN -> LoyaltyHandlingType.FORBIDDEN
    else -> null
}

fun LoyaltyHandlingType.toRTR(): RTRLoyaltyHandling = when (this) {
    LoyaltyHandlingType.ALLOWED -> RTRLoyaltyHandling.ALLOWED
    LoyaltyHandlingType.FORBIDDEN -> RTRLoyaltyHandling.FORBIDDEN
}

/*
 * Two-value enum marking loyalty handling as either allowed or forbidden.
 */
package pl.jaldevan.util.domain.loyalty

enum class LoyaltyHandlingType {
    ALLOWED,
    FORBIDDEN
}

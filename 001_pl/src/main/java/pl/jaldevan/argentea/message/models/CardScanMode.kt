/*
 * Five ways a card is read: chip, stripe, their contactless forms, or manual.
 */
package pl.jaldevan.argentea.message.models

enum class CardScanMode {
    INTEGRATED_CIRCUIT,
    MAGNETIC_STRIPE,
    CONTACTLESS_INTEGRATED_CIRCUIT,
    CONTACTLESS_MAGNETIC_STRIPE,
    MANUAL
}

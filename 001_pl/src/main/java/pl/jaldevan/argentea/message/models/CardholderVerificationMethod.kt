/*
 * Five cardholder verification methods, from none through PIN and signature to on-device.
 */
package pl.jaldevan.argentea.message.models

enum class CardholderVerificationMethod {
    NONE,
    ONLINE_PIN,
    OFFLINE_PIN,
    SIGNATURE,
    ON_DEVICE
}

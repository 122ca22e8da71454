/*
 * Cardholder verification methods, each with the numeric code that CvmTypeTransformer reads and
 * writes.
 */
package pl.jaldevan.lti.message.models

enum class CvmType(val value: Short) {
    UNKNOWN(0),
    NONE(1),
    SIGNATURE(2),
    ONLINE_PIN(3),
    OFFLINE_ENCRYPTED_PIN(4),
    OFFLINE_PLAINTEXT_PIN(5),
    OFFLINE_ENCRYPTED_PIN_AND_SIGNATURE(6),
    OFFLINE_PLAINTEXT_PIN_AND_SIGNATURE(7),
    ONLINE_PIN_AND_SIGNATURE(8)
}

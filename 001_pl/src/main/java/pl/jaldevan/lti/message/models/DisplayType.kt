/*
 * The two display targets, each with its exact text form.
 */
package pl.jaldevan.lti.message.models

enum class DisplayType(val value: String) {
    CARDHOLDER(value = "CARDHOLDER"),
    ATTENDANT(value = "ATTENDANT")
}

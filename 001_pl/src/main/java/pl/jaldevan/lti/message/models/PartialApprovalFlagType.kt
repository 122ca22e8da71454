/*
 * Lists the partial-approval flag values, each carrying a numeric Short code.
 */
package pl.jaldevan.lti.message.models

enum class PartialApprovalFlagType(val value: Short) {
    NOT_SUPPORTED(0),
    SUPPORTED(1)
}

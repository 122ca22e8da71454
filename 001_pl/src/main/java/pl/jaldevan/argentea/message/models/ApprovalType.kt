/*
 * Lists the two approval kinds, online and offline, as plain constants.
 */
package pl.jaldevan.argentea.message.models

enum class ApprovalType {
    ONLINE,
    OFFLINE
}

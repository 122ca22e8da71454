/*
 * Lists the till modes, each with the mixed-case text it serializes to.
 */
package pl.jaldevan.lti.message.models

enum class TillModeType(val value: String) {
    VTIAPP("VTIApp"),
    SDK("SDK")
}

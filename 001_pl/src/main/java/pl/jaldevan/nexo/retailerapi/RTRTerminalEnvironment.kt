/*
 * Terminal environments, each with the wire text used in XML and JSON.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRTerminalEnvironment(val value: String) {
    ATTENDED("Attended"),
    SEMIATTENDED("SemiAttended"),
    UNATTENDED("Unattended");
}

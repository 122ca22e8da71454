/*
 * Component type codes; each wire value equals its constant's name.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRComponentType(val value: String) {
    SERV("SERV"),
    MDWR("MDWR"),
    OPST("OPST"),
    APPL("APPL"),
    SECM("SECM")
}

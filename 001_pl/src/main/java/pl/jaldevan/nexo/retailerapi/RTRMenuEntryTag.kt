/*
 * Enumerates the menu entry tags with the exact strings used on the wire.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRMenuEntryTag(val value: String) {
    SELECTABLE("Selectable"),
    NONSELECTABLE("NonSelectable"),
    SUBMENU("SubMenu")
}

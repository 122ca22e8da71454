/*
 * Enumerates the three message classes with their exact wire strings.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRMessageClass(val value: String) {
    SERVICE("Service"),
    DEVICE("Device"),
    EVENT("Event")

}

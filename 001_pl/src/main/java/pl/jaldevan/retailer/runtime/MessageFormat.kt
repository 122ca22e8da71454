/*
 * Names the two message formats, XML and JSON, that runtime storage tracks.
 */
package pl.jaldevan.retailer.runtime

enum class MessageFormat {
    XML, JSON
}

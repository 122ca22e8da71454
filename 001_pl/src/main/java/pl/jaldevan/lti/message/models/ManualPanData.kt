/*
 * Models manually entered card data for Simple XML. applicationExpirationDate and PAN must be
 * present when reading, while cvc2 and panToken are optional and default to null. strict = false
 * lets unknown child elements be skipped instead of causing a read failure.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "ManualPanData", strict = false)
data class ManualPanData(
    @param:Element(name = "applicationExpirationDate", required = true)
    @field:Element(name = "applicationExpirationDate", required = true)
    val applicationExpirationDate: String,
    @param:Element(name = "PAN", required = true)
    @field:Element(name = "PAN", required = true)
    val pan: String,
    @param:Element(name = "cvc2", required = false)
    @field:Element(name = "cvc2", required = false)
    val cvc2: String? = null,
    @param:Element(name = "panToken", required = false)
    @field:Element(name = "panToken", required = false)
    val panToken: String? = null
)

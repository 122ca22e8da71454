/*
 * Holds five optional cheque-related text fields of a NeptingData payload, each bound to the same
 * upper-case key for Gson JSON and for Simple XML elements. Every field defaults to null and no
 * XML element is required, so a payload that lacks any of them still parses.
 */
package pl.jaldevan.nepting.conversion.extension

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "NeptingData")
internal data class RetailerIssuerOptionNeptingData(
    @field:SerializedName("CHQ_CTR1")
    @param:Element(name = "CHQ_CTR1", required = false)
    @field:Element(name = "CHQ_CTR1", required = false)
    val counter1: String? = null,

    @field:SerializedName("CHQ_CTR2")
    @param:Element(name = "CHQ_CTR2", required = false)
    @field:Element(name = "CHQ_CTR2", required = false)
    val counter2: String? = null,

    @field:SerializedName("CHQ_CTR3")
    @param:Element(name = "CHQ_CTR3", required = false)
    @field:Element(name = "CHQ_CTR3", required = false)
    val counter3: String? = null,
    @field:SerializedName("CHQ_COLOR")
    @param:Element(name = "CHQ_COLOR", required = false)
    @field:Element(name = "CHQ_COLOR", required = false)
    val color: String? = null,

    @field:SerializedName("BANK_NAME")
    @param:Element(name = "BANK_NAME", required = false)
    @field:Element(name = "BANK_NAME", required = false)
    val bankName: String? = null
)

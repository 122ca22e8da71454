/*
 * Models the TransactionStatusResponse message for XML through Simple XML and for JSON through
 * Gson, using the same names in both.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Response is the only required element and the only non-null parameter, so Simple XML rejects a
 * document that lacks it. MessageReference and RepeatedMessageResponse are optional nested
 * elements that default to null.
 */
@Root(name = "TransactionStatusResponse")
data class RTRTransactionStatusResponse(
    @field:Element(name = "Response", required = true) @param:Element(name = "Response", required = true)
    @SerializedName("Response")
    val response: RTRResponse,

    @field:Element(name = "MessageReference", required = false) @param:Element(name = "MessageReference", required = false)
    @SerializedName("MessageReference")
    val messageReference: RTRMessageReference? = null,

    @field:Element(name = "RepeatedMessageResponse", required = false) @param:Element(name = "RepeatedMessageResponse", required = false)
    @SerializedName("RepeatedMessageResponse")
    val repeatedMessageResponse: RTRRepeatedMessageResponse? = null
)

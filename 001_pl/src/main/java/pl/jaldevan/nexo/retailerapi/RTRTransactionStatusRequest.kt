/*
 * Models the TransactionStatusRequest message for XML through Simple XML and for JSON through
 * Gson, using the same names in both. Every member is optional and defaults to null, so an empty
 * request can be built.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * MessageReference is a nested element, while DocumentQualifier and ReceiptReprintFlag are
 * attributes on the root. Annotations sit on both field and parameter so Simple XML can fill this
 * immutable class through its constructor.
 */
@Root(name = "TransactionStatusRequest")
data class RTRTransactionStatusRequest(
    @field:Element(name = "MessageReference", required = false) @param:Element(name = "MessageReference", required = false)
    @SerializedName("MessageReference")
    val messageReference: RTRMessageReference? = null,

    @field:Attribute(name = "DocumentQualifier", required = false) @param:Attribute(name = "DocumentQualifier", required = false)
    @SerializedName("DocumentQualifier")
    val documentQualifier: RTRDocumentQualifier? = null,

    @field:Attribute(name = "ReceiptReprintFlag", required = false) @param:Attribute(name = "ReceiptReprintFlag", required = false)
    @SerializedName("ReceiptReprintFlag")
    val receiptReprintFlag: Boolean? = null
)

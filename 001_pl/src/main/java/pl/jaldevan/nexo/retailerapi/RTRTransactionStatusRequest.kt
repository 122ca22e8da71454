package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All parts are optional. MessageReference is a child element, while DocumentQualifier and
 * ReceiptReprintFlag are attributes.
 */
@Root(name = "TransactionStatusRequest")
data class RTRTransactionStatusRequest(
    @Element(name = "MessageReference", required = false)
    @SerializedName("MessageReference")
    val messageReference: RTRMessageReference? = null,

    @Attribute(name = "DocumentQualifier", required = false)
    @SerializedName("DocumentQualifier")
    val documentQualifier: RTRDocumentQualifier? = null,

    @Attribute(name = "ReceiptReprintFlag", required = false)
    @SerializedName("ReceiptReprintFlag")
    val receiptReprintFlag: Boolean? = null
)

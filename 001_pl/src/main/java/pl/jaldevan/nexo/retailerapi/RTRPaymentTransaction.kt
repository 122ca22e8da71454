package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * AmountsReq is required; the original transaction and the conditions are optional.
 */
@Root(name = "PaymentTransaction")
data class RTRPaymentTransaction(
    @field:SerializedName("AmountsReq")
    @field:Element(name = "AmountsReq", required = true)
    @param:Element(name = "AmountsReq", required = true)
    val amountsReq: RTRAmountsReq,

    @field:SerializedName("OriginalPOITransaction")
    @field:Element(name = "OriginalPOITransaction", required = false)
    @param:Element(name = "OriginalPOITransaction", required = false)
    val originalPOITransaction: RTROriginalPOITransactionPayment? = null,

    @field:SerializedName("TransactionConditions")
    @field:Element(name = "TransactionConditions", required = false)
    @param:Element(name = "TransactionConditions", required = false)
    val transactionConditions: RTRTransactionConditions? = null
)

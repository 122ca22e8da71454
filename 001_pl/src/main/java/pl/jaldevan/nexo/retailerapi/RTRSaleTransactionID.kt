package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Same shape as RTRPOITransactionID: both values are required XML attributes.
 */
@Root(name = "SaleTransactionID")
data class RTRSaleTransactionID(
    @field:SerializedName("TransactionID")
    @field:Attribute(name = "TransactionID", required = true)
    @param:Attribute(name = "TransactionID", required = true)
    val transactionID: String,

    @field:SerializedName("TimeStamp")
    @field:Attribute(name = "TimeStamp", required = true)
    @param:Attribute(name = "TimeStamp", required = true)
    val timeStamp: String
)

/*
 * Maps an AcquirerTransactionID XML element whose transaction ID and timestamp are both required
 * attributes, with the same names used as Gson JSON keys.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "AcquirerTransactionID")
data class RTRAcquirerTransactionId(
    @field:Attribute(name = "TransactionID", required = true)
    @param:Attribute(name = "TransactionID", required = true)
    @SerializedName(value = "TransactionID")
    val transactionID: String,

    @field:Attribute(name = "TimeStamp", required = true)
    @param:Attribute(name = "TimeStamp", required = true)
    @SerializedName(value = "TimeStamp")
    val timeStamp: String
)

/*
 * Holds a POI transaction identifier and its timestamp, written as required attributes of a
 * POITransactionID element and as same-named JSON fields through Gson.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "POITransactionID")
data class RTRPOITransactionID(
    @field:SerializedName("TransactionID")
    @field:Attribute(name = "TransactionID", required = true)
    @param:Attribute(name = "TransactionID", required = true)
    val transactionID: String,

    @field:SerializedName("TimeStamp")
    @field:Attribute(name = "TimeStamp", required = true)
    @param:Attribute(name = "TimeStamp", required = true)
    val timeStamp: String
)

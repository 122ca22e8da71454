/*
 * Identifies a loyalty transaction by an ID and a timestamp, both kept as plain strings, for JSON
 * through Gson and XML through Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Both attributes are required, and the timestamp is never parsed here.
 */
@Root(name = "LoyaltyTransactionID")
data class RTRLoyaltyTransactionId(
        @field:SerializedName("TransactionID") @field:Attribute(name = "TransactionID", required = true) @param:Attribute(name = "TransactionID", required = true) val transactionID: String,
        @field:SerializedName("TimeStamp") @field:Attribute(name = "TimeStamp", required = true) @param:Attribute(name = "TimeStamp", required = true) val timeStamp: String
)

/*
 * Identifies an earlier card acquisition by its transaction ID and timestamp.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Both values are required XML attributes, not child elements; the timestamp stays a raw string
 * and is not parsed here.
 */
@Root(name = "CardAcquisitionReference")
data class RTRCardAcquisitionReference(

    @SerializedName("TransactionID")
    @field:Attribute(name = "TransactionID", required = true)
    @param:Attribute(name = "TransactionID", required = true)
    val transactionID: String,

    @SerializedName("TimeStamp")
    @field:Attribute(name = "TimeStamp", required = true)
    @param:Attribute(name = "TimeStamp", required = true)
    val timeStamp: String
)

/*
 * Builds a reference to another message, held as XML attributes of a MessageReference element and
 * as JSON keys with the same names. Unlike the header, every attribute is optional and nullable,
 * so an empty element is valid input.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * All five constructor parameters default to null, so Kotlin callers can pass only the identifiers
 * they have, for example just saleId and poiId.
 */
@Root(name = "MessageReference")
data class RTRMessageReference(
        @SerializedName("MessageCategory") @field:Attribute(name = "MessageCategory", required = false) @param:Attribute(name = "MessageCategory", required = false) val messageCategory: RTRMessageCategory? = null,
        @SerializedName("ServiceID") @field:Attribute(name = "ServiceID", required = false) @param:Attribute(name = "ServiceID", required = false) val serviceId: String? = null,
        @SerializedName("DeviceID") @field:Attribute(name = "DeviceID", required = false) @param:Attribute(name = "DeviceID", required = false) val deviceId: String? = null,
        @SerializedName("SaleID") @field:Attribute(name = "SaleID", required = false) @param:Attribute(name = "SaleID", required = false) val saleId: String? = null,
        @SerializedName("POIID") @field:Attribute(name = "POIID", required = false) @param:Attribute(name = "POIID", required = false) val poiId: String? = null
)

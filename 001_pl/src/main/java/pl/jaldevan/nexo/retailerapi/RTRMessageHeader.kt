/*
 * Builds the header of a message for both Gson and Simple XML. Each property has a Gson
 * SerializedName and Simple XML Attribute annotations on both the field and the constructor
 * parameter. Because of this, writing and constructor-based reading use the same attribute names.
 * The three enum properties appear as their value strings only when the RTR transformers and JSON
 * adapters are registered with the serializers.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * MessageClass, MessageCategory, MessageType, SaleID and POIID are required attributes, so Simple
 * XML rejects a MessageHeader that lacks any of them. ProtocolVersion, ServiceID and DeviceID are
 * optional and default to null when absent or omitted by Kotlin callers.
 */
@Root(name = "MessageHeader")
data class RTRMessageHeader(
        @SerializedName("MessageClass") @field:Attribute(name = "MessageClass", required = true) @param:Attribute(name = "MessageClass", required = true) val messageClass: RTRMessageClass,
        @SerializedName("MessageCategory") @field:Attribute(name = "MessageCategory", required = true) @param:Attribute(name = "MessageCategory", required = true) val messageCategory: RTRMessageCategory,
        @SerializedName("MessageType") @field:Attribute(name = "MessageType", required = true) @param:Attribute(name = "MessageType", required = true) val messageType: RTRMessageType,
        @SerializedName("SaleID") @field:Attribute(name = "SaleID", required = true) @param:Attribute(name = "SaleID", required = true) val saleId: String,
        @SerializedName("POIID") @field:Attribute(name = "POIID", required = true) @param:Attribute(name = "POIID", required = true) val poiId: String,
        @SerializedName("ProtocolVersion") @field:Attribute(name = "ProtocolVersion", required = false) @param:Attribute(name = "ProtocolVersion", required = false) val protocolVersion: String?=null,
        @SerializedName("ServiceID") @field:Attribute(name = "ServiceID", required = false) @param:Attribute(name = "ServiceID", required = false) val serviceId: String? = null,
        @SerializedName("DeviceID") @field:Attribute(name = "DeviceID", required = false) @param:Attribute(name = "DeviceID", required = false) val deviceId: String? = null
)

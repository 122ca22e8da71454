/*
 * Holds a retailer message header and converts it to and from RTRMessageHeader, mapping each enum
 * field by name through that enum's converter and copying the string fields unchanged. Protocol
 * version, service id and device id are optional, while sale id and POI id are required.
 */
package pl.jaldevan.retailer.message

import pl.jaldevan.nexo.retailerapi.RTRMessageHeader

data class MessageHeader(
    val protocolVersion: String? = null,
    val messageClass: MessageClass,
    val messageCategory: MessageCategory,
    val messageType: MessageType,
    val serviceId: String? = null,
    val deviceId: String? = null,
    val saleId: String,
    val poiId: String,
) {
    /**
     * Arguments go by position, so this order of class, category, type, sale id, POI id and then
     * the three optional strings must match the RTRMessageHeader constructor.
     */
    fun toRTRMessageHeader(): RTRMessageHeader {
        return RTRMessageHeader(
            messageClass.toRTRMessageClass(),
            messageCategory.toRTRMessageCategory(),
            messageType.toRTRMessageType(),
            saleId,
            poiId,
            protocolVersion,
            serviceId,
            deviceId,
        )
    }

    companion object {
        /**
         * Named arguments keep field order irrelevant here, but any enum name without a local
         * counterpart makes the whole conversion throw.
         */
        fun fromRTRMessageHeader(header: RTRMessageHeader): MessageHeader =
            MessageHeader(
                protocolVersion = header.protocolVersion,
                messageClass = MessageClass.fromRetailerMessageHeader(header.messageClass),
                messageCategory = MessageCategory.fromRTRMessageCategory(header.messageCategory),
                messageType = MessageType.fromRTRMessageType(header.messageType),
                serviceId = header.serviceId,
                deviceId = header.deviceId,
                saleId = header.saleId,
                poiId = header.poiId,
            )
    }
}

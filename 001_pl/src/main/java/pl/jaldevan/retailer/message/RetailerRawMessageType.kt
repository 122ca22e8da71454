/*
 * Tags raw retailer messages in three forms, unparsed string data, a parsed RTRSaleToPOIRequest or
 * a parsed RTRSaleToPOIResponse, each extending the matching RawMessage base so code that accepts
 * RawMessage can take them.
 */
package pl.jaldevan.retailer.message

import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse
import pl.jaldevan.protocol.shared.message.RawMessage

interface RetailerRawMessageType : RawMessage {
    data class Raw(override val data: String) : RawMessage.Raw(data), RetailerRawMessageType
    class Request(override val data: RTRSaleToPOIRequest) : RawMessage.RawRequest(data), RetailerRawMessageType
    class Response(override val data: RTRSaleToPOIResponse) : RawMessage.RawResponse(data), RetailerRawMessageType
}

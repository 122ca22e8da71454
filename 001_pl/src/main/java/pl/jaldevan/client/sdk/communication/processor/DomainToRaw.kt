/*
 * Turns each outgoing domain message into a raw retailer message: the converter's convertDomain
 * result is handed to the writer, per flow element.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerMessage
import pl.jaldevan.retailer.conversion.contract.RetailerRawDomainConverter
import pl.jaldevan.retailer.conversion.contract.RetailerRawWriter
import pl.jaldevan.retailer.message.RetailerRawMessageType

class DomainToRaw(
    private val rawToDomainConverter: RetailerRawDomainConverter,
    private val rawWriter: RetailerRawWriter
) : DomainToRawMessageProcessor {

    /**
     * Each element must be a RetailerMessage, or the cast throws ClassCastException inside map and
     * collection fails.
     */
    override fun transformFlow(flow: Flow<DomainMessage>): Flow<RetailerRawMessageType.Raw> =
        flow.map { rawWriter.write(rawToDomainConverter.convertDomain(it as RetailerMessage)) }
}

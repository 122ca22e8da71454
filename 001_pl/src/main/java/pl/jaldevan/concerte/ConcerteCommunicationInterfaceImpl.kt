/*
 * Turns bytes handed in from outside into a Concerte domain message and forwards it to the client
 * sending processor. The conversion contract supplies both steps: its raw reader parses the
 * wrapped bytes, and its raw-to-domain converter produces the domain object that is sent.
 */
package pl.jaldevan.concerte

import pl.jaldevan.concerte.conversion.contract.ConcerteConversionContract
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.util.logger.Logger

/**
 * Implementation of [ConcerteCommunicationInterface].
 */
internal class ConcerteCommunicationInterfaceImpl(
    private val clientMessageSendingProcessor: ClientMessageSendingProcessor,
    private val concerteConversionContract: ConcerteConversionContract
) : ConcerteCommunicationInterface {

    /**
     * Runs parse, convert, log and send in that order; an exception from the reader or converter
     * reaches the caller and nothing is sent.
     */
    override suspend fun sendBypassMessage(
        bytes: ByteArray
    ) {
        val raw = ConcerteRawMessageType.Raw(bytes)
        val rawType = concerteConversionContract.rawReader.parse(raw)
        val domain = concerteConversionContract.rawToDomainConverter.convertRaw(rawType)
        Logger.d("Get domain message: $domain")

        clientMessageSendingProcessor.sendMessage(domain)
    }
}

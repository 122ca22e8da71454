package pl.jaldevan.concerte

import pl.jaldevan.protocol.CommunicationInterface

/**
 * Communication interface for Concerte protocol implementation
 */
interface ConcerteCommunicationInterface : CommunicationInterface {

    /**
     * Sends message which will be parsed and converted to domain object.
     * The converted domain message is passed to the client message sending processor.
     */
    suspend fun sendBypassMessage(
        bytes: ByteArray
    )
}

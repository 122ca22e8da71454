package pl.jaldevan.retailer

import kotlinx.coroutines.runBlocking
import pl.jaldevan.network.NetworkParametersConfiguration
import pl.jaldevan.network.NetworkParametersRequest
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.configuration.SoftwareComponent
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.retailer.runtime.MessageFormat

/**
 * The protocol and communication interface as the client builds them, with a sender that keeps
 * what the interface hands over.
 */
object RetailerFixture {
    val configuration = RetailerConfiguration(
        saleID = "SALE1",
        softwareComponent = SoftwareComponent("2.0", "Caisse", "Welvefen", "Till")
    )
    val protocol = RetailerProtocolFactory.createProtocol(configuration)
    private val sent = mutableListOf<DomainMessage>()
    val communication = RetailerProtocolFactory.createCommunicationInterface(
        configuration,
        object : ClientMessageSendingProcessor {
            override suspend fun sendMessage(message: DomainMessage) {
                sent += message
            }
        }
    )

    /** The single message one call of the interface sends. */
    fun send(call: suspend RetailerCommunicationInterface.() -> Unit): RetailerMessage {
        sent.clear()
        runBlocking { communication.call() }
        return sent.single() as RetailerMessage
    }

    /** The text the protocol writes for a message in the given format. */
    fun write(message: RetailerMessage, format: MessageFormat): String {
        communication.switchMessageFormat(format)
        val raw = protocol.contract.rawToDomainConverter.convertDomain(message)
        return protocol.contract.rawWriter.write(raw).data
    }

    /** The domain message the protocol reads from a text. */
    fun read(text: String): RetailerMessage =
        protocol.contract.rawToDomainConverter.convertRaw(
            protocol.contract.rawReader.parse(RetailerRawMessageType.Raw(text))
        )

    /** A network configuration for the admin extension. */
    val network = NetworkParametersRequest(
        NetworkParametersRequest.Action.INTERFACECONFIGURATION,
        NetworkParametersConfiguration("10.0.0.2", "10.0.0.1", "255.255.255.0", "10.0.0.53")
    )

    private fun header(category: String, type: String) =
        "\"MessageHeader\":{\"MessageClass\":\"Service\",\"MessageCategory\":\"$category\"," +
            "\"MessageType\":\"$type\",\"SaleID\":\"SALE1\",\"POIID\":\"PayOnSite\"}"

    /** A SaleToPOIResponse (or Request) JSON text holding one body. */
    fun json(category: String, body: String, type: String = "Response") =
        "{${header(category, type)},\"$category$type\":$body}"

    /** A SaleToPOIResponse (or Request) XML text holding one body. */
    fun xml(category: String, attributes: String, content: String, type: String = "Response") =
        "<SaleToPOI$type>" +
            "<MessageHeader MessageClass=\"Service\" MessageCategory=\"$category\" MessageType=\"$type\" " +
            "SaleID=\"SALE1\" POIID=\"PayOnSite\"/>" +
            "<$category$type $attributes>$content</$category$type>" +
            "</SaleToPOI$type>"
}

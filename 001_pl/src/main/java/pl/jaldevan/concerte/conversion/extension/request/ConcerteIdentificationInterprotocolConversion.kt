/*
 * Builds a retailer login request from a Concerte identification request. The ECR protocol id and
 * protocol version are copied into the sale software description beside fixed names, and the
 * operator language is set to FR. The timestamp is the current java.time local date-time,
 * converted to the ThreeTen Backport type the request expects.
 */
package pl.jaldevan.concerte.conversion.extension.request

import org.threeten.bp.LocalDateTime

import pl.jaldevan.concerte.message.request.ConcerteIdentificationRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerSaleSoftware
import pl.jaldevan.retailer.message.request.RetailerLoginRequest

/**
 * Converts a Concerte identification request into a retailer login request
 */
class ConcerteIdentificationInterprotocolConversion : InterProtocolConversionContract<ConcerteIdentificationRequest, RetailerLoginRequest> {
    override fun shouldBeConverted(message: DomainMessage): Boolean =
        message is ConcerteIdentificationRequest

    /**
     * The text round trip works because both LocalDateTime types write and parse the same ISO-8601
     * local date-time form.
     */
    override fun convert(message: ConcerteIdentificationRequest): RetailerLoginRequest =
        RetailerLoginRequest(
            dateTime = LocalDateTime.parse(java.time.LocalDateTime.now().toString()),
            saleSoftware = RetailerSaleSoftware(
                message.ecrProtocolId,
                "ConcerteCashier",
                message.protocolVersion,
                "Concerte Cashier"
            ),
            operatorLanguage = "FR"
        )
}

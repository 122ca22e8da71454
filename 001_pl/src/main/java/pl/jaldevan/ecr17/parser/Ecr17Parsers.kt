/*
 * Gathers one instance of each request and response parser into two lists and exposes their union
 * through ecr17Parsers. Request parsers decode into Ecr17Request types and response parsers into
 * Ecr17Response types. ecr17Parsers puts every request parser ahead of every response parser, so
 * anything walking the combined list in order meets the request parsers first.
 */
package pl.jaldevan.ecr17.parser

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.parser.additionaldata.Ecr17AdditionalDataDeliveryRequestParser
import pl.jaldevan.ecr17.parser.additionaldata.Ecr17AdditionalDataDeliveryResponseParser
import pl.jaldevan.ecr17.parser.cardchek.Ecr17CardCheckRequestParser
import pl.jaldevan.ecr17.parser.cardchek.Ecr17CardCheckResponseParser
import pl.jaldevan.ecr17.parser.connection.Ecr17CloseConnectionRequestParser
import pl.jaldevan.ecr17.parser.connection.Ecr17OpenConnectionRequestParser
import pl.jaldevan.ecr17.parser.connection.Ecr17OpenConnectionResponseParser
import pl.jaldevan.ecr17.parser.credit.Ecr17CreditRequestParser
import pl.jaldevan.ecr17.parser.credit.Ecr17CreditResponseParser
import pl.jaldevan.ecr17.parser.lastresult.Ecr17LastResultRequestParser
import pl.jaldevan.ecr17.parser.payment.Ecr17PaymentRequestParser
import pl.jaldevan.ecr17.parser.payment.Ecr17PaymentResponseParser
import pl.jaldevan.ecr17.parser.preauthclosure.Ecr17PreAuthClosureRequestParser
import pl.jaldevan.ecr17.parser.preauthclosure.Ecr17PreAuthClosureResponseParser
import pl.jaldevan.ecr17.parser.printer.Ecr17PrinterControlRequestParser
import pl.jaldevan.ecr17.parser.readmagstripe.Ecr17ReadMagneticStripeRequestParser
import pl.jaldevan.ecr17.parser.readmagstripe.Ecr17ReadMagneticStripeResponseParser
import pl.jaldevan.ecr17.parser.receipt.Ecr17SendReceiptRequestParser
import pl.jaldevan.ecr17.parser.status.Ecr17PosStatusRequestParser
import pl.jaldevan.ecr17.parser.status.Ecr17PosStatusResponseParser
import pl.jaldevan.ecr17.parser.terminaltotals.Ecr17TerminalTotalsRequestParser
import pl.jaldevan.ecr17.parser.terminaltotals.Ecr17TerminalTotalsResponseParser
import pl.jaldevan.ecr17.parser.tillclosure.Ecr17TillClosureRequestParser
import pl.jaldevan.ecr17.parser.tillclosure.Ecr17TillClosureResponseParser

/**
 * Built once when this file is first accessed, so every caller shares these parser instances.
 * Close connection, last result, printer control and send receipt have request parsers but no
 * response parser below.
 */
val requestParsers: List<Ecr17IndividualRequestMessageParser<out Ecr17Request>> = listOf(
    Ecr17AdditionalDataDeliveryRequestParser(),
    Ecr17CardCheckRequestParser(),
    Ecr17CloseConnectionRequestParser(),
    Ecr17OpenConnectionRequestParser(),
    Ecr17CreditRequestParser(),
    Ecr17LastResultRequestParser(),
    Ecr17PaymentRequestParser(),
    Ecr17PrinterControlRequestParser(),
    Ecr17ReadMagneticStripeRequestParser(),
    Ecr17SendReceiptRequestParser(),
    Ecr17PosStatusRequestParser(),
    Ecr17TerminalTotalsRequestParser(),
    Ecr17TillClosureRequestParser(),
    Ecr17PreAuthClosureRequestParser(),
)
/**
 * Unlike requestParsers this is a var, so the list can be replaced at runtime. ecr17Parsers reads
 * it on each call, so a replacement shows up on the next call. The order follows the request list
 * with the four request-only kinds removed, which leaves 10 entries against 14.
 */
var responseParsers: List<Ecr17IndividualResponseMessageParser<out Ecr17Response>> = listOf(
    Ecr17AdditionalDataDeliveryResponseParser(),
    Ecr17CardCheckResponseParser(),
    Ecr17OpenConnectionResponseParser(),
    Ecr17CreditResponseParser(),
    Ecr17PaymentResponseParser(),
    Ecr17ReadMagneticStripeResponseParser(),
    Ecr17PosStatusResponseParser(),
    Ecr17TerminalTotalsResponseParser(),
    Ecr17TillClosureResponseParser(),
    Ecr17PreAuthClosureResponseParser(),
)

/**
 * Builds a new list on every call by joining the two lists with plus, giving 24 entries: the 14
 * request parsers at indices 0 to 13, then the 10 response parsers at 14 to 23. The parser objects
 * are not copied, so every returned list holds the same instances.
 */
fun ecr17Parsers(): List<Ecr17IndividualMessageParser> = requestParsers + responseParsers

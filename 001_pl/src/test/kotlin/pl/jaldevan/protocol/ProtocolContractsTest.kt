/*
 * Checks shared protocol contracts with tiny domain messages: Ping, its subclass LoudPing and an
 * unrelated Pong. It also uses one converter between Ping and the text PING, and a converters set
 * that delegates Set to its constructor argument. The tests show that domain lookup matches
 * subclasses while raw lookup matches only the exact class. They also cover the Retailer message
 * reference and payment receipt mappings to and from RTR types.
 */
package pl.jaldevan.protocol

import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifier
import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.nexo.retailerapi.RTRMessageReference
import pl.jaldevan.nexo.retailerapi.RTROutputContent
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText
import pl.jaldevan.nexo.retailerapi.RTRPaymentReceipt
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.exception.ConverterNotFoundException
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.protocol.shared.ConvertersSet
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Open so LoudPing can subclass it; each message claims only its own domain type and never a raw
 * message.
 */
private open class Ping : DomainMessage {
    override fun isSameProtocol(message: DomainMessage) = message is Ping
    override fun isSameProtocol(message: RawMessage) = false
}

private class LoudPing : Ping()

private class Pong : DomainMessage {
    override fun isSameProtocol(message: DomainMessage) = message is Pong
    override fun isSameProtocol(message: RawMessage) = false
}

/**
 * Maps every Ping to the text PING and any text back to a plain Ping.
 */
private object PingConverter : Converter<Ping, String> {
    override val domainType = Ping::class
    override val rawType = String::class
    override fun convertDomain(from: Ping) = "PING"
    override fun convertRaw(from: String) = Ping()
}

/**
 * Set behaviour is delegated with by, so the lookups inherited from ConvertersSet search the given
 * converters, and the supported type sets are derived from them.
 */
private class PingConvertersSet(converters: Set<Converter<out DomainMessage, out Any>>) :
    ConvertersSet<Any, DomainMessage>, Set<Converter<out DomainMessage, out Any>> by converters {
    override fun supportedDomainTypes(): Set<KClass<out DomainMessage>> = map { it.domainType }.toSet()
    override fun supportedRawTypes(): Set<KClass<out Any>> = map { it.rawType }.toSet()
}

class ProtocolContractsTest {

    private val set = PingConvertersSet(setOf(PingConverter))

    @Test
    fun convertersSetFindsBySubtypeOfDomainTypeButOnlyByExactRawType() {
        // LoudPing finds the Ping converter because that converter's domain type is a supertype of
        // LoudPing.
        assertSame(PingConverter, set.findByDomainMessageType(LoudPing()))
        assertSame(PingConverter, set.findByRawMessageType(String::class))
        assertEquals(setOf(Ping::class), set.supportedDomainTypes())

        // Pong has no converter, and CharSequence is only a supertype of String, so both lookups
        // throw ConverterNotFoundException.
        listOf({ set.findByDomainMessageType(Pong()) }, { set.findByRawMessageType(CharSequence::class) }).forEach {
            val thrown = runCatching(it).exceptionOrNull()
            assertTrue("got $thrown", thrown is ConverterNotFoundException)
        }
    }

    @Test
    fun messageReferenceFromMissingRtrReferenceIsEmpty() {
        // A null RTR reference yields a reference with default fields, and the PAYMENT category
        // becomes the text Payment.
        assertEquals(RetailerMessageReference(), RetailerMessageReference.fromRTRMessageReference(null))
        assertEquals(
            RetailerMessageReference("Payment", saleId = "SALE-1"),
            RetailerMessageReference.fromRTRMessageReference(RTRMessageReference(RTRMessageCategory.PAYMENT, saleId = "SALE-1"))
        )
    }

    @Test
    fun paymentReceiptKeepsQualifierAsTextAndRejectsUnknownOnTheWayBack() {
        val rtr = RTRPaymentReceipt(
            RTROutputContent(RTROutputFormat.TEXT, outputText = listOf(RTROutputText("TOTAL"), RTROutputText("12.50"))),
            RTRDocumentQualifier.CASHIERRECEIPT
        )

        // The list result is nullable, hence the non-null assertion before single().
        val receipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(listOf(rtr))!!.single()

        assertEquals("CashierReceipt", receipt.documentQualifier)
        assertEquals(listOf("TOTAL", "12.50"), receipt.outputContent.text)
        // Mapping back restores the CASHIERRECEIPT enum and the text lines, giving an equal RTR
        // receipt.
        assertEquals(listOf(rtr), RetailerPaymentReceipt.toRTRPaymentReceiptList(listOf(receipt)))
        // Ticket matches no document qualifier, so mapping back fails with
        // IllegalArgumentException.
        val thrown = runCatching { RetailerPaymentReceipt.toRTRPaymentReceiptList(listOf(receipt.copy(documentQualifier = "Ticket"))) }
        assertTrue(thrown.exceptionOrNull() is IllegalArgumentException)
    }
}

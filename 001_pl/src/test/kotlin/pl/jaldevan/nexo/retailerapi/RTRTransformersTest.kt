package pl.jaldevan.nexo.retailerapi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.parser.retailer.RetailerPersistentProvider

class RTRTransformersTest {

    private val provider = RetailerPersistentProvider()

    @Test
    fun xmlTransformReadsUnknownTextAsNullAndWritesNullAsEmpty() {
        val transformer = RTRReversalReasonTransformer()

        assertEquals(RTRReversalReason.MERCHANTCANCEL, transformer.read("MerchantCancel"))
        assertNull(transformer.read("merchantcancel"))
        assertNull(transformer.read(null))
        assertEquals("", transformer.write(null))
    }

    @Test
    fun unknownOptionalEnumInXmlReadsAsNull() {
        val data = provider.read(RTRPaymentData::class.java, "<PaymentData PaymentType=\"Layaway\" SplitPaymentFlag=\"true\"/>".reader())

        assertNull(data.paymentType)
        assertEquals(true, data.splitPaymentFlag)
    }

    @Test
    fun jsonAdapterReadsWireTextAndThrowsOnUnknownText() {
        val gson = provider.jsonConverter

        assertEquals(RTRPaymentType.ONETIMERESERVATION, gson.fromJson("\"OneTimeReservation\"", RTRPaymentType::class.java))
        assertEquals("\"Unable2Compl\"", gson.toJson(RTRReversalReason.UNABLE2COMPL))
        val thrown = runCatching { gson.fromJson("{\"PaymentType\":\"Layaway\"}", RTRPaymentData::class.java) }.exceptionOrNull()
        assertTrue("got $thrown", thrown is NoSuchElementException)
    }
}

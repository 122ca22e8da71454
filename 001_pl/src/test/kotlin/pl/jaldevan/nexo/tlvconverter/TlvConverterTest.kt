/*
 * Round-trips small model classes through the string and byte TLV converters built by
 * TlvConverterFactory. Each leaf or template class names its tag in a companion TAG, and the
 * expected output shows these tags as written. The root classes TextRequest and CardMessage have
 * no tag and only hold their fields. The byte tests cover the long length form, skipping unknown
 * tags and a bad leading tag byte.
 */
package pl.jaldevan.nexo.tlvconverter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.nexo.tlvconverter.extensions.Bytes

data class TextAmount(val value: String) {
    companion object {
        const val TAG = "CB"
    }
}

data class TextTill(val value: String) {
    companion object {
        const val TAG = "CC"
    }
}

data class TextRequest(val amount: TextAmount, val till: TextTill? = null)

data class CardAmount(val value: Bytes) {
    companion object {
        const val TAG = "9F02"
    }
}

data class CardPan(val value: Bytes) {
    companion object {
        const val TAG = "5A"
    }
}

data class CardTemplate(val amount: CardAmount, val pan: CardPan? = null) {
    companion object {
        const val TAG = "E1"
    }
}

data class CardMessage(val template: CardTemplate)

class TlvConverterTest {

    private val stringConverter = TlvConverterFactory.StringConverterFactory.create()
    private val byteConverter = TlvConverterFactory.ByteConverterFactory.create()

    @Test
    fun stringTlvGoesToTextAndBack() {
        val request = TextRequest(TextAmount("1250"), TextTill("07"))

        // Each field is written as tag, three-digit length and value: CB 004 1250, then CC 002 07.
        val text = stringConverter.toHexString(request)

        assertEquals("CB0041250CC00207", text)
        assertEquals(request, stringConverter.toTlv(text, TextRequest::class))
    }

    @Test
    fun byteTlvWithNestedTemplateAndLongLengthGoesToHexAndBack() {
        val longPan = "12".repeat(130)
        val message = CardMessage(CardTemplate(CardAmount(Bytes("000000001250")), CardPan(Bytes(longPan))))

        val hex = byteConverter.toHexString(message)

        // 130 value bytes need the two-byte long form 81 82; the template then holds 9 + 133 bytes
        assertEquals("E1818E" + "9F0206000000001250" + "5A8182" + longPan, hex)
        assertEquals(message, byteConverter.toTlv(hex, CardMessage::class))
    }

    @Test
    fun byteTlvSkipsTagsTheModelDoesNotKnow() {
        // The template length 12 in hex is 18 bytes: the unknown DF01 element takes 5, the amount
        // 9 and the unknown DF7F element 4.
        val hex = "E112" + "DF0102ABCD" + "9F0206000000000100" + "DF7F0100"

        // Only the amount is kept, and pan stays null.
        assertEquals(CardMessage(CardTemplate(CardAmount(Bytes("000000000100")))), byteConverter.toTlv(hex, CardMessage::class))
    }

    @Test
    fun byteTlvRejectsTagStartingWithZeroByte() {
        // runCatching captures whatever is thrown, so the assertion can check its type and print
        // it on failure.
        val thrown = runCatching { byteConverter.toTlv("0001FF", CardMessage::class) }.exceptionOrNull()

        assertTrue("got $thrown", thrown is WrongTlvFormatException)
    }
}

/*
 * Two-way conversion between hex text and typed TLV objects.
 */
package pl.jaldevan.nexo.tlvconverter

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

interface TlvConverter {
    /**
     * The list declares checked exceptions for Java callers, covering reflection failures and
     * malformed or over-long input.
     */
    @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            TlvConversionException::class,
            TooLongTagException::class,
            WrongTlvFormatException::class
    )
    fun <T : Any> toTlv(hex: String, clazz: KClass<T>): T
    /**
     * Renders a TLV object back to hex text, the reverse of toTlv.
     */
    fun toHexString(tlv: Any): String
}

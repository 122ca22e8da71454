/*
 * Connects the two directions of TlvConverter, passing parsing to an
 * AbstractStringToTlvObjectConverter and printing to a TlvToHexStringConverter. It is internal, so
 * code outside the module gets one through TlvConverterFactory.
 */
package pl.jaldevan.nexo.tlvconverter

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter.AbstractStringToTlvObjectConverter
import pl.jaldevan.nexo.tlvconverter.tlvtohex.TlvToHexStringConverter

internal class TlvConverterImpl(
        private val hexToTlv: AbstractStringToTlvObjectConverter,
        private val tlvToHex: TlvToHexStringConverter
) : TlvConverter {

    @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            TlvConversionException::class,
            TooLongTagException::class,
            WrongTlvFormatException::class
    )
    /**
     * Whether the input is byte-based or string-based TLV depends on which converter the factory
     * injected; exceptions from that converter pass through unchanged.
     */
    override fun <T : Any> toTlv(hex: String, clazz: KClass<T>): T {
        return hexToTlv.parse(hex, clazz)
    }

    /**
     * Uses the printer and tree factory of the same variant that built it.
     */
    override fun toHexString(tlv: Any): String {
        return tlvToHex.parse(tlv)
    }
}

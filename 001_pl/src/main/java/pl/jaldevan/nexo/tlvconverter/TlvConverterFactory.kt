/*
 * Builds TlvConverter instances in two variants, one parsing byte-based TLV and one parsing
 * string-based TLV. Each variant is a singleton object that builds its tag mapper, object factory,
 * tree converter, tree factory and printer once, when first used. Data read from hex flows through
 * a tree converter into a TLV tree and then an object factory; data written goes through a tree
 * factory and a hex printer. Every create call returns a new TlvConverterImpl, but all of them
 * share that variant's components.
 */
package pl.jaldevan.nexo.tlvconverter

import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapper
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvLengthParser
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvObjectFactory
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvTagParser
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.ByteToTlvTreeConverter
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.StringToTLVTreeConverter
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter.HexStringToTlvObjectConverter
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter.TlvStringToTlvObjectConverter
import pl.jaldevan.nexo.tlvconverter.tlvtohex.TlvAsHexPrinter
import pl.jaldevan.nexo.tlvconverter.tlvtohex.TlvToHexStringConverter
import pl.jaldevan.nexo.tlvconverter.tlvtohex.TlvTreeFactory

/**
 * The private constructor means that only the nested objects below can extend this class.
 */
abstract class TlvConverterFactory private constructor() {
    abstract fun create(): TlvConverter

    object ByteConverterFactory : TlvConverterFactory() {
        private val tlvAsHexPrinter = TlvAsHexPrinter.ByteTlvPrinter()
        private val tlvLengthParser = TlvLengthParser()
        private val tlvTagParser = TlvTagParser()

        /**
         * The same mapper instance feeds both the object factory and the tree converter, so the
         * two agree on which class each tag maps to.
         */
        private val byteTlvTagMapper = TagToClassMapper.ByteTlvTagToClassMapper()
        private val byteTlvObjectFactory = TlvObjectFactory(byteTlvTagMapper)
        /**
         * Only this variant reads tags and lengths through the separate tag and length parsers.
         */
        private val byteToTlvTreeConverter = ByteToTlvTreeConverter(
                tlvTagParser, tlvLengthParser, byteTlvTagMapper
        )
        private val byteTlvTreeFactory = TlvTreeFactory.ByteTlvTreeFactory()

        private val tlvToHexStringConverter = TlvToHexStringConverter(byteTlvTreeFactory, tlvAsHexPrinter)
        private val tlvByteToTlvObjectConverter = HexStringToTlvObjectConverter(
                byteTlvObjectFactory, byteToTlvTreeConverter
        )

        override fun create(): TlvConverter {
            return TlvConverterImpl(tlvByteToTlvObjectConverter, tlvToHexStringConverter)
        }
    }

    /**
     * The string variant gives its tree converter no tag or length parser and no mapper; the
     * mapper goes only to the object factory.
     */
    object StringConverterFactory : TlvConverterFactory() {
        private val stringTlvTagMapper = TagToClassMapper.StringTlvTagToClassMapper()
        private val stringTlvObjectFactory = TlvObjectFactory(stringTlvTagMapper)
        private val createStringToTlvTreeConverter = StringToTLVTreeConverter()
        private val tlvAsHexPrinter = TlvAsHexPrinter.StringTlvPrinter()
        private val stringTlvTreeFactory = TlvTreeFactory.StringTlvTreeFactory()

        private val tlvToHexStringConverter = TlvToHexStringConverter(stringTlvTreeFactory, tlvAsHexPrinter)
        private val tlvStringToTlvObjectConverter = TlvStringToTlvObjectConverter(
                stringTlvObjectFactory, createStringToTlvTreeConverter
        )

        override fun create(): TlvConverter {
            return TlvConverterImpl(tlvStringToTlvObjectConverter, tlvToHexStringConverter)
        }
    }
}

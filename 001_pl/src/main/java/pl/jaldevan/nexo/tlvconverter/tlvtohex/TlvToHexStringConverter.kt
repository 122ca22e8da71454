package pl.jaldevan.nexo.tlvconverter.tlvtohex

/**
 * Convert tlv into its hex representation using the given printer
 */
class TlvToHexStringConverter(private val objectFactory: TlvTreeFactory, private val printer: TlvAsHexPrinter) {

    /**
     * @param tlv Object that will be converted
     */
    fun parse(tlv: Any): String {
        // Null properties of tlv are dropped while building the tree.
        val tlvTree = objectFactory.create(tlv)

        return printer.print(tlvTree)
    }
}

/*
 * Simple XML transform that converts RTRPrinterStatus to and from its wire string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRPrinterStatusTransformer: Transform<RTRPrinterStatus?> {
    override fun write(value: RTRPrinterStatus?): String? = value?.value ?: value?.name ?: ""

    /**
     * A null or unmatched string returns null instead of failing.
     */
    override fun read(value: String?): RTRPrinterStatus? = RTRPrinterStatus.values().find { it.value == value }
}

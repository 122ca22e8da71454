/*
 * Bundles the Nepting reader, writer and raw-to-domain converter into one ConversionContract
 * implementation.
 */
package pl.jaldevan.nepting.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class NeptingConversionContract(
    override val rawReader: NeptingRawReader,
    override val rawWriter: NeptingRawWriter,
    override val rawToDomainConverter: NeptingRawDomainConverter,
) : ConversionContract

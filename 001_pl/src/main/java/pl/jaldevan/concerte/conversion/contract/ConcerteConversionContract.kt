/*
 * Bundles the Concerte reader, writer and raw-to-domain converter to satisfy the generic
 * ConversionContract.
 */
package pl.jaldevan.concerte.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class ConcerteConversionContract(
    override val rawReader: ConcerteRawReader,
    override val rawWriter: ConcerteRawWriter,
    override val rawToDomainConverter: ConcerteRawDomainConverter
) : ConversionContract

/*
 * Bundles the Argentea raw reader, raw writer and raw-to-domain converter into one
 * ConversionContract, all supplied at construction.
 */
package pl.jaldevan.argentea.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class ArgenteaConversionContract(
    override val rawReader: ArgenteaRawReader,
    override val rawWriter: ArgenteaRawWriter,
    override val rawToDomainConverter: ArgenteaRawDomainConverter,
) : ConversionContract

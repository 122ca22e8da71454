/*
 * Bundles the LTI reader, writer and raw-to-domain converter into one ConversionContract, each
 * supplied through the constructor.
 */
package pl.jaldevan.lti.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class LtiConversionContract(
    override val rawReader: LtiRawReader,
    override val rawWriter: LtiRawWriter,
    override val rawToDomainConverter: LtiRawDomainConverter
) : ConversionContract

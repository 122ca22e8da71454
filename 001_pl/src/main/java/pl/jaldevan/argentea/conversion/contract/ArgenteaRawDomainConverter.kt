/*
 * Pins RawDomainConverter's type arguments to ArgenteaRawMessageType and ArgenteaMessage, the
 * converter type that ArgenteaConversionContract requires.
 */
package pl.jaldevan.argentea.conversion.contract

import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.RawDomainConverter

interface ArgenteaRawDomainConverter : RawDomainConverter<ArgenteaRawMessageType, ArgenteaMessage>

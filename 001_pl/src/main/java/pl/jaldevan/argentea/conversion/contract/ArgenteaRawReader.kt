/*
 * Pins RawReader's type arguments to ArgenteaRawMessageType.Raw, then ArgenteaRawMessageType, for
 * ArgenteaConversionContract's reader.
 */
package pl.jaldevan.argentea.conversion.contract

import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.RawReader

interface ArgenteaRawReader : RawReader<ArgenteaRawMessageType.Raw, ArgenteaRawMessageType>

/*
 * Pins RawWriter's type arguments in the reverse order of ArgenteaRawReader:
 * ArgenteaRawMessageType, then ArgenteaRawMessageType.Raw.
 */
package pl.jaldevan.argentea.conversion.contract

import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.RawWriter

interface ArgenteaRawWriter : RawWriter<ArgenteaRawMessageType, ArgenteaRawMessageType.Raw>

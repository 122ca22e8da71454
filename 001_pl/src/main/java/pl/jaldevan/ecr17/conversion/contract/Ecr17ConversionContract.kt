/*
 * Bundles the ECR17 raw reader, raw writer and raw-to-domain converter as one ConversionContract.
 */
package pl.jaldevan.ecr17.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class Ecr17ConversionContract(
    override val rawReader: Ecr17RawReader,
    override val rawWriter: Ecr17RawWriter,
    override val rawToDomainConverter: Ecr17RawDomainConverter,
) : ConversionContract

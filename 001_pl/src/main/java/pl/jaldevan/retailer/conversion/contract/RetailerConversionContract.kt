/*
 * Bundles the reader, the writer and the raw-to-domain converter for retailer messages into one
 * ConversionContract.
 */
package pl.jaldevan.retailer.conversion.contract

import pl.jaldevan.protocol.converter.ConversionContract

class RetailerConversionContract(
    override val rawReader: RetailerRawReader,
    override val rawWriter: RetailerRawWriter,
    override val rawToDomainConverter: RetailerRawDomainConverter
) : ConversionContract

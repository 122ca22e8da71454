/*
 * Shared debug logging for failed contract lookups: each contract is logged as its class name,
 * followed by its converter's domain type and raw type joined with no separator.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import pl.jaldevan.protocol.converter.ConversionContract
import pl.jaldevan.util.logger.Logger

open class ContractProviderUtil {
    fun logException(contracts: List<ConversionContract>) {
        Logger.d("Exception info\nAvailable contracts:")
        contracts.forEach {
            Logger.d(it.javaClass.name + " " + it.rawToDomainConverter.domainType + it.rawToDomainConverter.rawType)
        }
    }
}

/*
 * Gives the terminal id, preferring the value held in runtime storage and falling back to the
 * configured one only when that is null.
 */
package pl.jaldevan.ecr17.utils

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.runtime.Ecr17ProtocolRuntimeStorage

class TerminalIdProvider(
    private val runtimeStorage: Ecr17ProtocolRuntimeStorage, private val ecr17ProtocolConfiguration: Ecr17Configuration
) {
    fun provide() = (runtimeStorage.terminalId ?: ecr17ProtocolConfiguration.terminalId)
}

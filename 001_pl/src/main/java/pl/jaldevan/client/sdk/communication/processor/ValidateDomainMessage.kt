package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.logger.Logger
import kotlin.reflect.KClass

/**
 * Validate flow of message types using predefined list of [validators]. A message is dropped only
 * when its validator declares it invalid or validation throws; messages without a validator pass.
 */
internal class ValidateDomainMessage(
    private val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>
) : ValidatorMessageProcessor {

    /**
     * Lookup uses the exact runtime class, so a subclass without its own entry gets no validator
     * and passes without validation.
     */
    private fun findValidator(
        type: KClass<out DomainMessage>
    ): DomainMessageValidator<DomainMessage>? =
        validators[type] as? DomainMessageValidator<DomainMessage>

    private fun validateMessage(domainMessage: DomainMessage): DomainMessage? = try {
        val validator = findValidator(domainMessage::class)
        if (validator == null || validator.validate(domainMessage)) {
            domainMessage
        } else {
            null
        }
    } catch (throwable: Throwable) {
        // Any failure, including one thrown by the validator, drops only this message instead of
        // ending the flow.
        Logger.e(throwable)
        null
    }

    /**
     * Dropped messages become null and are filtered out, and the rest keep their order.
     */
    override fun transformFlow(
        flow: Flow<DomainMessage>
    ): Flow<DomainMessage> = flow
        .map(::validateMessage)
        .filterNotNull()
}

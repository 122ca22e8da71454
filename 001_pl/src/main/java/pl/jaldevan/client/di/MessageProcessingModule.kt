/*
 * Registers the Koin definitions for the client's message pipeline: one sending executor and one
 * receiving executor built by MessageProcessingExecutorFactory, two migration processors and a
 * validation processor. Every `single` is created lazily on first request and then shared.
 */
package pl.jaldevan.client.di

import org.koin.dsl.module
import kotlin.reflect.KClass
import pl.jaldevan.client.sdk.communication.execution.ReceivingExecutor
import pl.jaldevan.client.sdk.communication.execution.SendingExecutor
import pl.jaldevan.client.sdk.communication.factory.MessageProcessingExecutorFactory
import pl.jaldevan.client.sdk.communication.factory.ProcessingExecutorBuildRequest
import pl.jaldevan.client.sdk.communication.processor.MigrateReceivingDomainMessage
import pl.jaldevan.client.sdk.communication.processor.MigrateSendingDomainMessage
import pl.jaldevan.client.sdk.communication.processor.ReceivingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.SendingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.ValidateDomainMessage
import pl.jaldevan.client.sdk.communication.processor.ValidatorMessageProcessor
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.analyze.validator.PaymentRequestValidator
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

val messageProcessingModule = module {
    single<SendingExecutor> {
        // The type arguments fix the direction (domain to raw). The `as` cast throws
        // ClassCastException on first resolution if the factory returns a different executor type.
        get<MessageProcessingExecutorFactory>().provideExecutor<DomainMessage, RawMessage.Raw>(ProcessingExecutorBuildRequest.SendingMessageProcessing) as SendingExecutor
    }

    single<ReceivingExecutor> {
        get<MessageProcessingExecutorFactory>().provideExecutor<RawMessage.Raw, DomainMessage>(ProcessingExecutorBuildRequest.ReceivingMessageProcessing) as ReceivingExecutor
    }

    single<ReceivingMigrateDomainMessageProcessor> {
        // Both migration processors take the definition registered under the MESSAGE_MIGRATIONS
        // qualifier, so this block and the next fail to resolve if that qualifier is missing.
        MigrateReceivingDomainMessage(get(MESSAGE_MIGRATIONS))
    }

    single<SendingMigrateDomainMessageProcessor> {
        MigrateSendingDomainMessage(get(MESSAGE_MIGRATIONS))
    }

    single<ValidatorMessageProcessor> {
        ValidateDomainMessage(get())
    }

    // Validators keyed by the message class they check
    factory<Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>> {
        // Because this is a `factory`, each resolution builds a new map and new validator
        // instances.
        mapOf(
            RetailerPaymentRequest::class to PaymentRequestValidator(),
        )
    }
}

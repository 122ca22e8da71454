/*
 * Registers Koin singletons for the send-message use case, the message processors, the processing
 * executor factory, the client, the retailer protocol and a processor factory. Each binding is
 * built lazily on first resolution and then reused.
 */
package pl.jaldevan.client.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.sdk.communication.factory.MessageProcessingExecutorFactory
import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawDomainBundleProcessor
import pl.jaldevan.client.sdk.communication.processor.DomainToRawMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.RawToDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory
import pl.jaldevan.client.sdk.usecase.SendMessage
import pl.jaldevan.retailer.RetailerProtocol

val flavorSpecificMessageTransformationModule = module {
    // The qualifier is created once and passed only to the RetailerProtocol definition.
    val protocolListQualifier = named("PROTOCOL_LIST")

    single<SendMessage> {
        // Here this is the resolving Scope and it holds the get call's parameters, so the
        // definition can resolve its own dependencies.
        SendMessageDefinition(this, it)
    }

    single<DomainToRawMessageProcessor> {
        DomainToRawMessageProcessorDefinition(this, it)
    }

    single<AnalyzeRawDomainBundleProcessor> {
        AnalyzeRawDomainBundleProcessorDefinition(this, it)
    }

    single<AnalyzeDomainMessageProcessor> {
        AnalyzeDomainMessageProcessorDefinition(this, it)
    }

    single<RawToDomainMessageProcessor> {
        RawToDomainMessageProcessorDefinition(this, it)
    }

    single<MessageProcessingExecutorFactory> {
        MessageProcessingExecutorFactoryDefinition(this, it)
    }

    single<Client> {
        ClientDefinition(this, it)
    }

    single<RetailerProtocol> {
        // Unlike the others, this definition is constructed with the qualifier and then invoked.
        RetailerProtocolDefinition(protocolListQualifier)(this, it)
    }

    single<MessageProcessorFactory> {
        // The single constructor argument is resolved by the type the constructor expects.
        MessageProcessorFactory(get())
    }
}

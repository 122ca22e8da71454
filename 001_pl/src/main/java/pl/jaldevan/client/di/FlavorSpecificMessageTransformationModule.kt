package pl.jaldevan.client.di

import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.di.KoinUtil.getProtocolConfiguration
import pl.jaldevan.client.sdk.communication.factory.MessageProcessingExecutorFactory
import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawDomainBundleProcessor
import pl.jaldevan.client.sdk.communication.processor.DomainToRawMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.RawToDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory
import pl.jaldevan.client.sdk.usecase.SendMessage
import pl.jaldevan.retailer.RetailerProtocol
import pl.jaldevan.util.configuration.ProtocolConfiguration

/**
 * Koin creates these singles lazily on first lookup, so RetailerProtocol can be declared after
 * DomainToRawMessageProcessor, which needs it.
 */
val flavorSpecificMessageTransformationModule = module {
    // Must match the qualifier the protocol list is registered under, or resolving
    // RetailerProtocol fails.
    val protocolListQualifier = named("PROTOCOL_LIST")

    single<SendMessage> {
        SendMessage(get())
    }

    single<DomainToRawMessageProcessor> {
        // Both arguments come from the one RetailerProtocol singleton, so the latest version and
        // the version list stay consistent.
        DomainToRawMessageProcessor(
            retailerProtocolVersion = get<RetailerProtocol>().latestVersion,
            retailerProtocolVersions = get<RetailerProtocol>().getAllVersions()
        )
    }

    single<AnalyzeRawDomainBundleProcessor> {
        AnalyzeRawDomainBundleProcessor()
    }

    single<AnalyzeDomainMessageProcessor> {
        AnalyzeDomainMessageProcessor()
    }

    single<RawToDomainMessageProcessor> {
        RawToDomainMessageProcessor()
    }

    single<MessageProcessingExecutorFactory> {
        // Throws when first resolved if no ClientConfiguration is in the registered configuration
        // list.
        MessageProcessingExecutorFactory(
            rawDomainBundleList = getProtocolConfiguration<ProtocolConfiguration.ClientConfiguration>().getRawDomainBundleList(),
            messageProcessingContextFactory = get(),
            messageExecutor = get()
        )
    }

    single<Client> {
        // The dispatcher is fixed here rather than resolved from Koin.
        Client(
            extractDomainMessageUseCase = get(),
            domainToRawMessageProcessor = get(),
            messageExecutor = get(),
            messageProcessingExecutorFactory = get(),
            dispatchers = Dispatchers.Default
        )
    }

    single<RetailerProtocol> {
        RetailerProtocol(get(protocolListQualifier))
    }

    single<MessageProcessorFactory> {
        MessageProcessorFactory(get())
    }
}

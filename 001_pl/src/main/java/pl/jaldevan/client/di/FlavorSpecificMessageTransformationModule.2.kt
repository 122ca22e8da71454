package pl.jaldevan.client.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val flavorSpecificMessageTransformationModule = module {
    // Qualifier of the protocol list the retailer protocol is picked from
    val protocolQualifier = named("protocol")

    // Singles are built lazily on first request and then reused, so the order of these definitions
    // does not matter.
    single { SendMessageDefinition(this, it) }
    single { DomainToRawMessageProcessorDefinition(this, it) }
    single { AnalyzeRawDomainBundleProcessorDefinition(this, it) }
    single { AnalyzeDomainMessageProcessorDefinition(this, it) }
    single { RawToDomainMessageProcessorDefinition(this, it) }
    single { MessageProcessingExecutorFactoryDefinition(this, it) }
    single { ClientDefinition(this, it) }
    single { RetailerProtocolDefinition(protocolQualifier)(this, it) }
    single { MessageProcessorFactoryDefinition(this, it) }
}

/*
 * Creates the raw-bundle analyzer directly, without going through MessageProcessorFactory, and
 * gives it the Interceptor<DomainMessage> binding that the domain analyzer also receives.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawDomainBundleProcessor
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawToDomainBundle
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.domain.Interceptor

/**
 * Defines [AnalyzeRawToDomainBundle].
 */
internal object AnalyzeRawDomainBundleProcessorDefinition :
    Function2<Scope, ParametersHolder, AnalyzeRawDomainBundleProcessor> {
    /**
     * The declared return type is the supertype AnalyzeRawDomainBundleProcessor, so consumers
     * resolve that type while AnalyzeRawToDomainBundle stays the concrete choice.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyzeRawDomainBundleProcessor =
        AnalyzeRawToDomainBundle(
            interceptor = scope.get<Interceptor<DomainMessage>>(),
        )
}

/*
 * Processor type that takes raw domain bundles and yields domain messages.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage

internal interface AnalyzeRawDomainBundleProcessor : MessageProcessor<RawDomainBundle, DomainMessage>

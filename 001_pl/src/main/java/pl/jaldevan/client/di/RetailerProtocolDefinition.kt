/*
 * Picks the retailer implementation out of a qualified list of protocols; each instance is tied to
 * one protocol qualifier, so several retailer protocols can be defined side by side.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.RetailerProtocol

/**
 * Defines one type of [RetailerProtocol] for specific protocol qualifier.
 */
internal class RetailerProtocolDefinition(private val protocolQualifier: StringQualifier) :
    Function2<Scope, ParametersHolder, RetailerProtocol> {
    /**
     * find returns the first RetailerProtocol in list order; if the list holds none, find yields
     * null and the cast throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetailerProtocol =
        scope.get<List<Protocol<out RawMessage, DomainMessage>>>(qualifier = protocolQualifier).find { it is RetailerProtocol } as RetailerProtocol
}

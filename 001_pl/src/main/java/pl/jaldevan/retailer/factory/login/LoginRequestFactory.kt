/*
 * Builds a login request stamped with the current local time. Operator ID, provider ID,
 * application name, software version and operator language each come from the arguments and fall
 * back to the configuration when null. The POI ID, sale ID and transaction parameters pass through
 * unchanged.
 */
package pl.jaldevan.retailer.factory.login

import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.converter.utils.RetailerSaleSoftware
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LoginRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerLoginRequest

class LoginRequestFactory(private val configuration: RetailerConfiguration) : DomainRequestFactory<RetailerLoginRequest, LoginRequestMessageArguments> {

    override fun create(arguments: LoginRequestMessageArguments): RetailerLoginRequest {
        // This is local time with no zone, taken once when the request is built.
        val timestamp = LocalDateTime.now()

        // Only null triggers the configured value, so an empty string from the caller is kept.
        val operatorId = arguments.operatorId ?: configuration.operatorId
        val providerId = arguments.providerId ?: configuration.softwareComponent.providerCompanyIdentifier
        val name = arguments.applicationName ?: configuration.softwareComponent.name
        val version = arguments.softwareVersion ?: configuration.softwareComponent.softwareVersion

        // The component description always comes from the configured one.
        val saleSoftware = RetailerSaleSoftware(
            providerIdentification = providerId,
            applicationName = name,
            softwareVersion = version,
            description = configuration.softwareComponent.description
        )
        val operatorLanguage = arguments.operatorLanguage ?: configuration.operatorLanguage
        val transactionParameter = arguments.transactionParameter
        val saleTransactionId = arguments.saleId
        val servicePOI = arguments.poiId

        // The payment extension is created only when transaction parameters are given; otherwise
        // the request carries none.
        val marketpayPaymentExtensions = transactionParameter?.let {
            MarketpayPaymentExtensions(
                transactionParameters = it
            )
        }

        // softwareVersion, providerId and applicationName here are the caller's raw values and may
        // be null, while saleSoftware holds the same fields after the fallback. For example, with
        // no softwareVersion given, saleSoftware carries the configured version and
        // softwareVersion is null.
        return RetailerLoginRequest(
            dateTime = timestamp,
            saleSoftware = saleSoftware,
            operatorLanguage = operatorLanguage,
            poiId = servicePOI,
            saleId = saleTransactionId,
            operatorId = operatorId,
            softwareVersion = arguments.softwareVersion,
            providerId = arguments.providerId,
            applicationName = arguments.applicationName,
            marketpayPaymentExtensions = marketpayPaymentExtensions
        )
    }
}

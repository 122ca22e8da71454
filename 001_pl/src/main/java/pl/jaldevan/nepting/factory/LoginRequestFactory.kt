/*
 * Builds a login request for a point-of-sale terminal, with the message name fixed to PosRequest
 * and the type fixed to LOGIN. It copies the argument values across, and the configuration fills
 * in only the URL and merchant code.
 */
package pl.jaldevan.nepting.factory

import pl.jaldevan.nepting.configuration.NeptingConfiguration
import pl.jaldevan.nepting.message.request.NeptingLoginRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType

class LoginRequestFactory(private val neptingConfiguration: NeptingConfiguration) {

    fun createLoginRequest(args: NeptingMessageArguments.NeptingLoginRequestArguments): NeptingLoginRequest {

        // Only a null argument falls back to the configuration, so an empty-string URL or merchant
        // code is kept. messageId and posNumber have no fallback and stay null when absent.
        return NeptingLoginRequest(
            messageName = NeptingMessageName.PosRequest,
            messageType = NeptingMessageType.LOGIN,
            messageId = args.messageId,
            webServiceUrl = args.webServiceUrl ?: neptingConfiguration.webServiceUrl,
            merchantCode = args.merchantCode ?: neptingConfiguration.merchantCode,
            posNumber = args.posNumber
        )
    }
}

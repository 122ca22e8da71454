package pl.jaldevan.nepting.conversion.extension.validator

import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.protocol.analyze.DomainMessageValidator

class NeptingLoginResponseValidator : DomainMessageValidator<NeptingLoginResponse> {
    /**
     * Returns false for every login response, whatever its content.
     */
    override fun validate(domainMessage: NeptingLoginResponse): Boolean {
        return false
    }
}

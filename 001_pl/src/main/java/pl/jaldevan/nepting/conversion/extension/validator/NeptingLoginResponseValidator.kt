package pl.jaldevan.nepting.conversion.extension.validator

import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.protocol.analyze.DomainMessageValidator

class NeptingLoginResponseValidator : DomainMessageValidator<NeptingLoginResponse> {
    /**
     * Passes every login response on, whatever its status; the caller reads the status.
     */
    override fun validate(domainMessage: NeptingLoginResponse): Boolean {
        return true
    }
}

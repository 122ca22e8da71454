/*
 * Builds an AbortCardEntryNotification by copying the single silentAbort flag from its argument
 * object in create. The factory keeps no state, so each result depends only on the argument passed
 * in.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.AbortCardEntryNotification
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiAbortCardEntryNotificationFactory : DomainRequestFactory<AbortCardEntryNotification, LtiMessageArguments.AbortCardEntryNotificationMessageArguments> {
    override fun create(arguments: LtiMessageArguments.AbortCardEntryNotificationMessageArguments): AbortCardEntryNotification {
        return AbortCardEntryNotification(
            silentAbort = arguments.silentAbort
        )
    }
}

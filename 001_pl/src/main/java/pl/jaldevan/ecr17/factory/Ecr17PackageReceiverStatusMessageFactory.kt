/*
 * Maps a package receiving status argument to the matching receiver status message, so a
 * confirmation becomes a confirmation and a rejection becomes a rejection.
 */
package pl.jaldevan.ecr17.factory

import pl.jaldevan.ecr17.factory.Ecr17MessageArguments.PackageReceivingStatusMessageArgument
import pl.jaldevan.ecr17.message.shared.Ecr17ReceiverStatusMessage
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

class Ecr17PackageReceiverStatusMessageFactory : DomainRequestFactory<Ecr17ReceiverStatusMessage, PackageReceivingStatusMessageArgument> {
    override fun create(arguments: PackageReceivingStatusMessageArgument): Ecr17ReceiverStatusMessage {
        // The when has no else branch because the argument class is sealed, so the compiler checks
        // that both cases are covered and a new subtype must be handled here.
        return when (arguments) {
            PackageReceivingStatusMessageArgument.Confirmation -> {
                Ecr17ReceiverStatusMessage.Confirmation
            }

            PackageReceivingStatusMessageArgument.Rejection -> {
                Ecr17ReceiverStatusMessage.Rejection
            }
        }
    }
}

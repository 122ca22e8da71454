/*
 * Sealed argument types for building ECR17 messages; a package receiving status argument can only
 * be a confirmation or a rejection.
 */
package pl.jaldevan.ecr17.factory

import pl.jaldevan.protocol.shared.message.factory.MessageArguments

sealed interface Ecr17MessageArguments : MessageArguments {
    sealed class PackageReceivingStatusMessageArgument : Ecr17MessageArguments {
        data object Confirmation : PackageReceivingStatusMessageArgument()
        data object Rejection : PackageReceivingStatusMessageArgument()
    }
}

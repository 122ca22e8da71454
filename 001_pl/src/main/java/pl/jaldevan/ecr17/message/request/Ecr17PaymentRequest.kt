/*
 * Models the payment request messages as a sealed family of three immutable data classes that
 * carry the same six fields and differ only in the fixed message code each one reports. The
 * companion's build factory picks the variant from a message code, so a caller holding a decoded
 * code and field values gets the matching subtype. Any other code is rejected with an exception.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17AllowedPaymentType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Being sealed, the three nested data classes are the only implementations, so a when over a value
 * of this type can cover every case without an else branch.
 */
sealed interface Ecr17PaymentRequest : Ecr17Request {

    val terminalId: String
    val tillID: String
    val additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence
    val allowedPaymentType: Ecr17AllowedPaymentType
    val amount: String
    val contractCode: String

    /**
     * The message code is fixed in the class body rather than taken as a constructor parameter, so
     * it stays out of this data class's equals, hashCode, copy and toString.
     */
    data class Ecr17StandardPaymentRequest(
        override val terminalId: String,
        override val tillID: String,
        override val additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
        override val allowedPaymentType: Ecr17AllowedPaymentType,
        override val amount: String,
        override val contractCode: String
    ) : Ecr17PaymentRequest {
        override val messageCode: Ecr17MessageCode = Ecr17MessageCode.P
    }

    /**
     * Same fields and behaviour as the standard variant; only the fixed code X tells the two
     * apart.
     */
    data class Ecr17ExtendedPaymentRequest(
        override val terminalId: String,
        override val tillID: String,
        override val additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
        override val allowedPaymentType: Ecr17AllowedPaymentType,
        override val amount: String,
        override val contractCode: String
    ) : Ecr17PaymentRequest {
        override val messageCode: Ecr17MessageCode = Ecr17MessageCode.X
    }

    /**
     * The fixed code P_LOWER maps to this variant, and build returns it for that code.
     */
    data class Ecr17PreAuthRequest(
        override val terminalId: String,
        override val tillID: String,
        override val additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
        override val allowedPaymentType: Ecr17AllowedPaymentType,
        override val amount: String,
        override val contractCode: String
    ) : Ecr17PaymentRequest {
        override val messageCode: Ecr17MessageCode = Ecr17MessageCode.P_LOWER
    }

    companion object {

        /**
         * Passes the six values on in the same order to the chosen constructor and applies no
         * checks of its own, so, for example, an empty amount string is kept as it is.
         */
        fun build(
            messageCode: Ecr17MessageCode,
            terminalId: String,
            tillID: String,
            additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
            allowedPaymentType: Ecr17AllowedPaymentType,
            amount: String,
            contractCode: String
        ): Ecr17PaymentRequest {
            // Only P, X and P_LOWER are mapped; any other Ecr17MessageCode reaches the else branch
            // and throws IllegalArgumentException naming the code.
            return when (messageCode) {
                Ecr17MessageCode.P -> Ecr17StandardPaymentRequest(
                    terminalId,
                    tillID,
                    additionalTransactionDataPresenceFlag,
                    allowedPaymentType,
                    amount,
                    contractCode
                )

                Ecr17MessageCode.X -> Ecr17ExtendedPaymentRequest(
                    terminalId,
                    tillID,
                    additionalTransactionDataPresenceFlag,
                    allowedPaymentType,
                    amount,
                    contractCode
                )

                Ecr17MessageCode.P_LOWER -> Ecr17PreAuthRequest(
                    terminalId,
                    tillID,
                    additionalTransactionDataPresenceFlag,
                    allowedPaymentType,
                    amount,
                    contractCode
                )

                else -> throw IllegalArgumentException("Wrong message code $messageCode")
            }
        }
    }

}

package pl.jaldevan.nepting.factory

import pl.jaldevan.nepting.factory.payment.NeptingAmountData
import pl.jaldevan.nepting.factory.payment.NeptingCheckData
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.protocol.shared.message.factory.MessageArguments

sealed class NeptingMessageArguments : MessageArguments {

    /**
     * Every field defaults to null. For login, a null webServiceUrl or merchantCode is filled from
     * the configuration.
     */
    data class NeptingLoginRequestArguments(
        val messageId: String? = null,
        val posNumber: String? = null,
        val webServiceUrl: String? = null,
        val merchantCode: String? = null
    ) : NeptingMessageArguments()

    /**
     * This is not a data class, so it has no equals or copy. Every field is required and non-null,
     * and money carries the amount and currency data.
     */
    class PaymentMessageArguments(
        val messageType: NeptingMessageType,
        val messageId: String,
        val token: String,
        val money: NeptingAmountData,
        val merchantTrsId: String,
        val merchantPrivateData: String,
        val posCapabilities: String,
        val checkData: NeptingCheckData
    ) : NeptingMessageArguments()
}

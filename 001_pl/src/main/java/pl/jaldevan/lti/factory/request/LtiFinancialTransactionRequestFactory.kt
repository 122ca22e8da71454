package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.TransactionData
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

class LtiFinancialTransactionRequestFactory : DomainRequestFactory<FinancialTrxRequest, LtiMessageArguments.FinancialTransactionRequestMessageArguments> {
    override fun create(arguments: LtiMessageArguments.FinancialTransactionRequestMessageArguments): FinancialTrxRequest {
        // TransactionData takes amount as a Long, so arguments.amount is converted with toLong().
        // Currency, type and reference are copied unchanged, and only posId sits outside
        // TransactionData.
        return FinancialTrxRequest(
            posId = arguments.posId,
            transactionData = TransactionData(
                amount = arguments.amount.toLong(),
                currencyCode = arguments.currency,
                transactionType = arguments.transactionType,
                transactionReferenceNumber = arguments.transactionReferenceNumber
            )
        )
    }
}

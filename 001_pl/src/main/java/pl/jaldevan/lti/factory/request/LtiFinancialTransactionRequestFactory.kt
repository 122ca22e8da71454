/*
 * Builds a FinancialTrxRequest whose TransactionData carries an amount that ConversionUtil turns
 * from a decimal value into raw form. The factory pairs that amount with its currency and copies
 * the other fields across.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.TransactionData
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.protocol.util.ConversionUtil

class LtiFinancialTransactionRequestFactory : DomainRequestFactory<FinancialTrxRequest, LtiMessageArguments.FinancialTransactionRequestMessageArguments> {
    /**
     * The currency argument is used twice. It is converted with toInt to look up the alphabetic
     * code that toRawAmount needs for scaling, and it is stored unchanged in TransactionData.
     * toPlainString keeps the amount text free of exponent notation, so a value such as 1E+1 is
     * passed as "10".
     */
    override fun create(arguments: LtiMessageArguments.FinancialTransactionRequestMessageArguments): FinancialTrxRequest {
        // TransactionData takes amount as a Long in the currency's minor units.
        // Currency, type and reference are copied unchanged, and only posId sits outside
        // TransactionData.
        return FinancialTrxRequest(
            posId = arguments.posId,
            trxData = TransactionData(
                amount = ConversionUtil.toRawAmount(
                    arguments.amount.toPlainString(),
                    ConversionUtil.getCurrencyAlpha(arguments.currency.toInt())
                ),
                currency = arguments.currency,
                transactionType = arguments.transactionType,
                transactionRefNumber = arguments.transactionReferenceNumber
            )
        )
    }
}

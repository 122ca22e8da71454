package pl.jaldevan.concerte.conversion.extension.response

import java.math.BigDecimal

import pl.jaldevan.concerte.conversion.extension.PaymentTransactionConversionUtils
import pl.jaldevan.concerte.message.response.ConcertePaymentResponse
import pl.jaldevan.concerte.message.shared.ConcerteApplicationSelectionType
import pl.jaldevan.concerte.message.shared.ConcertePanType
import pl.jaldevan.concerte.message.shared.ConcerteReadingMode
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse

/**
 * Converts a retailer payment response into the Concerte payment response, falling back to values
 * kept in runtime storage.
 */
internal class PaymentResponseInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage
) : InterProtocolConversionContract<RetailerPaymentResponse, ConcertePaymentResponse> {
    override fun shouldBeConverted(message: DomainMessage) = message is RetailerPaymentResponse

    /**
     * Amount falls back from authorized amount to the stored last amount, then to zero. Currency
     * falls back from the extracted code to the stored last currency, then to 0. The status
     * conversion uses 999 instead.
     */
    override fun convert(message: RetailerPaymentResponse) = ConcertePaymentResponse(
        protocolVersion = concerteProtocolRuntimeStorage.protocolVersion!!,
        cashRegisterProtocolId = concerteProtocolRuntimeStorage.cashRegisterProtocolId!!,
        pan = message.paymentResult?.paymentInstrumentData?.cardData?.maskedPAN,
        panExpDate = message.paymentResult?.paymentInstrumentData?.cardData?.sensitiveCardData?.expiryDate,
        authCode = PaymentTransactionConversionUtils.extractAuthCode(message),
        status = PaymentTransactionConversionUtils.extractOperationStatus(message),
        applicationId = message.marketpayPaymentExtensions?.applicationId,
        transactionId = message.saleData.saleTransactionID.transactionID,
        amount = message.paymentResult?.amountsResp?.authorizedAmount?.let { BigDecimal(it) }
            ?: concerteProtocolRuntimeStorage.lastAmount ?: BigDecimal.ZERO,
        applicationSelectionType = ConcerteApplicationSelectionType.ANY,
        actionType = PaymentTransactionConversionUtils.extractPaymentType(message),
        currency = (PaymentTransactionConversionUtils.extractCurrency(message) ?: concerteProtocolRuntimeStorage.lastCurrency ?: 0),
        merchantInfo = message.marketpayPaymentExtensions?.merchantOption,
        readerId = message.poiData.poiTransactionId.transactionID,
        readingMode = ConcerteReadingMode.ANY,
        panType = ConcertePanType.PARTIAL,
    )
}

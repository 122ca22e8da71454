/*
 * Converts a retailer payment reply into a Concerte payment response for the cash register. Card
 * details are copied as-is: masked PAN, expiry date, AID and merchant option. Authorisation code,
 * status, payment type and currency come from the PaymentTransactionConversionUtils extensions.
 * Session fields are read from the shared runtime storage, which also supplies the stored last
 * amount and last currency used as fallbacks.
 */
package pl.jaldevan.concerte.conversion.extension.response

import java.math.BigDecimal

import pl.jaldevan.concerte.conversion.extension.PaymentTransactionConversionUtils.extractAuthCode
import pl.jaldevan.concerte.conversion.extension.PaymentTransactionConversionUtils.extractCurrency
import pl.jaldevan.concerte.conversion.extension.PaymentTransactionConversionUtils.extractOperationStatus
import pl.jaldevan.concerte.conversion.extension.PaymentTransactionConversionUtils.extractPaymentType
import pl.jaldevan.concerte.message.response.ConcertePaymentResponse
import pl.jaldevan.concerte.message.shared.ConcerteApplicationSelectionType
import pl.jaldevan.concerte.message.shared.ConcertePanType
import pl.jaldevan.concerte.message.shared.ConcerteReadingMode
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse

/**
 * protocolVersion and cashRegisterProtocolId must be set in the storage before convert runs,
 * otherwise the !! throws NullPointerException; a missing till id is sent as "-1".
 */
internal class PaymentResponseInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage
) : InterProtocolConversionContract<RetailerPaymentResponse, ConcertePaymentResponse> {
    /**
     * Chosen purely by message type. The reference number is taken straight from saleData with no
     * placeholder fallback, unlike the status conversion. Application, reading mode and pan type
     * are fixed to ANY, ANY and PARTIAL whatever the reply contains.
     */
    override fun shouldBeConverted(message: DomainMessage) = message is RetailerPaymentResponse

    /**
     * Amount, in the currency's minor units as the request's, falls back from the authorized
     * amount to the stored last amount, then to zero. Currency
     * falls back from the extracted code to the stored last currency, then to 0. The status
     * conversion uses 999 instead.
     */
    override fun convert(message: RetailerPaymentResponse) = ConcertePaymentResponse(
        protocolVersion = concerteProtocolRuntimeStorage.protocolVersion!!,
        ecrProtocolId = concerteProtocolRuntimeStorage.cashRegisterProtocolId!!,
        tillNumber = concerteProtocolRuntimeStorage.lastTillId ?: "-1",
        cardPan = message.paymentResult?.paymentInstrumentData?.cardData?.maskedPAN,
        expiryDate = message.paymentResult?.paymentInstrumentData?.cardData?.sensitiveCardData?.expiryDate,
        authorisationNumber = message.extractAuthCode(),
        actionStatus = message.extractOperationStatus(),
        cardAID = message.marketpayPaymentExtensions?.applicationId,
        referenceNumber = message.saleData.saleTransactionID.transactionID,
        amount = message.paymentResult?.amountsResp?.let { BigDecimal(ConversionUtil.toRawAmount(it.authorizedAmount, it.currency)) }
            ?: concerteProtocolRuntimeStorage.lastAmount ?: BigDecimal.ZERO,
        application = ConcerteApplicationSelectionType.ANY,
        paymentType = message.extractPaymentType(),
        currencyCode = (message.extractCurrency() ?: concerteProtocolRuntimeStorage.lastCurrency ?: 0),
        merchantOption = message.marketpayPaymentExtensions?.merchantOption,
        readingMode = ConcerteReadingMode.ANY,
        panType = ConcertePanType.PARTIAL,
    )
}

/*
 * Turns a retailer payment response into the matching ECR17 response message. The converter
 * accepts any RetailerPaymentResponse through shouldBeConverted. convert then picks the ECR17
 * message class first by outcome (success, partial or error) and, for success and error, by
 * payment type. Each field is filled by a private helper that walks the optional payment result
 * and falls back to "0", "failed" or a default enum value when data is absent. The terminal id
 * comes from the injected provider and the timestamp is generated at conversion time, so no state
 * is kept between calls.
 */
package pl.jaldevan.ecr17.conversion.extensions.response

import java.math.BigDecimal

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.response.Ecr17ExtensionOfPaymentResult
import pl.jaldevan.ecr17.message.response.Ecr17NegativePaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativePreAuthClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativePreAuthResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthResponse
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.ecr17.utils.TimeUtil
import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.PartialRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

/**
 * Holds no state of its own beyond the terminal id provider, so one instance can serve repeated
 * conversions.
 */
class Ecr17PaymentResponseInterProtocolConversion(
    private val terminalIdProvider: TerminalIdProvider
) : InterProtocolConversionContract<RetailerPaymentResponse, Ecr17Response> {
    /**
     * The check is by type alone, so every RetailerPaymentResponse subtype is accepted regardless
     * of its content.
     */
    override fun shouldBeConverted(message: DomainMessage) = message is RetailerPaymentResponse

    /**
     * The when below has no else branch and is used as an expression, so it compiles only because
     * its three cases cover every subtype of RetailerPaymentResponse.
     */
    override fun convert(message: RetailerPaymentResponse): Ecr17Response {
        return when (message) {
            is SuccessRetailerPaymentResponse -> {
                // paymentResult is nullable, so a success with no payment result gives a null
                // paymentType, falls to the else branch and becomes a plain positive payment
                // response.
                val paymentType = message.paymentResult?.paymentType
                when (paymentType) {
                    // A first reservation maps to a positive pre-authorisation. Its preAuthCode is
                    // the sale reference id or "0", and its payment result extension carries the
                    // fixed code "000" with no second value.
                    RTRPaymentType.FIRSTRESERVATION -> Ecr17PositivePreAuthResponse(
                        terminalId = terminalIdProvider.provide(),
                        transactionResult = Ecr17TransactionResult.OK,
                        pan = getPan(message),
                        transactionType = getTransactionType(message.paymentResult?.paymentInstrumentData),
                        authorisationCode = getAuthorisationCode(message),
                        preAuthAmount = getPreAuthAmount(message),
                        preAuthCode = message.saleData.saleReferenceID ?: "0",
                        transactionTimeData = TimeUtil.generateTimestamp(),
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        stan = getStan(),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        extensionOfPaymentResult = Ecr17ExtensionOfPaymentResult("000", null)
                    )
                    // A completion maps to a pre-authorisation closure, which has no
                    // transactionResult field and is sent with an empty actionCode.
                    RTRPaymentType.COMPLETION -> Ecr17PositivePreAuthClosureResponse(
                        terminalId = terminalIdProvider.provide(),
                        pan = getPan(message),
                        transactionType = getTransactionType(message.paymentResult?.paymentInstrumentData),
                        authorisationCode = getAuthorisationCode(message),
                        transactionTimeData = TimeUtil.generateTimestamp(),
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        stan = getStan(),
                        actionCode = ""
                    )
                    else -> Ecr17PositivePaymentResponse(
                        terminalId = terminalIdProvider.provide(),
                        transactionResult = Ecr17TransactionResult.OK,
                        pan = getPan(message),
                        transactionType = getTransactionType(message.paymentResult?.paymentInstrumentData),
                        authorisationCode = getAuthorisationCode(message),
                        transactionTimeData = TimeUtil.generateTimestamp(),
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        extensionOfPaymentResult = null,
                        stan = getStan()
                    )
                }
            }

            is PartialRetailerPaymentResponse -> Ecr17PositivePaymentResponse(
                terminalId = terminalIdProvider.provide(),
                transactionResult = Ecr17TransactionResult.OK,
                pan = getPan(message),
                transactionType = getTransactionType(message.paymentResult?.paymentInstrumentData),
                authorisationCode = getAuthorisationCode(message),
                transactionTimeData = TimeUtil.generateTimestamp(),
                cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                acquirerId = getAcquirerId(message),
                onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                extensionOfPaymentResult = null,
                stan = getStan()
            )

            is ErrorRetailerPaymentResponse -> {
                // Mirrors the success branch. A missing payment result or payment type here yields
                // the generic negative payment response, and a null additionalResponse becomes the
                // description "failed".
                val paymentType = message.paymentResult?.paymentType
                when (paymentType) {
                    // The negative pre-authorisation carries no PAN, authorisation code or amount,
                    // only the failure description and the shared identifying fields.
                    RTRPaymentType.FIRSTRESERVATION -> Ecr17NegativePreAuthResponse(
                        terminalId = terminalIdProvider.provide(),
                        transactionResult = Ecr17TransactionResult.NOK,
                        failureDescription = message.additionalResponse ?: "failed",
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        stan = getStan(),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        extensionOfPaymentResult = null,
                    )
                    // As on the success side, a completion failure sends an empty actionCode.
                    RTRPaymentType.COMPLETION -> Ecr17NegativePreAuthClosureResponse(
                        terminalId = terminalIdProvider.provide(),
                        failureDescription = message.additionalResponse ?: "failed",
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        stan = getStan(),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        actionCode = ""
                    )
                    else -> Ecr17NegativePaymentResponse(
                        terminalId = terminalIdProvider.provide(),
                        transactionResult = Ecr17TransactionResult.NOK,
                        failureDescription = message.additionalResponse ?: "failed",
                        cardType = getCardType(message.paymentResult?.paymentInstrumentData),
                        acquirerId = getAcquirerId(message),
                        stan = getStan(),
                        onlineTransactionSequentialNumber = getTransactionRemoteReference(message),
                        extensionOfPaymentResult = null,
                    )
                }
            }
        }
    }
    /**
     * Every response built here gets "0" as its STAN, since no counter is kept.
     */
    private fun getStan(): String = "0"

    /**
     * Any null link in the chain (payment result, instrument data, card data or masked PAN) gives
     * "0".
     */
    private fun getPan(message: RetailerPaymentResponse) = message.paymentResult?.paymentInstrumentData?.cardData?.maskedPAN ?: "0"
    private fun getAuthorisationCode(message: RetailerPaymentResponse) = message.paymentResult?.paymentAcquirerData?.approvalCode ?: "0"
    /**
     * Unlike the other getters this one has no fallback, because the transaction id is read
     * through non-null properties.
     */
    private fun getTransactionRemoteReference(message: RetailerPaymentResponse) = message.poiData.poiTransactionId.transactionID
    /**
     * A missing payment result, acquirer data or acquirer id gives "0".
     */
    private fun getAcquirerId(message: RetailerPaymentResponse) = message.paymentResult?.paymentAcquirerData?.acquirerId ?: "0"
    /**
     * A null instrument, or a null instrument type, is treated as CARD and reported as a credit
     * card. Every other listed instrument type becomes OtherCard.
     */
    private fun getCardType(instrument: RTRPaymentInstrumentData?) =
        when (instrument?.paymentInstrumentType ?: RTRPaymentInstrumentType.CARD) {
            RTRPaymentInstrumentType.CARD -> Ecr17CardType.CreditCard
            RTRPaymentInstrumentType.MOBILE,
            RTRPaymentInstrumentType.CASH,
            RTRPaymentInstrumentType.CHECK,
            RTRPaymentInstrumentType.STOREDVALUE -> Ecr17CardType.OtherCard
        }

    /**
     * A null instrument, card data or entry mode defaults to ICC. For example, a TAPPED entry
     * gives CLI. With no else branch, an entry mode added to the enum would stop this from
     * compiling until it is mapped.
     */
    private fun getTransactionType(instrument: RTRPaymentInstrumentData?) =
        when (instrument?.cardData?.entryMode ?: RTREntryMode.ICC) {
            RTREntryMode.RFID -> Ecr17TransactionType.CLI
            RTREntryMode.MANUAL -> Ecr17TransactionType.MAN
            RTREntryMode.MOBILE -> Ecr17TransactionType.MAN
            RTREntryMode.SCANNED -> Ecr17TransactionType.CLM
            RTREntryMode.MAGSTRIPE -> Ecr17TransactionType.MAG
            RTREntryMode.TAPPED -> Ecr17TransactionType.CLI
            RTREntryMode.CONTACTLESS -> Ecr17TransactionType.CLI
            RTREntryMode.FILE -> Ecr17TransactionType.MAN
            RTREntryMode.ICC -> Ecr17TransactionType.ICC
            RTREntryMode.KEYED -> Ecr17TransactionType.MAN
            RTREntryMode.SYNCHRONOUSICC -> Ecr17TransactionType.MAN
        }

    /**
     * Scales a decimal amount string to whole cents, and toLong drops any fraction. For example,
     * "12.345" becomes 1234.5 and then "1234". Text that BigDecimal cannot parse makes the
     * constructor throw, and the catch returns "0".
     */
    fun convertToCentsString(amountStr: String): String {
        return try {
            val amount = BigDecimal(amountStr)
            (amount * BigDecimal(100)).toLong().toString()
        } catch (e: Exception) {
            "0"
        }
    }

    // A missing or malformed authorized amount yields "0"
    private fun getPreAuthAmount(message: RetailerPaymentResponse) = try {
        // The !! throws when any link up to authorizedAmount is null, and the catch turns that
        // into "0" as well. An authorized amount of 10.50 becomes 1050, and fractions of a cent
        // are truncated.
        BigDecimal(message.paymentResult?.amountsResp?.authorizedAmount!!).multiply(BigDecimal(100)).toLong().toString()
    } catch (e: Exception) {
        "0"
    }
}

/*
 * Converts Nepting cheque payment and reversal responses into retailer protocol responses. The
 * convert method picks the debit or reversal path from the message type. Each path then branches
 * on the global status into a success or an error response, built from shared helpers that map
 * transaction IDs, amounts, acquirer fields and cheque instrument data. Optional cheque capture
 * fields are serialized in whatever format the shared runtime storage holds when the call runs,
 * Base64-encoded and attached as an extension. Extended result codes are turned into readable text
 * through a fixed code table.
 */
package pl.jaldevan.nepting.conversion.extension

import com.google.gson.reflect.TypeToken

import java.io.ByteArrayOutputStream

import org.threeten.bp.LocalDateTime

import pl.jaldevan.nepting.message.response.NeptingGlobalStatus
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRAmountsResp
import pl.jaldevan.nexo.retailerapi.RTRCheckData
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentAcquirerData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.nexo.retailerapi.RTRTrackData
import pl.jaldevan.parser.retailer.RetailerPersistentProvider
import pl.jaldevan.protocol.base64.Base64
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.RetailerResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.retailer.runtime.MessageFormat
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage

/**
 * Used twice for every payment result: as the currency that ConversionUtil formats the minor-unit
 * amount for, and as the currency reported alongside it.
 */
private const val CHEQUE_CURRENCY = "EUR"

/**
 * The class keeps no per-message state, so one instance can convert any number of responses. The
 * only outside input is the message format, read from shared runtime storage on each call.
 */
class NeptingResponseInterProtocolConversionContract : InterProtocolConversionContract<NeptingPaymentResponse, RetailerResponse> {
    /**
     * Holds a reference to the shared runtime storage object, so a format change made elsewhere
     * affects the next serialization done here.
     */
    private val retailerStorage = RetailerProtocolRuntimeStorage
    /**
     * Each converter instance creates its own provider, which supplies both the XML writer and the
     * JSON converter.
     */
    private val retailerPersisterProvider = RetailerPersistentProvider()

    // Nepting response codes and their descriptions
    private val codeMap = mapOf(
        Pair("0", "Raw Error"),
        Pair("1", "Non complited operation and nothing written on the database"),
        Pair("2", "Accepted operation from server"),
        Pair("3", "Refused operation by server"),
        Pair("4", "Technical error"),
        Pair("5", "Fatal error"),
        Pair("6", "Mandatory parameter missing"),
        Pair("7", "Bad request format"),
        Pair("8", "Non complited operation with written information on the database"),
        Pair("9", "A new login is necessary to update the device"),
        Pair("10", "Accepted transaction without autorisation"),
        Pair("11", "Accepted transaction with autorisation"),
        Pair("12", "Currency not managed"),
        Pair("13", "Incorrect contextual information"),
        Pair("14", "Transaction not allowed"),
        Pair("15", "Incorrect PAN length"),
        Pair("16", "Incorrect Luhn key length"),
        Pair("17", "End of validity (Expired)"),
        Pair("18", "BIN forbidden"),
        Pair("19", "BIN refused"),
        Pair("20", "Card forbidden"),
        Pair("21", "Card refused"),
        Pair("22", "Authorization incident"),
        Pair("23", "Authorization refused"),
        Pair("24", "Forbidden card after authorization"),
        Pair("25", "Amount too high"),
        Pair("26", "Amount too low"),
        Pair("27", "Transaction to reverse not found"),
        Pair("28", "Transaction to reverse already reversed"),
        Pair("29", "End of validity date not reached"),
        Pair("30", "Abort (user, on device)"),
        Pair("31", "Abort (operator, on till)"),
        Pair("32", "Invalid Cryptogram"),
        Pair("33", "Card removed"),
        Pair("34", "Offline transaction processed offline (on device)"),
        Pair("35", "Foreign card (3xCB only)"),
        Pair("36", "Raw AID (3xCB only)"),
        Pair("37", "Last due after End of validity date (3xCB only)"),
        Pair("38", "Raw BIN (3xCB only)"),
        Pair("39", "Mute Card"),
        Pair("40", "Authentication 3D Secure (epay only)"),
        Pair("41", "Not Handled Card"),
        Pair("42", "Duplicated Transaction"),
        Pair("43", "Printing issue"),
        Pair("44", "Lunch card not allowed"),
        Pair("60", "Incorrect Password or login"),
        Pair("61", "Locked account"),
        Pair("62", "session timedout (expired token)"),
        Pair("63", "Authentication error"),
        Pair("64", "Raw account"),
        Pair("65", "Access not allowed (limited privileges)"),
        Pair("66", "Expired password"),
        Pair("70", "Raw terminal"),
        Pair("71", "Raw terminal model"),
        Pair("72", "Inactive terminal"),
        Pair("80", "Unkown store"),
        Pair("81", "Empty store"),
        Pair("90", "Raw crypto key"),
        Pair("91", "Message integrity error between device and server"),
        Pair("92", "Signature error (epay only)"),
        Pair("101", "Already existing element"),
        Pair("102", "Forbidden operation"),
        Pair("103", "Contract activation error / failure"),
        Pair("104", "Timeout SDK/DLL"),
        Pair("105", "Connection to Device error"),
        Pair("106", "Connection between device and till error detected by the librairy (SDK, DLL...)"),
        Pair("107", "Device is busy"),
        Pair("108", "Connection to server error"),
        Pair("109", "Reference not found / unknown (PLBS only)"),
        Pair("110", "Reference not closed (PLBS only)"),
        Pair("111", "Timeout SDK on finalization / completion data"),
        Pair("112", "offline transaction requirements not complient"),
        Pair("113", "Invalid transaction ID"),
        Pair("114", "invalid private data"),
        Pair("115", "Last server data not receive by device"),
        Pair("116", "Dialog server Timeout"),
        Pair("117", "Dialog error between device and till detected by device"),
        Pair("118", "Dialog error between device and peripheral (cheque reader for instance)"),
        Pair("1000", "Connection with device error (SDK mobile only)"),
        Pair("1001", "Connection with server error (SDK mobile only)"),
        Pair("1002", "timeout on completion risk between till and server (SDK mobile only)"),
        Pair("1003", "Bluetooth inactive (SDK mobile only)"),
        Pair("1004", "Migration from FAPI to Nepting client triggered (SDK mobile only)")
    )

    /**
     * Only REVERSAL and DEBIT are handled. Any other type throws IllegalArgumentException, so
     * callers should filter with shouldBeConverted and expect this exception for unsupported
     * types.
     */
    override fun convert(message: NeptingPaymentResponse): RetailerResponse =
        when (message.messageType) {
            NeptingMessageType.REVERSAL -> convertReversalResponse(message)
            NeptingMessageType.DEBIT -> convertPaymentResponse(message)
            else -> throw IllegalArgumentException("MessageType: ${message.messageType} isn't supported")
        }

    /**
     * Success and failure build the same sale, POI, payment result, description and extension
     * data. They differ only in the response class and in the error condition that an error
     * response carries.
     */
    private fun convertPaymentResponse(from: NeptingPaymentResponse): RetailerPaymentResponse {
        when (from.globalStatus) {
            NeptingGlobalStatus.SUCCESS -> {
                val poiData = buildPoiData(from)
                val saleData = buildSaleData(from)
                val paymentResult = buildPaymentResult(from)
                val additionalDescription = buildAdditionalDescription(from.extendedResult)
                val paymentExtensions = createMarketpayExtensions(from)

                return SuccessRetailerPaymentResponse(
                    saleData,
                    poiData,
                    paymentResult = paymentResult,
                    marketpayPaymentExtensions = paymentExtensions,
                    additionalResponse = additionalDescription
                )
            }

            // Each of these four statuses produces an ErrorRetailerPaymentResponse. A status
            // outside this group and SUCCESS reaches the final else and throws.
            NeptingGlobalStatus.ABORTED,
            NeptingGlobalStatus.ERROR,
            NeptingGlobalStatus.REFUSED,
            NeptingGlobalStatus.UNKNOWN -> {
                val poiData = buildPoiData(from)
                val saleData = buildSaleData(from)
                val paymentResult = buildPaymentResult(from)
                val additionalDescription = buildAdditionalDescription(from.extendedResult)
                val paymentExtensions = createMarketpayExtensions(from)
                // Maps the Nepting status to the retailer error condition. For example, REFUSED
                // becomes REFUSAL and ERROR becomes CANCEL.
                val condition = when (from.globalStatus) {
                    NeptingGlobalStatus.ABORTED -> RTRErrorConditionType.ABORTED
                    NeptingGlobalStatus.ERROR -> RTRErrorConditionType.CANCEL
                    NeptingGlobalStatus.REFUSED -> RTRErrorConditionType.REFUSAL
                    NeptingGlobalStatus.UNKNOWN -> RTRErrorConditionType.UNAVAILABLESERVICE
                    else -> RTRErrorConditionType.UNAVAILABLESERVICE
                }

                return ErrorRetailerPaymentResponse(
                    saleData,
                    poiData,
                    paymentResult = paymentResult,
                    marketpayPaymentExtensions = paymentExtensions,
                    additionalExceptionInfo = condition,
                    additionalResponse = additionalDescription,
                )
            }
            else -> throw IllegalArgumentException("Raw Transaction Status ${from.globalStatus}")
        }
    }

    /**
     * A reversal response carries no POI data and no payment result. Its cheque instrument data
     * goes inside the extensions instead, which the payment path does not do.
     */
    private fun convertReversalResponse(from: NeptingPaymentResponse): RetailerReversalResponse {
        when (from.globalStatus) {
            NeptingGlobalStatus.SUCCESS -> {
                val saleData = buildSaleData(from)
                val additionalDescription = buildAdditionalDescription(from.extendedResult)
                val instrumentData = createInstrumentData(from)
                val extensions = createMarketpayExtensions(from, instrumentData)
                return SuccessRetailerReversalResponse(
                    saleData,
                    additionalResponse = additionalDescription,
                    marketpayPaymentExtensions = extensions
                )
            }

            // An error reversal has the same contents as a successful one. Only the response class
            // tells the two apart, and no error condition is attached.
            NeptingGlobalStatus.ABORTED,
            NeptingGlobalStatus.ERROR,
            NeptingGlobalStatus.REFUSED,
            NeptingGlobalStatus.UNKNOWN -> {
                val saleData = buildSaleData(from)
                val additionalDescription = buildAdditionalDescription(from.extendedResult)
                val instrumentData = createInstrumentData(from)
                val extensions = createMarketpayExtensions(from, instrumentData)

                return ErrorRetailerReversalResponse(
                    saleData,
                    additionalResponse = additionalDescription,
                    marketpayPaymentExtensions = extensions
                )
            }

            else -> {
                throw IllegalArgumentException("Raw Transaction Status ${from.globalStatus}")
            }
        }
    }

    /**
     * Turns a "|"-separated list of result codes into text, with each description preceded by a
     * space. For example, "2| 11" splits into "2" and " 11", which become " Accepted operation
     * from server Accepted transaction with autorisation". A null input gives an empty string,
     * because the let still runs and appends nothing.
     */
    fun buildAdditionalDescription(extendedResult: String?) =
        extendedResult?.split("|")?.filter { it.isNotBlank() }?.map {
            // Only space characters are removed before the lookup, and keys must match exactly. So
            // " 11" finds its entry, while "011" or a tab-padded code falls back to "Raw Code".
            codeMap.getOrDefault(
                it.replace(
                    " ",
                    ""
                ),
                "Raw Code"
            )
        }
            .let {
                // The result is never null: blank or null input gives "", and any found code adds
                // a leading space.
                val builder = StringBuilder()
                it?.forEach { builder.append(" $it") }
                builder.toString()
            }

    /**
     * The amount comes back in minor units, as the request sent it, and is passed on in major
     * units ("1250" gives "12.50"), with "0" when absent, and always in CHEQUE_CURRENCY. The
     * payment type is always NORMAL.
     */
    private fun buildPaymentResult(from: NeptingPaymentResponse): RTRPaymentResult {
        // The amount field is the only required value here. The four trailing nulls leave the
        // remaining amount fields of the response empty.
        val amounts = RTRAmountsResp(
            from.posFinalAmount?.let { ConversionUtil.formatAmount(it.toLong(), CHEQUE_CURRENCY).toPlainString() } ?: "0",
            CHEQUE_CURRENCY,
            null,
            null,
            null,
            null
        )

        // A missing merchant label or application name is reported as "Unknown". The approval code
        // is passed on as it is, null included.
        val paymentAcquirerData = RTRPaymentAcquirerData(
            merchantId = from.merchantLabel ?: "Unknown",
            acquirerPoiId = from.applicationName ?: "Unknown",
            approvalCode = from.authResponseCode,
        )

        val instrumentData = createInstrumentData(from)

        return RTRPaymentResult(
            paymentAcquirerData = paymentAcquirerData,
            amountsResp = amounts,
            paymentType = RTRPaymentType.NORMAL,
            paymentInstrumentData = instrumentData,
        )
    }

    /**
     * Always builds exactly one CHECK instrument holding one check entry. The payment result and
     * the reversal extensions both use this helper.
     */
    private fun createInstrumentData(from: NeptingPaymentResponse): RTRPaymentInstrumentData {
        // The check number list is filled from chequeBank and the account number list from the
        // masked account identifier. Each list is null when its source is null, instead of being
        // an empty list.
        val checkData = RTRCheckData(
            checkNumber = from.chequeBank?.let { listOf(it) },
            accountNumber = from.maskedAccountIdentifier?.let { listOf(it) },
            trackData = listOf(
                RTRTrackData(
                    from.maskedAccountIdentifier ?: "UNKNOWN",
                    null,
                    "ISO"
                )
            ),
        )
        return RTRPaymentInstrumentData(
            paymentInstrumentType = RTRPaymentInstrumentType.CHECK,
            checkData = listOf(checkData),
        )
    }

    /**
     * Returns null when none of the five cheque capture fields is set. It also returns null if
     * serialization yields no stream. Payment responses call this without instrument data and
     * reversals pass it in, so only reversal extensions carry paymentInstrumentData.
     */
    private fun createMarketpayExtensions(
        paymentResponse: NeptingPaymentResponse,
        paymentInstrumentData: RTRPaymentInstrumentData? = null
    ): MarketpayPaymentExtensions? {
        // Only attach cheque data when at least one field is present
        val neptingOptionalData = paymentResponse.let {
            // The five response fields map in order to counter1, counter2, counter3, color and
            // bankName. The takeIf below reads these fields back by name.
            RetailerIssuerOptionNeptingData(
                it.chequeCapture1,
                it.chequeCapture2,
                it.chequeCapture3,
                it.chequeColor,
                it.chequeBank
            )
        }.takeIf { data ->
            listOf(
                data.counter1,
                data.counter2,
                data.counter3,
                data.color,
                data.bankName
            )
                .mapNotNull { it }
                .isNotEmpty()
        }

        // The optional cheque data is serialized in the retailer's current wire format, then
        // Base64-encoded into the issuerOption string.
        return neptingOptionalData?.let {
            // toByteArray copies whatever the chosen writer put into the stream. Those bytes are
            // Base64-encoded and become the issuerOption string.
            writeNeptingOptionalData(it)?.toByteArray()
                ?.let { bytes -> Base64.encode(bytes) }
                ?.let { ePayExtensionsBase64 ->
                    MarketpayPaymentExtensions(
                        issuerOption = ePayExtensionsBase64,
                        paymentInstrumentData = paymentInstrumentData
                    )
                }
        }
    }

    /**
     * The storage format is read on every call, not cached. Because the when has no else branch,
     * XML and JSON cover every MessageFormat value. A null return from the XML writer makes the
     * extensions null.
     */
    private fun writeNeptingOptionalData(data: RetailerIssuerOptionNeptingData): ByteArrayOutputStream? {
        return when (retailerStorage.format) {
            MessageFormat.XML -> retailerPersisterProvider.write(data)
            MessageFormat.JSON -> {
                // The object is serialized with an explicit type token. The resulting string is
                // converted with Kotlin's default UTF-8 charset and wrapped in a new stream, so
                // both branches return the same stream type.
                retailerPersisterProvider.jsonConverter.toJson(
                    data,
                    TypeToken.get(RetailerIssuerOptionNeptingData::class.java).type
                ).toByteArray().let { ByteArrayOutputStream().apply { write(it) } }
            }
        }
    }

    /**
     * The POI transaction ID is built from the Nepting message ID. The sale ID below uses the
     * merchant transaction ID instead, and both share the response's local timestamp.
     */
    private fun buildPoiData(from: NeptingPaymentResponse): RTRPOIData {
        return RTRPOIData(
            poiTransactionId = buildTransactionID(
                from.messageId,
                from.localTimestamp
            )
        )
    }

    /**
     * refMerchantTrsId is passed through as the original sale transaction reference, null when the
     * response has none.
     */
    private fun buildSaleData(from: NeptingPaymentResponse): RTRSaleData {
        return RTRSaleData(
            saleTransactionID = buildTransactionID(
                from.merchantTrsId,
                from.localTimestamp
            ),
            originalSaleTransactionID = from.refMerchantTrsId
        )
    }

    /**
     * A missing ID becomes "0" and a missing timestamp becomes the current local date-time string.
     * Because now() is evaluated on each call, the POI and sale IDs of one response can carry
     * slightly different timestamps when the response has none.
     */
    private fun buildTransactionID(id: String?, localTimestamp: String?) =
        RTRSaleTransactionID(id ?: "0", localTimestamp ?: LocalDateTime.now().toString())

    /**
     * Matches on type only. Message type and status are checked later in convert, and unsupported
     * values throw there.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean = message is NeptingPaymentResponse
}

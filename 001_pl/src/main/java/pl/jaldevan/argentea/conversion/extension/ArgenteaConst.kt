/*
 * Holds three fixed stored-value instrument templates for the Argentea pay, alternative-payment
 * and voucher components, plus a reduced type for comparing instruments. Each template is built
 * from a full RTRPaymentInstrumentData but keeps only five of its fields, and the three templates
 * differ solely in ownerName. Because EssentialPaymentInstrumentDataFields is a data class, a
 * projection of any instrument can be compared with these templates through equals. In the other
 * direction, toRetailerPaymentInstrumentDataFields rebuilds a complete RTRPaymentInstrumentData
 * from a template and fills in a provider name and code.
 */
package pl.jaldevan.argentea.conversion.extension

import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.nexo.retailerapi.RTRIdentificationType
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountID
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType

/**
 * This is the four-letter text "null", not a Kotlin null, so storedValueId is never left unset.
 */
private const val DEFAULT_STORED_VALUE_ID = "null"
/**
 * Owner names are the one field that sets the three templates apart, so changing any of them
 * changes which instruments match that template.
 */
private const val ARGENTEA_PAY_COMPONENT = "ARGENTEA_PAY"
private const val ARGENTEA_ALT_PAY_COMPONENT = "ARGENTEA_ALTPAYMENT"
private const val ARGENTEA_VOUCHER_COMPONENT = "ARGENTEA_VOUCHER"

internal object ArgenteaConst {
    const val CALLING_PACKAGE_EXTRA_KEY = "callerPackage"
    const val DATA_EXTRA_KEY = "data"

    /**
     * The projecting constructor discards the storedValueId and storedValueProvider given here.
     * Only the type, account type, owner, entry mode and identification type are kept.
     */
    val paymentInstrumentData = EssentialPaymentInstrumentDataFields(
        data = RTRPaymentInstrumentData(
            paymentInstrumentType = RTRPaymentInstrumentType.STOREDVALUE,
            storedValueAccountID = RTRStoredValueAccountID(
                storedValueAccountType = RTRStoredValueAccountType.OTHER,
                entryMode = RTREntryMode.MANUAL,
                identificationType = RTRIdentificationType.ACCOUNTNUMBER,
                storedValueId = DEFAULT_STORED_VALUE_ID,
                ownerName = ARGENTEA_PAY_COMPONENT,
                storedValueProvider = null,
            ),
        ),
    )

    val alternativePaymentInstrumentData = EssentialPaymentInstrumentDataFields(
        data = RTRPaymentInstrumentData(
            paymentInstrumentType = RTRPaymentInstrumentType.STOREDVALUE,
            storedValueAccountID = RTRStoredValueAccountID(
                storedValueAccountType = RTRStoredValueAccountType.OTHER,
                entryMode = RTREntryMode.MANUAL,
                identificationType = RTRIdentificationType.ACCOUNTNUMBER,
                storedValueId = DEFAULT_STORED_VALUE_ID,
                ownerName = ARGENTEA_ALT_PAY_COMPONENT,
                storedValueProvider = null,
            ),
        ),
    )

    val voucherInstrumentData = EssentialPaymentInstrumentDataFields(
        data = RTRPaymentInstrumentData(
            paymentInstrumentType = RTRPaymentInstrumentType.STOREDVALUE,
            storedValueAccountID = RTRStoredValueAccountID(
                storedValueAccountType = RTRStoredValueAccountType.OTHER,
                entryMode = RTREntryMode.MANUAL,
                identificationType = RTRIdentificationType.ACCOUNTNUMBER,
                storedValueId = DEFAULT_STORED_VALUE_ID,
                ownerName = ARGENTEA_VOUCHER_COMPONENT,
                storedValueProvider = null,
            ),
        ),
    )

    /**
     * Equality covers only these five fields, so instruments differing just in storedValueId or
     * storedValueProvider compare equal.
     */
    data class EssentialPaymentInstrumentDataFields private constructor(
        val paymentInstrumentType: RTRPaymentInstrumentType?,
        val storedValueAccountType: RTRStoredValueAccountType?,
        val ownerName: String?,
        val entryMode: RTREntryMode?,
        val identificationType: RTRIdentificationType?,
    ) {
        // A null storedValueAccountID leaves the four account fields null, so such data never
        // equals any template, whose fields are all non-null.
        constructor(data: RTRPaymentInstrumentData) : this(
            paymentInstrumentType = data.paymentInstrumentType,
            storedValueAccountType = data.storedValueAccountID?.storedValueAccountType,
            ownerName = data.storedValueAccountID?.ownerName,
            entryMode = data.storedValueAccountID?.entryMode,
            identificationType = data.storedValueAccountID?.identificationType,
        )

        fun toRetailerPaymentInstrumentDataFields(
            providerName: String?,
            providerCode: String?,
        ): RTRPaymentInstrumentData {
            // The !! on the four enum fields throws NullPointerException for a projection built
            // from incomplete data, while ownerName may stay null. A null providerCode makes
            // storedValueId the text null. For example, paymentInstrumentData rebuilt with (null,
            // null) gives storedValueId "null" and no provider.
            return RTRPaymentInstrumentData(
                paymentInstrumentType = paymentInstrumentType!!,
                storedValueAccountID = RTRStoredValueAccountID(
                    storedValueAccountType = storedValueAccountType!!,
                    entryMode = entryMode!!,
                    identificationType = identificationType!!,
                    storedValueId = providerCode ?: DEFAULT_STORED_VALUE_ID,
                    ownerName = ownerName,
                    storedValueProvider = providerName,
                ),
            )
        }
    }
}

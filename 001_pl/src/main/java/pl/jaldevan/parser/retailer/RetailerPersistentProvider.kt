/*
 * Converts retailer API message objects to and from XML, through the Simple framework, and JSON,
 * through Gson, with custom conversion for LocalDateTime and the retailer value types. The
 * constructor fills one RegistryMatcher for XML and builds one Gson for JSON from the same list of
 * types, then wraps that Gson in a GsonValidator. XML calls build a Persister over the shared
 * matcher each time and wrap failures in RetailerMessageParsingException, while JSON calls use the
 * Gson directly. validate tries XML first and tries JSON only when the XML check throws;
 * quickValidateJson looks at just the first JSON token.
 */
package pl.jaldevan.parser.retailer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.Reader
import java.io.StringReader
import org.simpleframework.xml.core.Persister
import org.simpleframework.xml.transform.RegistryMatcher
import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.RTRAlignment
import pl.jaldevan.nexo.retailerapi.RTRAlignmentJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRAlignmentTransformer
import pl.jaldevan.nexo.retailerapi.RTRAuthenticationMethod
import pl.jaldevan.nexo.retailerapi.RTRAuthenticationMethodJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRAuthenticationMethodTransformer
import pl.jaldevan.nexo.retailerapi.RTRBarcodeType
import pl.jaldevan.nexo.retailerapi.RTRBarcodeTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRBarcodeTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterHeight
import pl.jaldevan.nexo.retailerapi.RTRCharacterHeightJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterHeightTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterStyle
import pl.jaldevan.nexo.retailerapi.RTRCharacterStyleJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterStyleTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterWidth
import pl.jaldevan.nexo.retailerapi.RTRCharacterWidthJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRCharacterWidthTransformer
import pl.jaldevan.nexo.retailerapi.RTRCheckTypeCode
import pl.jaldevan.nexo.retailerapi.RTRCheckTypeCodeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRCheckTypeCodeTransformer
import pl.jaldevan.nexo.retailerapi.RTRColor
import pl.jaldevan.nexo.retailerapi.RTRColorJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRColorTransformer
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrderReq
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrderReqJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrderReqTransformer
import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifier
import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifierJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifierTransformer
import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.nexo.retailerapi.RTREntryModeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTREntryModeTransformer
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRForceEntryMode
import pl.jaldevan.nexo.retailerapi.RTRForceEntryModeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRForceEntryModeTransformer
import pl.jaldevan.nexo.retailerapi.RTRGenericProfile
import pl.jaldevan.nexo.retailerapi.RTRGenericProfileJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRGenericProfileTransformer
import pl.jaldevan.nexo.retailerapi.RTRGlobalStatus
import pl.jaldevan.nexo.retailerapi.RTRGlobalStatusJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRGlobalStatusTransformer
import pl.jaldevan.nexo.retailerapi.RTRIdentificationSupport
import pl.jaldevan.nexo.retailerapi.RTRIdentificationSupportJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRIdentificationSupportTransformer
import pl.jaldevan.nexo.retailerapi.RTRIdentificationType
import pl.jaldevan.nexo.retailerapi.RTRIdentificationTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRIdentificationTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRInstalmentType
import pl.jaldevan.nexo.retailerapi.RTRInstalmentTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRInstalmentTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyHandling
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyHandlingJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyHandlingTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyUnit
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyUnitJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyUnitTransformer
import pl.jaldevan.nexo.retailerapi.RTRMenuEntryTag
import pl.jaldevan.nexo.retailerapi.RTRMenuEntryTagJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRMenuEntryTagTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageClass
import pl.jaldevan.nexo.retailerapi.RTRMessageClassJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageClassTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageType
import pl.jaldevan.nexo.retailerapi.RTRMessageTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputFormatJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTROutputFormatTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRPoiCapability
import pl.jaldevan.nexo.retailerapi.RTRPoiCapabilityJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRPoiCapabilityTransformer
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRReconciliationTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRResultTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRResultTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRReversalReason
import pl.jaldevan.nexo.retailerapi.RTRReversalReasonJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRReversalReasonTransformer
import pl.jaldevan.nexo.retailerapi.RTRSaleCapability
import pl.jaldevan.nexo.retailerapi.RTRSaleCapabilityJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRSaleCapabilityTransformer
import pl.jaldevan.nexo.retailerapi.RTRServiceProfile
import pl.jaldevan.nexo.retailerapi.RTRServiceProfileJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRServiceProfileTransformer
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRStoredValueTransactionType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueTransactionTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRStoredValueTransactionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRTerminalEnvironment
import pl.jaldevan.nexo.retailerapi.RTRTerminalEnvironmentJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRTerminalEnvironmentTransformer
import pl.jaldevan.nexo.retailerapi.RTRTokenRequestedType
import pl.jaldevan.nexo.retailerapi.RTRTokenRequestedTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRTokenRequestedTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRTransactionType
import pl.jaldevan.nexo.retailerapi.RTRTransactionTypeJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRTransactionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRUnitOfMeasure
import pl.jaldevan.nexo.retailerapi.RTRUnitOfMeasureJsonTransformer
import pl.jaldevan.nexo.retailerapi.RTRUnitOfMeasureTransformer
import pl.jaldevan.nexo.retailerapi.carrefour.CRFCardIdentification
import pl.jaldevan.nexo.retailerapi.carrefour.CRFCardIdentificationJsonTransformer
import pl.jaldevan.nexo.retailerapi.carrefour.CRFCardIdentificationTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDevice
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDeviceJsonTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDeviceTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualify
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualifyJsonTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualifyTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRIntermediateReferenceID
import pl.jaldevan.nexo.retailerapi.intermediate.RTRIntermediateReferenceIDJsonTransformer
import pl.jaldevan.nexo.retailerapi.intermediate.RTRIntermediateReferenceIDTransformer
import pl.jaldevan.nexo.retailerapi.notification.RTREventToNotify
import pl.jaldevan.nexo.retailerapi.notification.RTREventToNotifyJsonTransformer
import pl.jaldevan.nexo.retailerapi.notification.RTREventToNotifyTransformer

/**
 * All conversion setup happens in init, so each new instance repeats all 90 transform and adapter
 * registrations (45 for XML, 45 for JSON); reusing one instance pays that cost once.
 */
class RetailerPersistentProvider {
    /**
     * This is public rather than private because writeJson is a public inline function, and Kotlin
     * does not let a public inline body use non-public members; making it private stops writeJson
     * from compiling. It is assigned once in init and never replaced.
     */
    val jsonConverter: Gson
    /**
     * This is built from jsonConverter at the end of init, so the JSON fallback in validate uses
     * the same custom adapters as readJson and writeJson.
     */
    private val gsonValidator: GsonValidator

    // XML value transforms used by the Simple persister
    private val typeMatcher: RegistryMatcher = RegistryMatcher()

    /**
     * Kotlin runs property initialisers and init blocks in source order, so typeMatcher already
     * exists when this block binds into it. jsonConverter must be assigned before gsonValidator,
     * because the validator is built from it.
     */
    init {
        // Each bind maps a value class to the transform that turns it into, and back from, the
        // text of an XML attribute or element; a class left out here gets none of these custom
        // transforms when the Persister reads or writes it.
        typeMatcher.apply {
            // LocalDateTime gets a custom transformer here and a matching JSON adapter below, so
            // dates are converted by this code's own transformers in both formats rather than by
            // either library's defaults.
            bind(LocalDateTime::class.java, XmlCustomDateFormatTransformer())
            bind(RTRStoredValueAccountType::class.java, RTRStoredValueAccountTypeTransformer())
            bind(RTRStoredValueTransactionType::class.java, RTRStoredValueTransactionTypeTransformer())
            bind(RTRAlignment::class.java, RTRAlignmentTransformer())
            bind(RTRAuthenticationMethod::class.java, RTRAuthenticationMethodTransformer())
            bind(RTRBarcodeType::class.java, RTRBarcodeTypeTransformer())
            bind(RTRCharacterHeight::class.java, RTRCharacterHeightTransformer())
            bind(RTRCharacterStyle::class.java, RTRCharacterStyleTransformer())
            bind(RTRCharacterWidth::class.java, RTRCharacterWidthTransformer())
            bind(RTRCheckTypeCode::class.java, RTRCheckTypeCodeTransformer())
            bind(RTRColor::class.java, RTRColorTransformer())
            bind(RTRCustomerOrderReq::class.java, RTRCustomerOrderReqTransformer())
            bind(RTRDocumentQualifier::class.java, RTRDocumentQualifierTransformer())
            bind(RTREntryMode::class.java, RTREntryModeTransformer())
            bind(RTRErrorConditionType::class.java, RTRErrorConditionTypeTransformer())
            bind(RTRForceEntryMode::class.java, RTRForceEntryModeTransformer())
            bind(RTRGenericProfile::class.java, RTRGenericProfileTransformer())
            bind(RTRGlobalStatus::class.java, RTRGlobalStatusTransformer())
            bind(RTRIdentificationSupport::class.java, RTRIdentificationSupportTransformer())
            bind(RTRIdentificationType::class.java, RTRIdentificationTypeTransformer())
            bind(RTRInstalmentType::class.java, RTRInstalmentTypeTransformer())
            bind(RTRLoyaltyHandling::class.java, RTRLoyaltyHandlingTransformer())
            bind(RTRLoyaltyUnit::class.java, RTRLoyaltyUnitTransformer())
            bind(RTRMenuEntryTag::class.java, RTRMenuEntryTagTransformer())
            bind(RTRMessageCategory::class.java, RTRMessageCategoryTransformer())
            bind(RTRMessageClass::class.java, RTRMessageClassTransformer())
            bind(RTRMessageType::class.java, RTRMessageTypeTransformer())
            bind(RTROutputFormat::class.java, RTROutputFormatTransformer())
            bind(RTRPaymentInstrumentType::class.java, RTRPaymentInstrumentTypeTransformer())
            bind(RTRPaymentType::class.java, RTRPaymentTypeTransformer())
            bind(RTRPoiCapability::class.java, RTRPoiCapabilityTransformer())
            bind(RTRResultType::class.java, RTRResultTypeTransformer())
            bind(RTRSaleCapability::class.java, RTRSaleCapabilityTransformer())
            bind(RTRServiceProfile::class.java, RTRServiceProfileTransformer())
            bind(RTRDevice::class.java, RTRDeviceTransformer())
            bind(RTRIntermediateReferenceID::class.java, RTRIntermediateReferenceIDTransformer())
            bind(RTREventToNotify::class.java, RTREventToNotifyTransformer())
            bind(RTRInfoQualify::class.java, RTRInfoQualifyTransformer())
            bind(RTRTerminalEnvironment::class.java, RTRTerminalEnvironmentTransformer())
            bind(RTRTokenRequestedType::class.java, RTRTokenRequestedTypeTransformer())
            bind(RTRUnitOfMeasure::class.java, RTRUnitOfMeasureTransformer())
            bind(RTRReversalReason::class.java, RTRReversalReasonTransformer())
            bind(RTRReconciliationType::class.java, RTRReconciliationTypeTransformer())
            bind(RTRTransactionType::class.java, RTRTransactionTypeTransformer())
            // The XML list above and the JSON list below cover the same 45 classes. A new value
            // type needs an entry in both lists, or it will convert correctly in one format but
            // not in the other.
            bind(CRFCardIdentification::class.java, CRFCardIdentificationTransformer())
        }

        jsonConverter = GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(LocalDateTime::class.java, JsonCustomDateFormatTransformer())
            .registerTypeAdapter(RTRAlignment::class.java, RTRAlignmentJsonTransformer())
            .registerTypeAdapter(
                RTRAuthenticationMethod::class.java, RTRAuthenticationMethodJsonTransformer()
            )
            .registerTypeAdapter(RTRBarcodeType::class.java, RTRBarcodeTypeJsonTransformer())
            .registerTypeAdapter(
                RTRCharacterHeight::class.java, RTRCharacterHeightJsonTransformer()
            )
            .registerTypeAdapter(
                RTRCharacterStyle::class.java, RTRCharacterStyleJsonTransformer()
            )
            .registerTypeAdapter(
                RTRCharacterWidth::class.java, RTRCharacterWidthJsonTransformer()
            )
            .registerTypeAdapter(RTRCheckTypeCode::class.java, RTRCheckTypeCodeJsonTransformer())
            .registerTypeAdapter(RTRColor::class.java, RTRColorJsonTransformer())
            .registerTypeAdapter(
                RTRCustomerOrderReq::class.java, RTRCustomerOrderReqJsonTransformer()
            )
            .registerTypeAdapter(
                RTRDocumentQualifier::class.java, RTRDocumentQualifierJsonTransformer()
            )
            .registerTypeAdapter(RTREntryMode::class.java, RTREntryModeJsonTransformer())
            .registerTypeAdapter(
                RTRErrorConditionType::class.java, RTRErrorConditionTypeJsonTransformer()
            )
            .registerTypeAdapter(
                RTRForceEntryMode::class.java, RTRForceEntryModeJsonTransformer()
            )
            .registerTypeAdapter(
                RTRGenericProfile::class.java, RTRGenericProfileJsonTransformer()
            )
            .registerTypeAdapter(RTRGlobalStatus::class.java, RTRGlobalStatusJsonTransformer())
            .registerTypeAdapter(
                RTRIdentificationSupport::class.java, RTRIdentificationSupportJsonTransformer()
            )
            .registerTypeAdapter(
                RTRIdentificationType::class.java, RTRIdentificationTypeJsonTransformer()
            )
            .registerTypeAdapter(RTRInstalmentType::class.java, RTRInstalmentTypeJsonTransformer())
            .registerTypeAdapter(
                RTRLoyaltyHandling::class.java, RTRLoyaltyHandlingJsonTransformer()
            )
            .registerTypeAdapter(RTRLoyaltyUnit::class.java, RTRLoyaltyUnitJsonTransformer())
            .registerTypeAdapter(RTRMenuEntryTag::class.java, RTRMenuEntryTagJsonTransformer())
            .registerTypeAdapter(
                RTRMessageCategory::class.java, RTRMessageCategoryJsonTransformer()
            )
            .registerTypeAdapter(RTRMessageClass::class.java, RTRMessageClassJsonTransformer())
            .registerTypeAdapter(RTRMessageType::class.java, RTRMessageTypeJsonTransformer())
            .registerTypeAdapter(RTROutputFormat::class.java, RTROutputFormatJsonTransformer())
            .registerTypeAdapter(
                RTRPaymentInstrumentType::class.java, RTRPaymentInstrumentTypeJsonTransformer()
            )
            .registerTypeAdapter(RTRPaymentType::class.java, RTRPaymentTypeJsonTransformer())
            .registerTypeAdapter(RTRPoiCapability::class.java, RTRPoiCapabilityJsonTransformer())
            .registerTypeAdapter(RTRResultType::class.java, RTRResultTypeJsonTransformer())
            .registerTypeAdapter(
                RTRSaleCapability::class.java, RTRSaleCapabilityJsonTransformer()
            )
            .registerTypeAdapter(RTRServiceProfile::class.java, RTRServiceProfileJsonTransformer())
            .registerTypeAdapter(RTRDevice::class.java, RTRDeviceJsonTransformer())
            .registerTypeAdapter(
                RTRIntermediateReferenceID::class.java, RTRIntermediateReferenceIDJsonTransformer()
            )
            .registerTypeAdapter(RTREventToNotify::class.java, RTREventToNotifyJsonTransformer())
            .registerTypeAdapter(RTRInfoQualify::class.java, RTRInfoQualifyJsonTransformer())
            .registerTypeAdapter(
                RTRTerminalEnvironment::class.java, RTRTerminalEnvironmentJsonTransformer()
            )
            .registerTypeAdapter(
                RTRTokenRequestedType::class.java, RTRTokenRequestedTypeJsonTransformer()
            )
            .registerTypeAdapter(RTRUnitOfMeasure::class.java, RTRUnitOfMeasureJsonTransformer())
            .registerTypeAdapter(RTRReversalReason::class.java, RTRReversalReasonJsonTransformer())
            .registerTypeAdapter(RTRReconciliationType::class.java, RTRReconciliationTypeJsonTransformer())
            .registerTypeAdapter(RTRTransactionType::class.java, RTRTransactionTypeJsonTransformer())
            .registerTypeAdapter(
                RTRStoredValueTransactionType::class.java,
                RTRStoredValueTransactionTypeJsonTransformer()
            )
            .registerTypeAdapter(
                RTRStoredValueAccountType::class.java,
                RTRStoredValueAccountTypeJsonTransformer()
            )
            .registerTypeAdapter(CRFCardIdentification::class.java, CRFCardIdentificationJsonTransformer())
            .create()

        // This runs last because it takes the finished Gson. If it is moved above the
        // jsonConverter assignment, the code will not compile, because a val cannot be read before
        // it is assigned.
        gsonValidator = GsonValidator(jsonConverter)
    }

    /**
     * Unlike read, this does not wrap failures: malformed input surfaces as Gson's own exceptions
     * rather than as RetailerMessageParsingException. The caller keeps ownership of source and
     * must close it.
     */
    fun <T> readJson(type: Class<out T>, source: Reader): T = jsonConverter.fromJson(source, type)

    /**
     * Reified T takes the target type from the call site, but T::class.java drops type arguments.
     * For T = List<RTRDevice>, Gson is given the raw List type, not List<RTRDevice>.
     */
    inline fun <reified T> writeJson(input: T): ByteArrayOutputStream {
        // The whole JSON text is built as a String first and then encoded as UTF-8 bytes, so a
        // large message is held in memory twice during the call.
        jsonConverter.toJson(input, TypeToken.get(T::class.java).type).toByteArray(charset = Charsets.UTF_8).let {
            // The bytes are copied into a fresh stream, so the caller gets the same return type as
            // write and can use toByteArray or writeTo on it.
            return ByteArrayOutputStream().apply {
                write(it)
            }
        }
    }

    /**
     * This checks only that the text begins with a JSON token, not that it is a complete document,
     * because peek reads the first token and stops.
     */
    fun quickValidateJson(data: String) = jsonConverter.newJsonReader(StringReader(data))
        .run {
            // Traced examples: "{" yields true, since peek returns BEGIN_OBJECT without ever
            // reaching the missing closing brace; "" yields false, since peek throws at end of
            // input. close runs inside also, after the result is captured, whether or not peek
            // succeeded.
            runCatching { peek() }.also { close() }.isSuccess
        }

    // Accepts the value if it validates as XML, otherwise falls back to JSON validation
    fun <Type> validate(type: Class<out Type>, value: String) = runCatching {
        // When the XML check returns normally, its Boolean result is used as is, including false.
        // Only when the XML check throws does getOrNull give null, so the elvis moves on to the
        // JSON check. The JSON check counts as passed whenever validateRetailerMessage returns
        // without throwing, whatever value it returns, because only isSuccess is read. The outer
        // getOrDefault turns any other exception into false.
        runCatching { getPersister().validate(type, StringReader(value)) }.getOrNull() ?: runCatching { gsonValidator.validateRetailerMessage(value, type) }.isSuccess
    }.getOrDefault(false)

    /**
     * Failures inside the persister come out as RetailerMessageParsingException, with the original
     * exception kept as the cause. Failures while reading source are not wrapped.
     */
    @Throws(RetailerMessageParsingException::class)
    fun <T> read(type: Class<out T>, source: Reader): T {
        // readText is outside the try, so an IOException from the reader propagates unwrapped. It
        // reads source to the end but leaves closing it to the caller, and the whole message is
        // held as one String before parsing.
        val text = source.readText()
        return try {
            // The Persister is built inside the try, so an exception thrown while constructing it
            // is wrapped as well.
            getPersister().read(type, text)
        } catch (e: Exception) {
            // The stack trace is printed before the exception is wrapped, so every failed read
            // writes to standard error even when the caller catches and handles the wrapped
            // exception.
            e.printStackTrace()
            // Only Exception subclasses are caught and wrapped; an Error such as OutOfMemoryError
            // passes through unchanged.
            throw RetailerMessageParsingException(e)
        }
    }

    /**
     * Unlike read, this prints nothing on failure, but it throws the same exception type that read
     * uses.
     */
    @Throws(RetailerMessageParsingException::class)
    fun <T> write(input: T): ByteArrayOutputStream {
        try {
            // also returns the stream only after the persister has written the whole document into
            // it. If writing fails, the partly filled stream is dropped and never reaches the
            // caller.
            return ByteArrayOutputStream().also { getPersister().write(input, it) }
        } catch (e: Exception) {
            // The original exception is kept as the cause, so the underlying XML error stays
            // available to whoever catches this.
            throw RetailerMessageParsingException(e)
        }
    }

    /**
     * A new Persister is created for every read, write and XML validate call. All of them use the
     * same typeMatcher, so every call sees the bindings made in init.
     */
    private fun getPersister() = Persister(typeMatcher)
}

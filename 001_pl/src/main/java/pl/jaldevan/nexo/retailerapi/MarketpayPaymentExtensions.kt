/*
 * Maps one MarketpayPaymentExtensions record, with the same names, to both XML (Simple XML) and
 * JSON (Gson), so a single immutable object can be read from or written to either format. Plain
 * string values such as StoreCode, BankID, TID and TVR are XML attributes. Nested objects such as
 * Management, CheckData and CRFPaymentExtension are child elements. Repeated items use inline
 * element lists. Every property is nullable, defaults to null and is marked required = false, so a
 * missing attribute, element or list leaves null rather than failing. Because every parameter has
 * a default, Kotlin also emits a no-argument constructor, which lets reflective readers create an
 * instance without giving any values.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import pl.jaldevan.nexo.retailerapi.carrefour.CRFPaymentExtension

@Root(name = "MarketpayPaymentExtensions")
data class MarketpayPaymentExtensions(
    @field:Element(name = "Currency", required = false) @param:Element(name = "Currency", required = false) @field:SerializedName("Currency") val currency: String? = null,
    @field:Element(
        name = "OriginalTransactionType",
        required = false
    ) @param:Element(
        name = "OriginalTransactionType",
        required = false
    ) @field:SerializedName("OriginalTransactionType") val originalTransactionType: RTRTransactionType? = null,
    @field:Element(name = "Management", required = false) @param:Element(name = "Management", required = false) @field:SerializedName("Management") val management: Management? = null,
    @field:Element(
        name = "PaymentInstrumentData",
        required = false
    ) @param:Element(
        name = "PaymentInstrumentData",
        required = false
    ) @field:SerializedName("PaymentInstrumentData") val paymentInstrumentData: RTRPaymentInstrumentData? = null,
    @field:Attribute(name = "StoreCode", required = false) @param:Attribute(name = "StoreCode", required = false) @field:SerializedName("StoreCode") val storeCode: String? = null,
    @field:Element(name = "CheckData", required = false) @param:Element(name = "CheckData", required = false) @field:SerializedName("CheckData") val checkData: RTRCheckData? = null,
    @field:Attribute(
        name = "PaymentInstrumentType",
        required = false
    ) @param:Attribute(
        name = "PaymentInstrumentType",
        required = false
    ) @field:SerializedName("PaymentInstrumentType") val paymentInstrumentType: RTRPaymentInstrumentType? = null,
    @field:Attribute(name = "MerchantOption", required = false) @param:Attribute(name = "MerchantOption", required = false) @field:SerializedName("MerchantOption") val merchantOption: String? = null,
    @field:Attribute(name = "IssuerOption", required = false) @param:Attribute(name = "IssuerOption", required = false) @field:SerializedName("IssuerOption") val issuerOption: String? = null,
    @field:Element(
        name = "CardAcquisitionReference",
        required = false
    ) @param:Element(
        name = "CardAcquisitionReference",
        required = false
    ) @field:SerializedName("CardAcquisitionReference") val cardAcquisitionReference: RTRCardAcquisitionReference? = null,
    @field:Attribute(name = "Operation", required = false) @param:Attribute(name = "Operation", required = false) @field:SerializedName("Operation") val operation: String? = null,
    @field:Attribute(name = "BankID", required = false) @param:Attribute(name = "BankID", required = false) @field:SerializedName("BankID") val bankId: String? = null,
    @field:Attribute(
        name = "ApplicationID",
        required = false
    ) @param:Attribute(
        name = "ApplicationID",
        required = false
    ) @field:SerializedName("ApplicationID") val applicationId: String? = null,
    @field:Attribute(
        name = "PANSequenceNumber",
        required = false
    ) @param:Attribute(
        name = "PANSequenceNumber",
        required = false
    ) @field:SerializedName("PANSequenceNumber") val panSequenceNumber: String? = null,
    @field:ElementList(
        entry = "PaymentReceipt",
        inline = true,
        required = false
    ) @param:ElementList(
        entry = "PaymentReceipt",
        inline = true,
        required = false
    ) @field:SerializedName("PaymentReceipt") val paymentReceipt : List<RTRPaymentReceipt>? = null,
    @field:Attribute(name = "CardId2", required = false) @param:Attribute(name = "CardId2", required = false) @field:SerializedName("CardId2") val cardId2: String? = null,
    @field:Attribute(name = "ProductType", required = false) @param:Attribute(name = "ProductType", required = false) @field:SerializedName("ProductType") val productType: String? = null,
    @field:Element(name = "CRFPaymentExtension", required = false) @param:Element(name = "CRFPaymentExtension", required = false) @field:SerializedName("CRFPaymentExtension") val crfPaymentExtension: CRFPaymentExtension? = null,
    @field:Attribute(name = "AcquirerId", required = false) @param:Attribute(name = "AcquirerId", required = false) @field:SerializedName("AcquirerId") val acquirerId: String? = null,
    @field:ElementList(entry = "Taxes", inline = true, required = false) @param:ElementList(entry = "Taxes", inline = true, required = false) @field:SerializedName("Taxes") val taxes : List<Tax>? = null,
    @field:ElementList(
        entry = "AdditionalAmount",
        inline = true,
        required = false
    ) @param:ElementList(
        entry = "AdditionalAmount",
        inline = true,
        required = false
    ) @field:SerializedName("AdditionalAmount") val additionalAmount : List<AdditionalAmount>? = null,
    @field:Attribute(name = "TVR", required = false) @param:Attribute(name = "TVR", required = false) @field:SerializedName("TVR") val tvr: String? = null,
    @field:Attribute(name = "TID", required = false) @param:Attribute(name = "TID", required = false) @field:SerializedName("TID") val terminalId: String? = null,
    @field:ElementList(
        entry = "TransactionParameters",
        inline = true,
        required = false
    ) @param:ElementList(
        entry = "TransactionParameters",
        inline = true,
        required = false
    ) @field:SerializedName("TransactionParameters") val transactionParameters : List<TransactionParameter>? = null
)

package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * PaymentInstrumentType is the only required part. The totals lists are inline, so their entries
 * sit directly under TransactionTotals; when none appear the list stays null.
 */
@Root(name = "TransactionTotals")
data class RTRTransactionTotals(
    @field:SerializedName("PaymentInstrumentType")
    @field:Attribute(name = "PaymentInstrumentType", required = true)
    @param:Attribute(name = "PaymentInstrumentType", required = true)
    val paymentInstrumentType: RTRPaymentInstrumentType,

    @field:SerializedName("PaymentTotals")
    @field:ElementList(entry = "PaymentTotals", inline = true, required = false)
    @param:ElementList(entry = "PaymentTotals", inline = true, required = false)
    val paymentTotals: List<RTRPaymentTotals>? = null,

    @field:SerializedName("LoyaltyTotals")
    @field:ElementList(entry = "LoyaltyTotals", inline = true, required = false)
    @param:ElementList(entry = "LoyaltyTotals", inline = true, required = false)
    val loyaltyTotals: List<RTRLoyaltyTotals>? = null,

    @field:SerializedName("AcquirerID")
    @field:Attribute(name = "AcquirerID", required = false)
    @param:Attribute(name = "AcquirerID", required = false)
    val acquirerId: String? = null,

    @field:SerializedName("ErrorCondition")
    @field:Attribute(name = "ErrorCondition", required = false)
    @param:Attribute(name = "ErrorCondition", required = false)
    val errorCondition: RTRErrorConditionType? = null,

    @field:SerializedName("HostReconciliationID")
    @field:Attribute(name = "HostReconciliationID", required = false)
    @param:Attribute(name = "HostReconciliationID", required = false)
    val hostReconciliationID: String? = null,

    @field:SerializedName("CardBrand")
    @field:Attribute(name = "CardBrand", required = false)
    @param:Attribute(name = "CardBrand", required = false)
    val cardBrand: String? = null,

    @field:SerializedName("POIID")
    @field:Attribute(name = "POIID", required = false)
    @param:Attribute(name = "POIID", required = false)
    val poiId: String? = null,

    @field:SerializedName("SaleID")
    @field:Attribute(name = "SaleID", required = false)
    @param:Attribute(name = "SaleID", required = false)
    val saleID: String? = null,

    @field:SerializedName("OperatorID")
    @field:Attribute(name = "OperatorID", required = false)
    @param:Attribute(name = "OperatorID", required = false)
    val operatorID: String? = null,

    @field:SerializedName("TotalsGroupID")
    @field:Attribute(name = "TotalsGroupID", required = false)
    @param:Attribute(name = "TotalsGroupID", required = false)
    val totalsGroupID: String? = null,

    @field:SerializedName("PaymentCurrency")
    @field:Attribute(name = "PaymentCurrency", required = false)
    @param:Attribute(name = "PaymentCurrency", required = false)
    val paymentCurrency: String? = null,

    @field:SerializedName("LoyaltyUnit")
    @field:Attribute(name = "LoyaltyUnit", required = false)
    @param:Attribute(name = "LoyaltyUnit", required = false)
    val loyaltyUnit: RTRLoyaltyUnit? = null,

    @field:SerializedName("LoyaltyCurrency")
    @field:Attribute(name = "LoyaltyCurrency", required = false)
    @param:Attribute(name = "LoyaltyCurrency", required = false)
    val loyaltyCurrency: String? = null
)

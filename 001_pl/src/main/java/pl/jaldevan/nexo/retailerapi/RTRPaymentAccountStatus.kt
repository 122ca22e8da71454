/*
 * Describes a payment account's current balance and currency together with its payment instrument
 * data, mapped to XML through Simple XML and to JSON through Gson.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All three values are required; balance and currency are plain strings stored as attributes, so
 * no number or currency format is checked here.
 */
@Root(name = "PaymentAccountStatus")
data class RTRPaymentAccountStatus(
    @field:SerializedName("CurrentBalance")
    @field:Attribute(name = "CurrentBalance", required = true)
    @param:Attribute(name = "CurrentBalance", required = true)
    val currentBalance: String,

    @field:SerializedName("Currency")
    @field:Attribute(name = "Currency", required = true)
    @param:Attribute(name = "Currency", required = true)
    val currency: String,

    @field:SerializedName("PaymentInstrumentData")
    @field:Element(name = "PaymentInstrumentData", required = true)
    @param:Element(name = "PaymentInstrumentData", required = true)
    val paymentInstrumentData: RTRPaymentInstrumentData
)

/*
 * Holds one tax line's type, percentage and amount, mapped to a Tax XML element by Simple XML and
 * to JSON by Gson.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Matching field and parameter annotations let Simple XML fill the immutable values through the
 * constructor.
 */
@Root(name = "Tax")
data class Tax(
    @field:Element(name = "TaxType", required = true) @param:Element(
        name = "TaxType",
        required = true
    ) @SerializedName("TaxType")
    val type: String,

    @field:Element(name = "TaxPercentage", required = true) @param:Element(
        name = "TaxPercentage",
        required = true
    ) @SerializedName("TaxPercentage")
    val percentage: BigDecimal,

    @field:Element(name = "TaxAmount", required = true) @param:Element(
        name = "TaxAmount",
        required = true
    ) @SerializedName("TaxAmount")
    val amount: BigDecimal
)

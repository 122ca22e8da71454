package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Same shape as RTRLoyaltyTotals: every attribute is required.
 */
@Root(name = "PaymentTotals")
data class RTRPaymentTotals(
    @field:SerializedName("TransactionType")
    @field:Attribute(name = "TransactionType", required = true)
    @param:Attribute(name = "TransactionType", required = true)
    val transactionType: RTRTransactionType,

    @field:SerializedName("TransactionCount")
    @field:Attribute(name = "TransactionCount", required = true)
    @param:Attribute(name = "TransactionCount", required = true)
    val transactionCount: Int,

    @field:SerializedName("TransactionAmount")
    @field:Attribute(name = "TransactionAmount", required = true)
    @param:Attribute(name = "TransactionAmount", required = true)
    val transactionAmount: BigDecimal
)

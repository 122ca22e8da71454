/*
 * Holds one loyalty totals record: a transaction type with its count and amount. Gson maps it to
 * JSON, and Simple XML maps it to attributes of a LoyaltyTotals element.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "LoyaltyTotals")
data class RTRLoyaltyTotals(
    @field:SerializedName("TransactionType") @field:Attribute(name = "TransactionType", required = true) @param:Attribute(name = "TransactionType", required = true) val transactionType: RTRTransactionType,
    @field:SerializedName("TransactionCount") @field:Attribute(name = "TransactionCount", required = true) @param:Attribute(name = "TransactionCount", required = true) val transactionCount: Int,
    @field:SerializedName("TransactionAmount") @field:Attribute(name = "TransactionAmount", required = true) @param:Attribute(name = "TransactionAmount", required = true) val transactionAmount: BigDecimal
)

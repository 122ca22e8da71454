/*
 * Describes one denomination in a cash-handling device: its unit value and a count, both required
 * attributes.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import java.math.BigDecimal

/**
 * UnitValue is a BigDecimal, so a value such as 0.10 keeps its exact decimal digits in both
 * formats.
 */
@Root(name = "CoinsOrBills")
data class RTRCoinsOrBills(
    @field:Attribute(name = "UnitValue", required = true) @param:Attribute(name = "UnitValue", required = true) @SerializedName("UnitValue")
    val unitValue: BigDecimal,
    @field:Attribute(name = "Number", required = true) @param:Attribute(name = "Number", required = true) @SerializedName("Number")
    val number: Int
)

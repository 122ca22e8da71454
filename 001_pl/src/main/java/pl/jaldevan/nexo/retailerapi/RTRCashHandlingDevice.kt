/*
 * Models a cash-handling device's state for XML and JSON. It holds a required currency, an OK flag
 * and a list of CoinsOrBills entries.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "CashHandlingDevice")
data class RTRCashHandlingDevice(
    @field:ElementList(entry = "CoinsOrBills", inline = true, required = true) @param:ElementList(entry = "CoinsOrBills", inline = true, required = true) @SerializedName("CoinsOrBills")
    val coinsOrBills: List<RTRCoinsOrBills>,
    @field:Attribute(name = "CashHandlingOKFlag", required = true) @param:Attribute(name = "CashHandlingOKFlag", required = true) @SerializedName("CashHandlingOKFlag")
    val cashHandlingOkFlag: Boolean,
    @field:Attribute(name = "Currency", required = true) @param:Attribute(name = "Currency", required = true) @SerializedName("Currency")
    val currency: String
)

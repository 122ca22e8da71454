/*
 * Holds the optional CheckData fields for XML and JSON. Bank, account, check and check card
 * numbers and track data are repeated elements. The check type and country are attributes. Every
 * property defaults to null, so a missing element or attribute leaves it null rather than failing.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "CheckData")
data class RTRCheckData(
    @field:ElementList(entry = "BankID", inline = true, required = false) @param:ElementList(entry = "BankID", inline = true, required = false) @SerializedName("BankID")
    val bankID: List<String>? = null,
    @field:ElementList(entry = "AccountNumber", inline = true, required = false) @param:ElementList(entry = "AccountNumber", inline = true, required = false) @SerializedName("AccountNumber")
    val accountNumber: List<String>? = null,
    @field:ElementList(entry = "CheckNumber", inline = true, required = false) @param:ElementList(entry = "CheckNumber", inline = true, required = false) @SerializedName("CheckNumber")
    val checkNumber: List<String>? = null,
    @field:ElementList(entry = "TrackData", inline = true, required = false) @param:ElementList(entry = "TrackData", inline = true, required = false) @SerializedName("TrackData")
    val trackData: List<RTRTrackData>? = null,
    @field:ElementList(entry = "CheckCardNumber", inline = true, required = false) @param:ElementList(entry = "CheckCardNumber", inline = true, required = false) @SerializedName("CheckCardNumber")
    val checkCardNumber: List<String>? = null,
    @field:Attribute(name = "TypeCode", required = false) @param:Attribute(name = "TypeCode", required = false) @SerializedName("TypeCode")
    val typeCode: RTRCheckTypeCode? = null,
    @field:Attribute(name = "Country", required = false) @param:Attribute(name = "Country", required = false) @SerializedName("Country")
    val country: String? = null
)

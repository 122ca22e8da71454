/*
 * Models a login request that can be sent as XML through Simple XML or as JSON through Gson. Only
 * three parts are required: the DateTime element, at least the SaleSoftware entries, and the
 * OperatorLanguage attribute. Every other property is nullable and defaults to null, so a caller
 * can build a request from the three required arguments alone. When XML is read, Simple XML passes
 * the values into the constructor, and any optional part that is absent arrives as null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.threeten.bp.LocalDateTime

/**
 * saleSoftware is an inline list, so each RTRSaleSoftware is written as a SaleSoftware child
 * directly under LoginRequest, with no wrapping element. The optional properties are not required,
 * so Simple XML leaves out their attribute or element when the value is null, and a document that
 * lacks them still reads without error. A missing DateTime, SaleSoftware or OperatorLanguage makes
 * the read fail. Gson fills the fields without calling this constructor, so the Kotlin defaults
 * play no part there, and absent JSON keys simply stay null.
 */
@Root(name = "LoginRequest")
data class RTRLoginRequest(
    @field:Element(name = "DateTime", required = true)
    @param:Element(name = "DateTime", required = true)
    @SerializedName("DateTime")
    val dateTime: LocalDateTime,

    @field:ElementList(entry = "SaleSoftware", inline = true, required = true)
    @param:ElementList(entry = "SaleSoftware", inline = true, required = true)
    @SerializedName("SaleSoftware")
    val saleSoftware: List<RTRSaleSoftware>,

    @field:Attribute(name = "OperatorLanguage", required = true)
    @param:Attribute(name = "OperatorLanguage", required = true)
    @SerializedName("OperatorLanguage")
    val operatorLanguage: String,

    @field:Element(name = "SaleTerminalData", required = false)
    @param:Element(name = "SaleTerminalData", required = false)
    @SerializedName("SaleTerminalData")
    val saleTerminalData: RTRSaleTerminalData? = null,

    @field:Attribute(name = "TrainingModeFlag", required = false)
    @param:Attribute(name = "TrainingModeFlag", required = false)
    @SerializedName("TrainingModeFlag")
    val trainingModeFlag: Boolean? = null,

    @field:Attribute(name = "OperatorID", required = false)
    @param:Attribute(name = "OperatorID", required = false)
    @SerializedName("OperatorID")
    val operatorId: String? = null,

    @field:Attribute(name = "ShiftNumber", required = false)
    @param:Attribute(name = "ShiftNumber", required = false)
    @SerializedName("ShiftNumber")
    val shiftNumber: String? = null,

    @field:Attribute(name = "POISerialNumber", required = false)
    @param:Attribute(name = "POISerialNumber", required = false)
    @SerializedName("POISerialNumber")
    val poiSerialNumber: String? = null,

    @field:Attribute(name = "TokenRequestedType", required = false)
    @param:Attribute(name = "TokenRequestedType", required = false)
    @SerializedName("TokenRequestedType")
    val tokenRequestedType: RTRTokenRequestedType? = null,

    @field:Element(name = "CustomerOrderReq", required = false)
    @param:Element(name = "CustomerOrderReq", required = false)
    @SerializedName("CustomerOrderReq")
    val customerOrderReq: RTRCustomerOrderReq? = null,

    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)

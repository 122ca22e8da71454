package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * MSISDN is the only required attribute and maps to a non-null property; IMSI and IMEI are
 * optional and default to null.
 */
@Root(name = "SensitiveMobileData")
data class RTRSensitiveMobileData(
    /**
     * Contains the MSISDN of the involved MS.
     * In e-mail it could possibly be an e-mail
     * address. In web it could possibly be a
     * web address.
     */
    @SerializedName("MSISDN")
    @field:Attribute(name = "MSISDN", required = true) @param:Attribute(name = "MSISDN", required = true)
    val msisdn: String,
    /**
     * Contains the IMSI of the involved MS.
     */
    @SerializedName("IMSI")
    @field:Attribute(name = "IMSI", required = false) @param:Attribute(name = "IMSI", required = false)
    val imsi: String? = null,
    /**
     * Contains the IMEI of the involved MS.
     */
    @SerializedName("IMEI")
    @field:Attribute(name = "IMEI", required = false) @param:Attribute(name = "IMEI", required = false)
    val imei: String? = null
)

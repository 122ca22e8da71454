package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Every field is an XML attribute, and each JSON key matches its attribute name. The four non-null
 * fields are required attributes; only Address may be absent and defaults to null.
 */
@Root(name = "SponsoredMerchant")
    data class RTRSponsoredMerchant(
    /**
     * Commonly used trading name (aka. 'Doing Business As';
     * for example, McDonalds, Bp, ...)
     */
    @SerializedName("CommonName")
    @field:Attribute(name = "CommonName", required = true) @param:Attribute(name = "CommonName", required = true)
        val commonName: String,

/**
 * Code indicating the country where the acceptor is located. The Alpha-3
 * value from ISO 3166-1 has to be used.
 */
@SerializedName("CountryCode")
@field:Attribute(name="CountryCode", required = true) @param:Attribute(name="CountryCode", required = true)
    val countryCode: String,

/**
 * Code to describe the category of the merchant. The values should be
 * taken from the Merchant Category Code (MCC) defined by ISO 18245.
 * This data element should be required by schemes for a single merchant
 * transaction. For sponsored merchants, this should be provided when
 * available.
 */
@SerializedName("MerchantCategoryCode")
@field:Attribute(name = "MerchantCategoryCode", required = true) @param:Attribute(name = "MerchantCategoryCode", required = true)
    val merchantCategoryCode: String,

/**
 * An unique identifier allocated to the merchant by the acquirer (or a
 * designated 3rd party)
 * It MAY be any string or a string like specified by
 * ISO 18128
 * Alternative: RegisteredIdentifier type="AcquirerAllocated"
 */
@SerializedName("RegisteredIdentifier")
@field:Attribute(name = "RegisteredIdentifier", required = true) @param:Attribute(name = "RegisteredIdentifier", required = true)
    val registeredIdentifier: String,

/**
 * Merchant address
 */
@SerializedName("Address")
@field:Attribute(name = "Address", required = false) @param:Attribute(name = "Address", required = false)
    val address: String? = null
)

package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Only SaleTransactionID is required; the other parts are optional and stay null when absent.
 * OriginalSaleTransactionID carries the sale ID of the transaction a response refers back to.
 */
@Root(name = "SaleData")
data class RTRSaleData(
    @field:SerializedName("SaleTransactionID")
    @field:Element(name = "SaleTransactionID", required = true)
    @param:Element(name = "SaleTransactionID", required = true)
    val saleTransactionID: RTRSaleTransactionID,

    @field:SerializedName("SaleReferenceID")
    @field:Attribute(name = "SaleReferenceID", required = false)
    @param:Attribute(name = "SaleReferenceID", required = false)
    val saleReferenceID: String? = null,

    @field:SerializedName("TokenRequestedType")
    @field:Attribute(name = "TokenRequestedType", required = false)
    @param:Attribute(name = "TokenRequestedType", required = false)
    val tokenRequestedType: RTRTokenRequestedType? = null,

    @field:SerializedName("OperatorLanguage")
    @field:Attribute(name = "OperatorLanguage", required = false)
    @param:Attribute(name = "OperatorLanguage", required = false)
    val operatorLanguage: String? = null,

    @field:SerializedName("SponsoredMerchant")
    @field:Element(name = "SponsoredMerchant", required = false)
    @param:Element(name = "SponsoredMerchant", required = false)
    val sponsoredMerchant: RTRSponsoredMerchant? = null,

    @field:SerializedName("OperatorID")
    @field:Attribute(name = "OperatorID", required = false)
    @param:Attribute(name = "OperatorID", required = false)
    val operatorId: String? = null,

    @field:SerializedName("OriginalSaleTransactionID")
    @field:Attribute(name = "OriginalSaleTransactionID", required = false)
    @param:Attribute(name = "OriginalSaleTransactionID", required = false)
    val originalSaleTransactionID: String? = null
)

/*
 * Carries an optional StatementReference attribute on SaleToIssuerData, with the same name used
 * for JSON and XML.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "SaleToIssuerData")
data class RTRSaleToIssuerData(
    @SerializedName("StatementReference")
    @field:Attribute(name = "StatementReference", required = false) @param:Attribute(name = "StatementReference", required = false)
    val statementReference: String? = null
)

package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Carries the MAC of the message as AuthenticatedData; it is optional.
 */
@Root(name = "SecurityTrailer")
data class RTRSecurityTrailer(
    @field:SerializedName("AuthenticatedData")
    @field:Element(name = "AuthenticatedData", required = false)
    @param:Element(name = "AuthenticatedData", required = false)
    val authenticatedData: RTRAuthenticatedData? = null
)

/*
 * Groups the optional parts of a payment extension under the short element names PIN, ZEI, ZFN,
 * ZAW and CDD. Each part is its own nullable type defaulting to null, and since none is required,
 * Simple leaves a missing element as null. The same names serve as Gson keys, so the XML and JSON
 * forms share one layout.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "CRFPaymentExtension")
data class CRFPaymentExtension(

        @SerializedName("PIN")
        @field:Element(name = "PIN", required = false)
        @param:Element(name = "PIN", required = false)
        val crfPinCustomComponent: CRFPinCustomComponent? = null,

        @SerializedName("ZEI")
        @field:Element(name = "ZEI", required = false)
        @param:Element(name = "ZEI", required = false)
        val crfCardIdentification: CRFCardIdentification? = null,

        @SerializedName("ZFN")
        @field:Element(name = "ZFN", required = false)
        @param:Element(name = "ZFN", required = false)
        val crfUserAuthentication: CRFUserAuthentication? = null,

        @SerializedName("ZAW")
        @field:Element(name = "ZAW", required = false)
        @param:Element(name = "ZAW", required = false)
        val crfUserPASSIdentification: CRFUserPASSIdentification? = null,

        @SerializedName("CDD")
        @field:Element(name = "CDD", required = false)
        @param:Element(name = "CDD", required = false)
        val crfCarrefourCouponDeduced: CRFCarrefourCouponDeduced? = null
)

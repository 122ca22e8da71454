/*
 * Wraps the integer text of a ZFN element, which Gson reads and writes under the key value.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ZFN")
data class CRFUserAuthentication(

        @SerializedName("value")
        @field:Text(required = true)
        @param:Text(required = true)
        val value: Int
)

/*
 * Models a PIN element whose text holds the PIN and whose attributes carry the attempts total and
 * maximum; Gson maps the text under the key Text.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "PIN")
data class CRFPinCustomComponent(

        @SerializedName("Text")
        @field:Text(required = true)
        @param:Text(required = true)
        val pin: String,

        @SerializedName("PINAttemptsTotal")
        @field:Attribute(name = "PINAttemptsTotal", required = true)
        @param:Attribute(name = "PINAttemptsTotal", required = true)
        val pinAttemptsTotal: Int,

        @SerializedName("PINAttemptsMax")
        @field:Attribute(name = "PINAttemptsMax", required = true)
        @param:Attribute(name = "PINAttemptsMax", required = true)
        val pinAttemptsMax: Int
)

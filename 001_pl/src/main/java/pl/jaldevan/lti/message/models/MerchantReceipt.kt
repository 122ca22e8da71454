/*
 * Maps a merchantReceipt XML element: its text body becomes content, and an optional admin
 * attribute becomes a nullable flag.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "merchantReceipt")
data class MerchantReceipt(
    @field:Text
    @param:Text
    val content: String = "",
    
    @field:Attribute(name = "admin", required = false)
    @param:Attribute(name = "admin", required = false)
    var admin: Boolean? = null
)

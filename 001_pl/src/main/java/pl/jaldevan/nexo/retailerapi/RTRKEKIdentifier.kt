/*
 * Names a key by its KeyIdentifier and KeyVersion, which are both required XML attributes and JSON
 * strings.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * When this is nested in a KEK, the element name comes from that field's Element annotation, and
 * the Root name applies only when this is the document root.
 */
@Root(name = "KEKIdentifier")
data class RTRKEKIdentifier(
    @field:Attribute(name = "KeyIdentifier", required = true)
    @param:Attribute(name = "KeyIdentifier", required = true)
    @SerializedName("KeyIdentifier")
    val keyIdentifier: String,

    @field:Attribute(name = "KeyVersion", required = true)
    @param:Attribute(name = "KeyVersion", required = true)
    @SerializedName("KeyVersion")
    val keyVersion: String
)

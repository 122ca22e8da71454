package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * ReferenceID is a required XML attribute; Language may be absent and defaults to null.
 */
@Root(name = "PredefinedContent")
data class RTRPredefinedContent(
    @Attribute(name = "ReferenceID", required = true)
    @SerializedName("ReferenceID")
    val referenceId: String,
    @Attribute(name = "Language", required = false)
    @SerializedName("Language")
    val language: String? = null,
)

/*
 * Holds the name of the key encryption algorithm as one required Algorithm attribute, which Simple
 * XML reads and writes and Gson maps under the same name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "KeyEncryptionAlgorithm")
data class RTRKeyEncryptionAlgorithm(
    @field:Attribute(name = "Algorithm", required = true)
    @param:Attribute(name = "Algorithm", required = true)
    @SerializedName("Algorithm")
    val algorithm: String
)

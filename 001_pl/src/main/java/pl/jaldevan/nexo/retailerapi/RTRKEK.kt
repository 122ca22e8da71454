/*
 * Describes a KEK entry that maps to XML through Simple XML and to JSON through Gson, with the
 * same names on both sides. Version and EncryptedKey are attributes on the KEK element, while the
 * key identifier and the encryption algorithm are nested child elements.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each property is annotated twice: the field copy is used when writing, and the matching
 * constructor parameter copy lets Simple XML build this immutable class when reading. With
 * required set to true, a missing part makes the read fail.
 */
@Root(name = "KEK")
data class RTRKEK(
    @field:Attribute(name = "Version", required = true)
    @param:Attribute(name = "Version", required = true)
    @SerializedName("Version")
    val version: String,

    @field:Element(name = "KEKIdentifier", required = true)
    @param:Element(name = "KEKIdentifier", required = true)
    @SerializedName("KEKIdentifier")
    val kekIdentifier: RTRKEKIdentifier,

    @field:Element(name = "KeyEncryptionAlgorithm", required = true)
    @param:Element(name = "KeyEncryptionAlgorithm", required = true)
    @SerializedName("KeyEncryptionAlgorithm")
    val keyEncryptionAlgorithm: RTRKeyEncryptionAlgorithm,

    @field:Attribute(name = "EncryptedKey", required = true)
    @param:Attribute(name = "EncryptedKey", required = true)
    @SerializedName("EncryptedKey")
    val encryptedKey: String
)

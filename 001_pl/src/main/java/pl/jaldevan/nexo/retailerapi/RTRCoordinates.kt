/*
 * Holds an X/Y pair, read and written as two required XML attributes or JSON fields, both kept as
 * unparsed strings.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute

data class RTRCoordinates (
    @SerializedName("X")
    @field:Attribute(name = "X", required = true)
    @param:Attribute(name = "X", required = true)
    val x: String,

    @SerializedName("Y")
    @field:Attribute(name = "Y", required = true)
    @param:Attribute(name = "Y", required = true)
    val y: String
)

/*
 * Models one styled line of output text for XML and JSON. The string itself is the element's text
 * body. Each formatting detail (character set, font, start row and column, color, character width
 * and height, style, alignment, end-of-line flag) is an optional XML attribute, and the same name
 * is used as its JSON key.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Only the text is required, and in JSON it appears under the key "Text". The nullable attributes
 * default to null and are left out of the XML when null. The field and parameter annotations must
 * keep identical names and required flags so Simple XML can match constructor parameters to the
 * parsed values.
 */
@Root(name = "OutputText")
data class RTROutputText(
    @field:Text(required = true) @param:Text(required = true)
    @SerializedName("Text")
    val text: String,

    @field:Attribute(name = "CharacterSet", required = false) @param:Attribute(name = "CharacterSet", required = false)
    @SerializedName("CharacterSet")
    val characterSet: Int? = null,

    @field:Attribute(name = "Font", required = false) @param:Attribute(name = "Font", required = false)
    @SerializedName("Font")
    val font: String? = null,

    @field:Attribute(name = "StartRow", required = false) @param:Attribute(name = "StartRow", required = false)
    @SerializedName("StartRow")
    val startRow: Int? = null,

    @field:Attribute(name = "StartColumn", required = false) @param:Attribute(name = "StartColumn", required = false)
    @SerializedName("StartColumn")
    val startColumn: Int? = null,

    @field:Attribute(name = "Color", required = false) @param:Attribute(name = "Color", required = false)
    @SerializedName("Color")
    val color: RTRColor? = null,

    @field:Attribute(name = "CharacterWidth", required = false) @param:Attribute(name = "CharacterWidth", required = false)
    @SerializedName("CharacterWidth")
    val characterWidth: RTRCharacterWidth? = null,

    @field:Attribute(name = "CharacterHeight", required = false) @param:Attribute(name = "CharacterHeight", required = false)
    @SerializedName("CharacterHeight")
    val characterHeight: RTRCharacterHeight? = null,

    @field:Attribute(name = "CharacterStyle", required = false) @param:Attribute(name = "CharacterStyle", required = false)
    @SerializedName("CharacterStyle")
    val characterStyle: RTRCharacterStyle? = null,

    @field:Attribute(name = "Alignment", required = false) @param:Attribute(name = "Alignment", required = false)
    @SerializedName("Alignment")
    val alignment: RTRAlignment? = null,

    @field:Attribute(name = "EndOfLineFlag", required = false) @param:Attribute(name = "EndOfLineFlag", required = false)
    @SerializedName("EndOfLineFlag")
    val endOfLineFlag: Boolean? = null,

    )

package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * The text is the element body, not an attribute, and must be present. Every formatting attribute
 * is optional, so a null field is left out of the XML and an absent one parses back as null.
 * Color, size, style and alignment go through their enum types, so an unmapped value is not kept
 * as raw text.
 */
@Root(name = "OutputText")
data class RTROutputText(
    @Text(required = true)
    @SerializedName("Text")
    val text: String,

    @Attribute(name = "CharacterSet", required = false)
    @SerializedName("CharacterSet")
    val characterSet: Int? = null,

    @Attribute(name = "Font", required = false)
    @SerializedName("Font")
    val font: String? = null,

    @Attribute(name = "StartRow", required = false)
    @SerializedName("StartRow")
    val startRow: Int? = null,

    @Attribute(name = "StartColumn", required = false)
    @SerializedName("StartColumn")
    val startColumn: Int? = null,

    @Attribute(name = "Color", required = false)
    @SerializedName("Color")
    val color: RTRColor? = null,

    @Attribute(name = "CharacterWidth", required = false)
    @SerializedName("CharacterWidth")
    val characterWidth: RTRCharacterWidth? = null,

    @Attribute(name = "CharacterHeight", required = false)
    @SerializedName("CharacterHeight")
    val characterHeight: RTRCharacterHeight? = null,

    @Attribute(name = "CharacterStyle", required = false)
    @SerializedName("CharacterStyle")
    val characterStyle: RTRCharacterStyle? = null,

    @Attribute(name = "Alignment", required = false)
    @SerializedName("Alignment")
    val alignment: RTRAlignment? = null,

    @Attribute(name = "EndOfLineFlag", required = false)
    @SerializedName("EndOfLineFlag")
    val endOfLineFlag: Boolean? = null,

    )

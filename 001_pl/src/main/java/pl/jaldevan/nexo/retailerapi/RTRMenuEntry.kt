/*
 * Describes one menu entry: a required output format, plus an optional tag, default-selection
 * flag, predefined content, output texts and text line. Gson and Simple XML use the same names,
 * and the @param annotations let Simple XML fill the constructor directly. Every optional field
 * defaults to null, so an entry can be built from its output format alone.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "MenuEntry")
data class RTRMenuEntry(
        @field:SerializedName("OutputFormat") @field:Attribute(name = "OutputFormat", required = true) @param:Attribute(name = "OutputFormat", required = true) val outputFormat: RTROutputFormat,
        @field:SerializedName("MenuEntryTag") @field:Attribute(name = "MenuEntryTag", required = false) @param:Attribute(name = "MenuEntryTag", required = false) val menuEntryTag: RTRMenuEntryTag? = null,
        @field:SerializedName("DefaultSelectedFlag") @field:Attribute(name = "DefaultSelectedFlag", required = false) @param:Attribute(name = "DefaultSelectedFlag", required = false) val defaultSelectedFlag: Boolean? = null,
        @field:SerializedName("PredefinedContent") @field:Element(name = "PredefinedContent", required = false) @param:Element(name = "PredefinedContent", required = false) val predefinedContent: RTRPredefinedContent? = null,
        @field:SerializedName("OutputText") @field:ElementList(entry = "OutputText", inline = true, required = false) @param:ElementList(entry = "OutputText", inline = true, required = false) val outputText: List<RTROutputText>? = null,
        @field:SerializedName("TextLine") @field:Attribute(name = "TextLine", required = false) @param:Attribute(name = "TextLine", required = false) val textLine: String? = null
)

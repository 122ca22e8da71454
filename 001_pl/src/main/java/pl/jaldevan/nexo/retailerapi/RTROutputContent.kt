/*
 * Holds one block of output content for Simple XML and Gson: a required OutputFormat attribute
 * plus optional predefined content and lists of text lines, menu entries and barcodes. Each
 * property has matching field and constructor-parameter annotations, so the immutable data class
 * can be built through its constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The lists are inline, so their entries appear as repeated children directly under OutputContent,
 * and a null list writes none.
 */
@Root(name = "OutputContent")
data class RTROutputContent(
    @field:Attribute(name = "OutputFormat", required = true) @param:Attribute(name = "OutputFormat", required = true)
    @SerializedName("OutputFormat")
    val outputFormat: RTROutputFormat,

    @field:Element(name = "PredefinedContent", required = false) @param:Element(name = "PredefinedContent", required = false)
    @SerializedName("PredefinedContent")
    val predefinedContent: RTRPredefinedContent? = null,

    @field:ElementList(entry = "OutputText", inline = true, required = false) @param:ElementList(entry = "OutputText", inline = true, required = false)
    @SerializedName("OutputText")
    val outputText: List<RTROutputText>? = null,

    @field:ElementList(entry = "MenuEntry", inline = true, required = false) @param:ElementList(entry = "MenuEntry", inline = true, required = false)
    @SerializedName("MenuEntry")
    val menuEntry: List<RTRMenuEntry>? = null,

    @field:ElementList(entry = "OutputBarcode", inline = true, required = false) @param:ElementList(entry = "OutputBarcode", inline = true, required = false)
    @SerializedName("OutputBarcode")
    val outputBarcode: List<RTROutputBarcode>? = null,
)

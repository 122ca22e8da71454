/*
 * Models a Display element whose repeated inline line entries are collected into lines. Since the
 * list is optional, lines can be null.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Display")
data class Display(
    @param:ElementList(entry = "line", required = false, inline = true)
    @field:ElementList(entry = "line", required = false, inline = true)
    val lines: List<String>? = null
)

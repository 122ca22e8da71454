/*
 * Models the namespaced siConfigRequest XML element, with a mandatory posId and an optional
 * receiptFormat, sent as an LtiRequest.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

/**
 * Setting strict = false lets Simple XML read this element even when it holds elements not mapped
 * here.
 */
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
@Root(name = "siConfigRequest", strict = false)
data class SiConfigRequest(
    @field:Element(name = "posId", required = true)
    @param:Element(name = "posId", required = true)
    val posId: String = "",
    
    @field:Element(name = "receiptFormat", required = false)
    @param:Element(name = "receiptFormat", required = false)
    val receiptFormat: Long? = null
) : LtiRequest

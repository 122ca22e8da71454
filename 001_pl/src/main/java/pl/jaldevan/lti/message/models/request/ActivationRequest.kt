/*
 * Maps the activationRequest XML element of the vcs-pos namespace to an immutable LtiRequest.
 * Simple XML builds instances through the constructor, so each element is annotated on both the
 * field and the parameter with matching names.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest
import pl.jaldevan.lti.message.models.LanguageType

/**
 * Because strict=false, unknown elements are ignored when reading. A null language or
 * receiptFormat is left out of the written XML.
 */
@Root(name="activationRequest", strict=false)
@Namespace(prefix="vcs-pos", reference="http://www.vibbek.com/pos")
data class ActivationRequest(
    @field:Element(name="posId", required=true)
    @param:Element(name="posId", required=true)
    val posId: String = "",

    @field:Element(name="language", required=false)
    @param:Element(name="language", required=false)
    val language: LanguageType? = null,

    @field:Element(name="receiptFormat", required=false)
    @param:Element(name="receiptFormat", required=false)
    val receiptFormat: Long? = null
): LtiRequest

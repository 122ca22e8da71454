/*
 * Represents the miSubmissionRequest element in the vcs-pos namespace. It identifies the POS by
 * posId and optionally selects a receiptFormat.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

/**
 * Unknown incoming elements are skipped because strict=false, and a null receiptFormat is omitted
 * when writing.
 */
@Root(name = "miSubmissionRequest", strict=false)
@Namespace(prefix="vcs-pos", reference="http://www.vibbek.com/pos")
data class MISubmissionRequest(
        @field:Element(name="posId", required=true)
        @param:Element(name="posId", required=true)
        val posId: String = "",

        @field:Element(name="receiptFormat", required=false)
        @param:Element(name="receiptFormat", required=false)
        val receiptFormat: Long? = null
): LtiRequest

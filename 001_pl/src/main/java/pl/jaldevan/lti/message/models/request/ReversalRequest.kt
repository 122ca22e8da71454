/*
 * Models a reversal request as the namespaced reversalRequest XML element: posId is mandatory,
 * while the original transaction sequence count, receipt format and till mode are optional.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

/**
 * The optional fields default to null, which Simple XML leaves out of the written element;
 * tillMode is plain text here, not a TillModeType.
 */
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
@Root(name = "reversalRequest")
data class ReversalRequest(
    @field:Element(name = "posId", required = true)
    @param:Element(name = "posId", required = true)
    val posId: String = "",

    @field:Element(name = "origTrxSeqCnt", required = false)
    @param:Element(name = "origTrxSeqCnt", required = false)
    val origTrxSeqCnt: Long? = null,

    @field:Element(name = "receiptFormat", required = false)
    @param:Element(name = "receiptFormat", required = false)
    val receiptFormat: Long? = null,

    @field:Element(name = "tillMode", required = false)
    @param:Element(name = "tillMode", required = false)
    val tillMode: String? = null
) : LtiRequest

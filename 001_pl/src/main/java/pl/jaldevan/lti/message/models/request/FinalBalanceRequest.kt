/*
 * Maps the beFinalBalanceRequest XML element of the vcs-pos namespace to a constructor-built
 * LtiRequest. It holds a POS id plus an optional sync number and receipt format.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

/**
 * The root name differs from the class name. Only posId is required. With strict=false, extra
 * elements in incoming XML are skipped rather than failing the read.
 */
@Root(name = "beFinalBalanceRequest", strict=false)
@Namespace(prefix="vcs-pos", reference="http://www.vibbek.com/pos")
data class FinalBalanceRequest(
        @field:Element(name="posId", required=true)
        @param:Element(name="posId", required=true)
        val posId: String = "",

        @field:Element(name="trxSyncNumber", required=false)
        @param:Element(name="trxSyncNumber", required=false)
        val trxSyncNumber: Long? = null,

        @field:Element(name="receiptFormat", required=false)
        @param:Element(name="receiptFormat", required=false)
        val receiptFormat: Long? = null
): LtiRequest

/*
 * Carries the result of a final balance request as an LtiResponse with a single optional sync
 * number.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

/**
 * The root keeps Simple XML's default strict mode, so unlisted children make reading fail;
 * trxSyncNumber must parse as a Long, and an absent element gives null.
 */
@Root(name = "beFinalBalanceResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class FinalBalanceResponse(

		@field:Element(name = "trxSyncNumber", required=false)
		@param:Element(name = "trxSyncNumber", required=false)
		val trxSyncNumber: Long? = null) : LtiResponse

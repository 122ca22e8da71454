/*
 * Wraps a ping reply as an LtiResponse that carries only an optional server string.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

/**
 * Without strict = false, a reply with unknown elements is rejected, and a missing server element
 * leaves null.
 */
@Root(name = "pingResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class PingResponse(

		@field:Element(name = "server", required = false)
		@param:Element(name = "server", required = false)
		val server: String? = null) : LtiResponse

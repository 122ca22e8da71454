/*
 * Holds an error notification from the POS side as an LtiResponse, where every field is optional
 * text that stays null when its element is absent.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

/**
 * Paired field and param annotations let Simple XML fill the vals through the constructor, and
 * strict = false ignores unknown elements instead of failing the read, so a sparse or extended
 * error still parses.
 */
@Root(strict = false, name = "errorNotification")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class ErrorNotification(

		@field:Element(name = "cardId", required = false)
		@param:Element(name = "cardId", required = false)
		val cardId: String?=null,
		@field:Element(name = "errorCode", required = false)
		@param:Element(name = "errorCode", required = false)
		val errorCode: String?=null,
		@field:Element(name = "errorText", required = false)
		@param:Element(name = "errorText", required = false)
		val errorText: String?=null,
		@field:Element(name = "merchantReference", required = false)
		@param:Element(name = "merchantReference", required = false)
		val merchantReference: String?=null) : LtiResponse

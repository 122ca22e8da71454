/*
 * Maps a device display notification, read through Simple XML, into an immutable value that the
 * LTI layer handles as an LtiResponse.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse
import pl.jaldevan.lti.message.models.Display
import pl.jaldevan.lti.message.models.DisplayType

/**
 * Both the display element and the displayType attribute are required, so a message lacking either
 * fails to deserialize, while strict = false lets extra children pass.
 */
@Root(strict = false, name = "displayNotification")
@Namespace(prefix = "vcs-device", reference = "http://www.vibbek.com/device")
data class DisplayNotification(

		@field:Element(name = "display", required = true)
		@param:Element(name = "display", required = true)
		val display: Display,
		@field:Attribute(name = "displayType", required = true)
		@param:Attribute(name = "displayType", required = true)
		val displayType: DisplayType) : LtiResponse

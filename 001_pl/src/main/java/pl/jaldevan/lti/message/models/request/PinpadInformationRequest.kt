/*
 * Models a pinpad information request as the namespaced pinpadInformationRequest XML element,
 * which carries only a mandatory posId and is sent as an LtiRequest.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
@Root(name = "pinpadInformationRequest")
data class PinpadInformationRequest(
    @field:Element(name = "posId", required = true)
    @param:Element(name = "posId", required = true)
    val posId: String
) : LtiRequest

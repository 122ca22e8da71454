/*
 * Empty LTI activation response that Simple XML maps to an activationResponse element under the
 * vcs-pos prefix.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

@Root(name = "activationResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
class ActivationResponse : LtiResponse

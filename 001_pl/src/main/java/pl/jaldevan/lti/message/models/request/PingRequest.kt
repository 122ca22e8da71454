/*
 * Empty LTI ping request that Simple XML writes as a pingRequest element under the vcs-pos prefix.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

@Root(name = "pingRequest")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
class PingRequest : LtiRequest

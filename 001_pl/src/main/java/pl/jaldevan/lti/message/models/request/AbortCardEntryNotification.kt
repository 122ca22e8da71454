/*
 * Describes the abortCardEntryNotification XML message in the vcs-device namespace, with one
 * optional silentAbort flag.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest

/**
 * This class has no strict=false, so Simple XML's default strict reading rejects unknown child
 * elements.
 */
@Root(name="abortCardEntryNotification")
@Namespace(prefix="vcs-device", reference="http://www.vibbek.com/device")
data class AbortCardEntryNotification (
    @field:Element(name="silentAbort", required=false)
    @param:Element(name="silentAbort", required=false)
    val silentAbort: Boolean? = null
) : LtiRequest

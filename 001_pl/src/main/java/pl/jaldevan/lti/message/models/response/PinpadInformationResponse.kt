/*
 * Describes the pinpad terminal as reported in an information response, mapped by Simple XML into
 * an immutable LtiResponse. Each of the eleven properties is an optional element read as raw text,
 * so nothing is validated or converted here. Callers must parse values such as offline counts and
 * amounts themselves, and absent elements become null through the constructor defaults.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

/**
 * Field and param annotations carry matching names so Simple XML can build the data class through
 * its constructor. The root keeps the default strict mode, so any child element not declared below
 * makes the read fail rather than being skipped.
 */
@Root(name = "pinpadInformationResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class PinpadInformationResponse(

		@field:Element(name = "terminalId", required = false)
		@param:Element(name = "terminalId", required = false)
		val terminalId: String? = null,
		@field:Element(name = "vpjSoftwareVersion", required = false)
		@param:Element(name = "vpjSoftwareVersion", required = false)
		val vpjSoftwareVersion: String? = null,
		@field:Element(name = "serialNumber", required = false)
		@param:Element(name = "serialNumber", required = false)
		val serialNumber: String? = null,
		@field:Element(name = "hardwareType", required = false)
		@param:Element(name = "hardwareType", required = false)
		val hardwareType: String? = null,
		@field:Element(name = "logLevel", required = false)
		@param:Element(name = "logLevel", required = false)
		val logLevel: String? = null,
		@field:Element(name = "osVersion", required = false)
		@param:Element(name = "osVersion", required = false)
		val osVersion: String? = null,
		@field:Element(name = "merchantId", required = false)
		@param:Element(name = "merchantId", required = false)
		val merchantId: String? = null,
		@field:Element(name = "merchantName", required = false)
		@param:Element(name = "merchantName", required = false)
		val merchantName: String? = null,
		@field:Element(name = "spaceId", required = false)
		@param:Element(name = "spaceId", required = false)
		val spaceId: String? = null,
		@field:Element(name = "offlineTrxNumber", required = false)
		@param:Element(name = "offlineTrxNumber", required = false)
		val offlineTrxNumber: String? = null,
		@field:Element(name = "offlineTrxAmount", required = false)
		@param:Element(name = "offlineTrxAmount", required = false)
		val offlineTrxAmount: String? = null) : LtiResponse

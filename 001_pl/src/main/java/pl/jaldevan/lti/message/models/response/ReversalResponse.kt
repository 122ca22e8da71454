/*
 * Maps a reversal response XML element in the vcs-pos namespace onto an immutable Kotlin data
 * class through Simple XML annotations, and marks it as an LtiResponse. Each property is annotated
 * as both a constructor parameter and a field with the same element name, so the serializer can
 * bind values through the constructor when reading and through the fields when writing. Every
 * property has a default, giving the class a no-argument form.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse

/**
 * With strict left at its default of true, any unexpected child element makes reading fail.
 * Missing required elements also fail, while an absent cardSeqNumber or cardExpDate stays null.
 */
@Root(name = "reversalResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class ReversalResponse(
        @param:Element(name = "ep2TrmId", required = true)
        @field:Element(name = "ep2TrmId", required = true) val ep2TrmId: String = "",
        @param:Element(name = "ep2TrxSeqCnt", required = true)
        @field:Element(name = "ep2TrxSeqCnt", required = true) val ep2TrxSeqCnt: Long = 0,
        @param:Element(name = "ep2TrxSeqCntOrigTrx", required = true)
        @field:Element(name = "ep2TrxSeqCntOrigTrx", required = true) val ep2TrxSeqCntOrigTrx: Long = 0,
        @param:Element(name = "ep2TrxTypeExtOrigTrx", required = true)
        @field:Element(name = "ep2TrxTypeExtOrigTrx", required = true) val ep2TrxTypeExtOrigTrx: Short = 0,
        @param:Element(name = "amountRev", required = true)
        @field:Element(name = "amountRev", required = true) val amountRev: Long = 0,
        @param:Element(name = "amountRevCurr", required = true)
        @field:Element(name = "amountRevCurr", required = true) val amountRevCurr: String = "",
        @param:Element(name = "cardNumber", required = true)
        @field:Element(name = "cardNumber", required = true) val cardNumber: String = "",
        @param:Element(name = "cardSeqNumber", required = false)
        @field:Element(name = "cardSeqNumber", required = false) val cardSeqNumber: Int? = null,
        @param:Element(name = "cardExpDate", required = false)
        @field:Element(name = "cardExpDate", required = false) val cardExpDate: String? = null,
        @param:Element(name = "cardAppLabel", required = true)
        @field:Element(name = "cardAppLabel", required = true) val cardAppLabel: String = "",
        @param:Element(name = "cardAppId", required = true)
        @field:Element(name = "cardAppId", required = true) val cardAppId: String = "",
        @param:Element(name = "transactionTime", required = true)
        @field:Element(name = "transactionTime", required = true) val transactionTime: String = "",
        @param:Element(name = "acquirerId", required = true)
        @field:Element(name = "acquirerId", required = true) val acquirerId: String = ""
) : LtiResponse

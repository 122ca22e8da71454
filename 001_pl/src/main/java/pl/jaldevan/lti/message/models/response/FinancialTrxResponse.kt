/*
 * Maps the `financialTrxResponse` XML element in the `vcs-pos` namespace onto an immutable Kotlin
 * data class that serves as an `LtiResponse`. Simple XML reads each child element by its annotated
 * name. Each property is annotated twice, once as a field and once as a constructor parameter, so
 * the library can build the object through the primary constructor, and the names on both must
 * match. Enum-typed elements are resolved through `CvmType`, `PartialApprovalFlagType` and
 * `PaymentEntryMethod`.
 */
package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse
import pl.jaldevan.lti.message.models.CvmType
import pl.jaldevan.lti.message.models.PartialApprovalFlagType
import pl.jaldevan.lti.message.models.PaymentEntryMethod

/**
 * Elements marked `required = true` must appear in the XML or deserialization fails. These are the
 * auth response code, the auth result, the terminal id, the sequence counter, the transaction
 * result, the authorized amount and its currency, the transaction time and the acquirer id, and
 * they have no Kotlin defaults, so code that constructs the class must also supply them. Every
 * optional element defaults to null when it is absent. Amounts are held as whole `Long` values
 * with the currency kept as a separate string, for example `amountAuth` beside `amountAuthCurr`,
 * and `dccTrxAmount` beside `dccTrxAmountCurr`. Because `panToken` is a `ByteArray`, the generated
 * `equals` and `hashCode` compare that property by array identity rather than by content.
 * Parameter order fixes the positional constructor and the generated `componentN` functions.
 */
@Root(name = "financialTrxResponse")
@Namespace(prefix = "vcs-pos", reference = "http://www.vibbek.com/pos")
data class FinancialTrxResponse(
    @field:Element(name = "ep2AuthResponseCode", required = true)
    @param:Element(name = "ep2AuthResponseCode", required = true)
    val ep2AuthResponseCode: String,

    @field:Element(name = "ep2AuthResult", required = true)
    @param:Element(name = "ep2AuthResult", required = true)
    val ep2AuthResult: Int,

    @field:Element(name = "ep2AuthCode", required = false)
    @param:Element(name = "ep2AuthCode", required = false)
    val ep2AuthCode: String? = null,

    @field:Element(name = "ep2TrmId", required = true)
    @param:Element(name = "ep2TrmId", required = true)
    val ep2TrmId: String,

    @field:Element(name = "ep2TrxSeqCnt", required = true)
    @param:Element(name = "ep2TrxSeqCnt", required = true)
    val ep2TrxSeqCnt: Long,

    @field:Element(name = "trxResult", required = true)
    @param:Element(name = "trxResult", required = true)
    val trxResult: Short,

    @field:Element(name = "amountAuth", required = true)
    @param:Element(name = "amountAuth", required = true)
    val amountAuth: Long,

    @field:Element(name = "amountAuthCurr", required = true)
    @param:Element(name = "amountAuthCurr", required = true)
    val amountAuthCurr: String,

    @field:Element(name = "amountTip", required = false)
    @param:Element(name = "amountTip", required = false)
    val amountTip: Long? = null,

    @field:Element(name = "transactionRefNumber", required = false)
    @param:Element(name = "transactionRefNumber", required = false)
    val transactionRefNumber: String? = null,

    @field:Element(name = "cardNumber", required = false)
    @param:Element(name = "cardNumber", required = false)
    val cardNumber: String? = null,

    @field:Element(name = "cardSeqNumber", required = false)
    @param:Element(name = "cardSeqNumber", required = false)
    val cardSeqNumber: Int? = null,

    @field:Element(name = "cardExpDate", required = false)
    @param:Element(name = "cardExpDate", required = false)
    val cardExpDate: String? = null,

    @field:Element(name = "cardAppLabel", required = false)
    @param:Element(name = "cardAppLabel", required = false)
    val cardAppLabel: String? = null,

    @field:Element(name = "cardAppId", required = false)
    @param:Element(name = "cardAppId", required = false)
    val cardAppId: String? = null,

    @field:Element(name = "transactionTime", required = true)
    @param:Element(name = "transactionTime", required = true)
    val transactionTime: String,

    @field:Element(name = "acquirerId", required = true)
    @param:Element(name = "acquirerId", required = true)
    val acquirerId: String,

    @field:Element(name = "dccTrxAmount", required = false)
    @param:Element(name = "dccTrxAmount", required = false)
    val dccTrxAmount: Long? = null,

    @field:Element(name = "dccTrxAmountCurr", required = false)
    @param:Element(name = "dccTrxAmountCurr", required = false)
    val dccTrxAmountCurr: String? = null,

    @field:Element(name = "cvm", required = false)
    @param:Element(name = "cvm", required = false)
    val cvm: CvmType? = null,

    @field:Element(name = "amountRemaining", required = false)
    @param:Element(name = "amountRemaining", required = false)
    val amountRemaining: Long? = null,

    @field:Element(name = "partialApprovalFlag", required = false)
    @param:Element(name = "partialApprovalFlag", required = false)
    val partialApprovalFlag: PartialApprovalFlagType? = null,

    @field:Element(name = "trxSyncNumber", required = false)
    @param:Element(name = "trxSyncNumber", required = false)
    val trxSyncNumber: Long? = null,

    @field:Element(name = "panToken", required = false)
    @param:Element(name = "panToken", required = false)
    val panToken: ByteArray? = null,

    @field:Element(name = "cardIssuingCountry", required = false)
    @param:Element(name = "cardIssuingCountry", required = false)
    val cardIssuingCountry: String? = null,

    @field:Element(name = "merchantReference", required = false)
    @param:Element(name = "merchantReference", required = false)
    val merchantReference: String? = null,

    @field:Element(name = "paymentEntryMethod", required = false)
    @param:Element(name = "paymentEntryMethod", required = false)
    val paymentEntryMethod: PaymentEntryMethod? = null
) : LtiResponse

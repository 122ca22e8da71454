/*
 * Describes the transaction data carried in an XML message as one immutable value, read and
 * written by the Simple XML framework. Each property carries the same element name twice. The
 * field annotation drives writing. The constructor-parameter annotation lets reading build the
 * object through the constructor, since the class has only read-only properties and no empty
 * constructor. Only amount, currency and transactionType are required.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because strict is false, unknown child elements are ignored on read instead of failing. If a
 * required element such as amount is absent, reading fails. Optional elements that are absent
 * become null through the constructor defaults, so a missing noDCC, forceUP or forceOnline reads
 * as null, not false. Null optional values are left out when written. Both annotation sets must
 * keep matching names; otherwise reading and writing would use different element names.
 */
@Root(name = "trxData", strict = false)
data class TransactionData(
    @field:Element(name = "acquirerId", required = false)
    @param:Element(name = "acquirerId", required = false)
    val acquirerId: String? = null,
    @field:Element(name = "amount", required = true)
    @param:Element(name = "amount", required = true)
    val amount: Long,
    @field:Element(name = "amountOther", required = false)
    @param:Element(name = "amountOther", required = false)
    val amountOther: Long? = null,
    @field:Element(name = "currency", required = true)
    @param:Element(name = "currency", required = true)
    val currency: String,
    @field:Element(name = "transactionType", required = true)
    @param:Element(name = "transactionType", required = true)
    val transactionType: Short,
    @field:Element(name = "authorisationCode", required = false)
    @param:Element(name = "authorisationCode", required = false)
    val authorisationCode: String? = null,
    @field:Element(name = "transactionRefNumber", required = false)
    @param:Element(name = "transactionRefNumber", required = false)
    val transactionRefNumber: String? = null,
    @field:Element(name = "partialApprovalCap", required = false)
    @param:Element(name = "partialApprovalCap", required = false)
    val partialApprovalCap: Short? = null,
    @field:Element(name = "noDCC", required = false)
    @param:Element(name = "noDCC", required = false)
    val noDCC: Boolean? = null,
    @field:Element(name = "forceUP", required = false)
    @param:Element(name = "forceUP", required = false)
    val forceUP: Boolean? = null,
    @field:Element(name = "forceOnline", required = false)
    @param:Element(name = "forceOnline", required = false)
    val forceOnline: Boolean? = null,
    @field:Element(name = "additionalMerchantData", required = false)
    @param:Element(name = "additionalMerchantData", required = false)
    val additionalMerchantData: String? = null,
    @field:Element(name = "merchantReference", required = false)
    @param:Element(name = "merchantReference", required = false)
    val merchantReference: String? = null,
    @field:Element(name = "arsTransactionNumber", required = false)
    @param:Element(name = "arsTransactionNumber", required = false)
    val arsTransactionNumber: String? = null,
    @field:Element(name = "originalTrxDate", required = false)
    @param:Element(name = "originalTrxDate", required = false)
    val originalTrxDate: String? = null,
    @field:Element(name = "originalTrxTime", required = false)
    @param:Element(name = "originalTrxTime", required = false)
    val originalTrxTime: String? = null,
    @field:Element(name = "originalTerminalId", required = false)
    @param:Element(name = "originalTerminalId", required = false)
    val originalTerminalId: String? = null,
    @field:Element(name = "posDSeqcnt", required = false)
    @param:Element(name = "posDSeqcnt", required = false)
    val posDSeqcnt: Long? = null,
    @field:Element(name = "trxReasonCode", required = false)
    @param:Element(name = "trxReasonCode", required = false)
    val trxReasonCode: String? = null,
    @field:Element(name = "installmentCap", required = false)
    @param:Element(name = "installmentCap", required = false)
    val installmentCap: Short? = null,
    @field:Element(name = "trxCustomText", required = false)
    @param:Element(name = "trxCustomText", required = false)
    val trxCustomText: String? = null
)

/*
 * Carries a financial transaction request as the financialTrxRequest element of the vcs-pos
 * namespace. The nested trxData and optional manualPanData objects are written as child elements,
 * and the other fields are optional scalars, enums or a byte array. Simple XML reads instances by
 * constructor, matching each @param annotation to its @field twin, so the two must keep the same
 * element name and required flag.
 */
package pl.jaldevan.lti.message.models.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiRequest
import pl.jaldevan.lti.message.models.LanguageType
import pl.jaldevan.lti.message.models.ManualPanData
import pl.jaldevan.lti.message.models.TillModeType
import pl.jaldevan.lti.message.models.TransactionData

/**
 * posId and trxData have no defaults, so every caller must supply both. The seven other values
 * default to null and are then left out of the written XML. Kotlin's generated equals and hashCode
 * compare trxInfo by array reference, not by content.
 */
@Root(name = "financialTrxRequest", strict=false)
@Namespace(prefix="vcs-pos", reference="http://www.vibbek.com/pos")
data class FinancialTrxRequest(
        @field:Element(name="posId", required=true)
        @param:Element(name="posId", required=true)
        val posId: String,

        @field:Element(name="trxData", required=true)
        @param:Element(name="trxData", required=true)
        val trxData: TransactionData,

        @field:Element(name="manualPanData", required=false)
        @param:Element(name="manualPanData", required=false)
        val manualPanData: ManualPanData? = null,

        @field:Element(name="trxSyncNumber", required=false)
        @param:Element(name="trxSyncNumber", required=false)
        val trxSyncNumber: Long? = null,

        @field:Element(name="generatePanToken", required=false)
        @param:Element(name="generatePanToken", required=false)
        val generatePanToken: Boolean? = null,

        @field:Element(name="trxInfo", required=false)
        @param:Element(name="trxInfo", required=false)
        val trxInfo: ByteArray? = null,

        @field:Element(name="receiptFormat", required=false)
        @param:Element(name="receiptFormat", required=false)
        val receiptFormat: Long? = null,

        @field:Element(name="selectedLang", required=false)
        @param:Element(name="selectedLang", required=false)
        val selectedLang: LanguageType? = null,

        @field:Element(name="tillMode", required=false)
        @param:Element(name="tillMode", required=false)
        val tillMode: TillModeType? = null
): LtiRequest

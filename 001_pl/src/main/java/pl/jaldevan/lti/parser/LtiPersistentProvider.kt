/*
 * Turns message model objects into XML and back with the Simple XML library, using a type registry
 * that sends the listed model types and byte arrays through custom transforms. The init block
 * fills that registry once. Every validate, read or write call then builds a new Persister from
 * the registry and a UTF-8 prolog format. Validation turns any failure into false. Read and write
 * failures are rethrown wrapped in a plain Exception.
 */
package pl.jaldevan.lti.parser

import java.io.ByteArrayOutputStream
import java.io.Reader

import org.simpleframework.xml.core.Persister
import org.simpleframework.xml.stream.Format
import org.simpleframework.xml.transform.RegistryMatcher
import org.simpleframework.xml.transform.Transform

import pl.jaldevan.lti.message.models.ByteArrayBase64Transformer
import pl.jaldevan.lti.message.models.CvmType
import pl.jaldevan.lti.message.models.CvmTypeTransformer
import pl.jaldevan.lti.message.models.DisplayType
import pl.jaldevan.lti.message.models.DisplayTypeTransformer
import pl.jaldevan.lti.message.models.LanguageType
import pl.jaldevan.lti.message.models.LanguageTypeTransformer
import pl.jaldevan.lti.message.models.PartialApprovalFlagType
import pl.jaldevan.lti.message.models.PartialApprovalFlagTypeTransformer
import pl.jaldevan.lti.message.models.PaymentEntryMethod
import pl.jaldevan.lti.message.models.PaymentEntryMethodTransformer
import pl.jaldevan.lti.message.models.TillModeType
import pl.jaldevan.lti.message.models.TillModeTypeTransformer

internal class LtiPersistentProvider {
    /**
     * Shared by every Persister this class builds, so a binding added here applies to validate,
     * read and write alike.
     */
    private val typeMatcher: RegistryMatcher = RegistryMatcher()
    /**
     * This prolog is written at the top of every document that write produces.
     */
    private val format: Format = Format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    init {
        with(typeMatcher) {
            bind(CvmType::class.java, CvmTypeTransformer())
            bind(DisplayType::class.java, DisplayTypeTransformer())
            bind(LanguageType::class.java, LanguageTypeTransformer())
            bind(PartialApprovalFlagType::class.java, PartialApprovalFlagTypeTransformer())
            bind(PaymentEntryMethod::class.java, PaymentEntryMethodTransformer())
            bind(TillModeType::class.java, TillModeTypeTransformer())
            // Typed explicitly so that bind pairs ByteArray with a transform of the matching
            // element type; byte array fields then go through this transform rather than the
            // library default.
            val byteArrayBase64: Transform<ByteArray> = ByteArrayBase64Transformer()
            bind(ByteArray::class.java, byteArrayBase64)
        }
    }

    // Any failure while validating is reported as an invalid document
    fun <Type> validate(type: Class<out Type>, source: Reader): Boolean =
        runCatching { getPersister().validate(type, source) }.getOrElse { false }

    /**
     * The whole reader is drained into a string before parsing, so the source is used up even when
     * parsing fails. The stack trace is printed and the error is rethrown wrapped, so callers
     * never get null from a failed parse.
     */
    fun <T> read(type: Class<out T>, source: Reader): T? {
        val s = source.readText()
        try {
            return getPersister().read(type, s)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(e)
        }

    }


    /**
     * The caller gets the filled in-memory stream and must read the bytes from it. Any write error
     * is wrapped, so no partly written stream is returned.
     */
    fun <T> write(input: T): ByteArrayOutputStream {
        try {
            return ByteArrayOutputStream().also {
                with(getPersister()) {
                    write(input, it)
                }
            }
        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * A new Persister is built on each call, so no parser state carries over between calls.
     */
    private fun getPersister(): Persister {
        return Persister(typeMatcher, format)
    }
}

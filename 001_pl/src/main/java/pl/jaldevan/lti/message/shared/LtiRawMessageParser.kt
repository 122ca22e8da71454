/*
 * Sorts LTI XML text into request, response or neither, reads and writes message objects through
 * one shared persister, and finds the message class for a document from its root element. Sorting
 * runs the persister's validate for each known request class and then for each known response
 * class. Root lookup instead reads the root element's local name with a DOM parser and looks it up
 * in a map, built on first use from each known class's Root annotation name.
 */
package pl.jaldevan.lti.message.shared

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.simpleframework.xml.Root
import org.xml.sax.InputSource
import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.LtiResponse
import pl.jaldevan.lti.exception.MissingRootAnnotationException
import pl.jaldevan.lti.exception.UnknownMessageTypeException
import pl.jaldevan.lti.message.models.request.AbortCardEntryNotification
import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.lti.message.models.request.FinalBalanceRequest
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.lti.message.models.request.MISubmissionRequest
import pl.jaldevan.lti.message.models.request.PingRequest
import pl.jaldevan.lti.message.models.request.PinpadInformationRequest
import pl.jaldevan.lti.message.models.request.ReversalRequest
import pl.jaldevan.lti.message.models.request.SiConfigRequest
import pl.jaldevan.lti.message.models.response.ActivationResponse
import pl.jaldevan.lti.message.models.response.DisplayNotification
import pl.jaldevan.lti.message.models.response.ErrorNotification
import pl.jaldevan.lti.message.models.response.FinalBalanceResponse
import pl.jaldevan.lti.message.models.response.FinancialTrxResponse
import pl.jaldevan.lti.message.models.response.MISubmissionResponse
import pl.jaldevan.lti.message.models.response.PingResponse
import pl.jaldevan.lti.message.models.response.PinpadInformationResponse
import pl.jaldevan.lti.message.models.response.PrinterNotification
import pl.jaldevan.lti.message.models.response.ReversalResponse
import pl.jaldevan.lti.message.models.response.SiConfigResponse
import pl.jaldevan.lti.parser.LtiPersistentProvider

/**
 * Both the sorting and the root lookup draw on the same two class lists below.
 */
class LtiRawMessageParser {

    /**
     * This one instance serves validation, reading and writing alike.
     */
    private val persister = LtiPersistentProvider()

    /**
     * Checked in this order by performAsyncValidation; a match on any of these makes the text a
     * request.
     */
    private val knownRequestTypes: List<KClass<out LtiMessage>> = listOf(
        AbortCardEntryNotification::class,
        ActivationRequest::class,
        ErrorNotification::class,
        FinancialTrxRequest::class,
        PingRequest::class,
        PinpadInformationRequest::class,
        ReversalRequest::class,
        SiConfigRequest::class,
        FinalBalanceRequest::class,
        MISubmissionRequest::class
    )

    /**
     * Checked only after the request list, so their order never changes which branch parse takes.
     */
    private val knownResponseTypes: List<KClass<out LtiResponse>> = listOf(
        ActivationResponse::class,
        DisplayNotification::class,
        FinancialTrxResponse::class,
        PingResponse::class,
        PinpadInformationResponse::class,
        PrinterNotification::class,
        ReversalResponse::class,
        SiConfigResponse::class,
        FinalBalanceResponse::class,
        MISubmissionResponse::class
    )

    /** Maps XML root-element tag names to their Kotlin message classes. Built once, safe for concurrent reads. */
    private val messageClassByRootTag: Map<String, KClass<out LtiMessage>> by lazy {
        (knownRequestTypes + knownResponseTypes).associateBy { kClass ->
            val rootTag = kClass.java.getAnnotation(Root::class.java)?.name
                ?: throw MissingRootAnnotationException(kClass.qualifiedName)
            // associateBy keeps the last class for a repeated tag, so if two classes share a Root
            // name, the later one in the combined list wins.
            rootTag
        }
    }

    /**
     * The raw text is passed through unchanged; only the wrapper type changes.
     */
    fun parse(message: LtiRawMessageType.Raw): LtiRawMessageType = message.data.let { data ->
        performAsyncValidation(data).let { result ->
            when {
                // The request check comes first, so text that validates as both a request and a
                // response becomes an LtiRequest.
                result.first -> LtiRawMessageType.LtiRequest(data)
                // Text that matches neither list is wrapped as Raw again, so unknown messages pass
                // through instead of failing.
                result.second -> LtiRawMessageType.LtiResponse(data)
                else -> LtiRawMessageType.Raw(data)
            }
        }
    }

    /**
     * If the persister's read returns null, the !! turns that into a NullPointerException.
     */
    fun <T> parse(xml: String, clazz: Class<T>): T = persister.read(clazz, xml.reader())!!

    fun <T : Any> serialize(obj: T): String = persister.write(obj).toString()

    /**
     * The first value of the pair is the request result and the second is the response result.
     */
    private fun performAsyncValidation(xml: String): Pair<Boolean, Boolean> = runBlocking {
        // Each async is awaited before any moves to the next class, and any stops at the first
        // class whose validate returns true. Each call gets a fresh reader because a reader can be
        // read only once.
        val isRequest = knownRequestTypes.any {
            async { persister.validate(it.java, xml.reader()) }.await()
        }
        val isResponse = knownResponseTypes.any {
            async { persister.validate(it.java, xml.reader()) }.await()
        }
        // For example, text that validates only against a response class gives (false, true).
        Pair(isRequest, isResponse)
    }

    /**
     * Detects the concrete [LtiMessage] subtype from the XML input by reading the local name
     * of the root element with a namespace-aware DOM parser, so namespace prefixes are ignored.
     */
    fun detectMessageClass(xml: String): KClass<out LtiMessage> {
        // A new factory and builder are made on each call.
        val documentBuilder = DocumentBuilderFactory
            .newInstance()
            .apply {
                // Without namespace awareness, the DOM leaves localName null; with it, a root
                // written as a:Foo gives localName Foo.
                isNamespaceAware = true
                // Turn off external entity and DTD loading where the platform parser supports it
                runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
                runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
                runCatching { setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
                isXIncludeAware = false
            }
            .newDocumentBuilder()
            .apply {
                // External entities and DTDs always resolve to empty content, whatever the parser supports
                setEntityResolver { _, _ -> InputSource(StringReader("")) }
            }

        val rootLocalName = documentBuilder
            .parse(InputSource(xml.reader()))
            .documentElement
            .localName

        // A root name with no known class throws instead of returning a default.
        return messageClassByRootTag[rootLocalName]
            ?: throw UnknownMessageTypeException(rootLocalName)
    }
}

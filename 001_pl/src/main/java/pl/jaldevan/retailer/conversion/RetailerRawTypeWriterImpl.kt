/*
 * Turns a retailer message into its raw text form. Request and response objects are serialized as
 * XML or JSON, following the format held in the runtime storage. Messages that are already raw
 * pass through unchanged. write picks a branch by message subtype, and provideWriter builds the
 * serializing function for the chosen format.
 */
package pl.jaldevan.retailer.conversion

import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse
import pl.jaldevan.parser.retailer.RetailerMessageParsingException
import pl.jaldevan.parser.retailer.RetailerPersistentProvider
import pl.jaldevan.retailer.conversion.contract.RetailerRawWriter
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.retailer.runtime.MessageFormat
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage

class RetailerRawTypeWriterImpl(
    private val runtimeStorage: RetailerProtocolRuntimeStorage
) : RetailerRawWriter {

    /**
     * Shared by both formats: XML output comes from its write method, and JSON output from its
     * jsonConverter.
     */
    private val persister = RetailerPersistentProvider()

    @Throws(RetailerMessageParsingException::class)
    override fun write(rawType: RetailerRawMessageType): RetailerRawMessageType.Raw {
        // Any subtype not listed here ends in IllegalArgumentException rather than the declared
        // RetailerMessageParsingException.
        val data = when (rawType) {
            is RetailerRawMessageType.Request -> {
                val writer: (RTRSaleToPOIRequest) -> ByteArrayOutputStream = provideWriter<RTRSaleToPOIRequest>()
                writer(rawType.data).toString()
            }
            is RetailerRawMessageType.Response -> {
                val writer: (RTRSaleToPOIResponse) -> ByteArrayOutputStream = provideWriter<RTRSaleToPOIResponse>()
                writer(rawType.data).toString()
            }
            is RetailerRawMessageType.Raw -> rawType.data
            else -> throw IllegalArgumentException("Message $rawType is not Supported!")
        }

        // Raw input is wrapped again, so a Raw message comes back with the same text.
        return RetailerRawMessageType.Raw(data)
    }

    /**
     * Provide particular writer for runtime class
     */
    private inline fun <reified T: Any> provideWriter(): (T) -> ByteArrayOutputStream {
        // The format is read on each call, so the returned writer follows the storage's current
        // setting.
        return when (runtimeStorage.format) {
            MessageFormat.XML -> {
                { data -> persister.write(data) }
            }
            MessageFormat.JSON -> {
                { data ->
                    ByteArrayOutputStream().also {
                        // The reified T gives the JSON converter the declared request or response
                        // type.
                        it.write(persister.jsonConverter.toJson(data, TypeToken.get(T::class.java).type).toByteArray(Charsets.UTF_8))
                    }
                }
            }
        }
    }
}

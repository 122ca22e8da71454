/*
 * Checks that a JSON string decodes into a retailer request or response that carries a body. It
 * returns nothing and reports every failure by throwing IllegalArgumentException.
 */
package pl.jaldevan.parser.retailer

import com.google.gson.Gson
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse

class GsonValidator(private val gson: Gson) {

    @Throws(IllegalArgumentException::class)
    fun <T> validateRetailerMessage(value: String, clazz: Class<out T>) {
        val message = gson.fromJson<Any>(value, clazz as java.lang.reflect.Type)

        message?.let {
            val body = when (it) {
                is RTRSaleToPOIResponse -> ExtractRetailerMessageBody.extractResponseBody(it)
                is RTRSaleToPOIRequest -> ExtractRetailerMessageBody.extractRequestBody(it)
                else -> throw IllegalArgumentException()
            }
            // Throws when the decoded message is null (Gson returns null for empty input), is
            // neither a request nor a response, or has no body field set.
            body ?: throw IllegalArgumentException()
        } ?: throw IllegalArgumentException()
    }
}

/*
 * Turns a failure during a request into a raw response for one protocol, which targetProtocol
 * identifies at runtime. The companion offers a fallback for protocols that have no such mapping.
 */
package pl.jaldevan.protocol.converter.exception

import kotlin.reflect.KClass

import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface ExceptionToResponseConverter<TargetProtocol: Protocol<out RawMessage, out DomainMessage>> {
    fun convertToMessage(throwable: Throwable, request: RawMessage.Raw): RawMessage.Raw
    val targetProtocol: KClass<TargetProtocol>

    companion object {
        // Inline and reified so that TargetProtocol::class is known at runtime. The returned
        // object's convertToMessage always throws NotImplementedError, which is an Error rather
        // than an Exception, so catch blocks for Exception let it through.
        inline fun <reified TargetProtocol: Protocol<out RawMessage, out DomainMessage>> default(): ExceptionToResponseConverter<TargetProtocol> =
            object : ExceptionToResponseConverter<TargetProtocol> {
                override val targetProtocol = TargetProtocol::class

                override fun convertToMessage(throwable: Throwable, request: RawMessage.Raw): RawMessage.Raw =
                    throw NotImplementedError("Protocol ${TargetProtocol::class.simpleName} doesn't supports Throwable to message conversion")
            }
    }
}

/*
 * Coroutine context element carrying a context name, with its companion object
 * DescriptorElementKey used as the lookup key.
 */
package pl.jaldevan.client.sdk.extension

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import pl.jaldevan.client.sdk.usecase.MessageContext

/**
 * As a data class, two descriptors with the same contextName compare equal.
 */
internal data class CoroutineScopeDescriptor(val contextName: String) :
    AbstractCoroutineContextElement(DescriptorElementKey) {

    companion object DescriptorElementKey : CoroutineContext.Key<MessageContext>
}

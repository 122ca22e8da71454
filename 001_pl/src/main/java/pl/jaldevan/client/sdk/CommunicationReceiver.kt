/*
 * Turns incoming IPC callbacks into typed values emitted on internal flows chosen by channel tag.
 * Each callback launches a coroutine in the pooled main scope, converts the raw input (event code,
 * message string or transaction state) and emits it to the matching channel. Failures go to a
 * shared handler that only logs them. close() replaces the pool, so callbacks keep working
 * afterwards.
 */
package pl.jaldevan.client.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.core.ipc.ClientStub
import pl.jaldevan.client.sdk.communication.CommunicationChannelTag
import pl.jaldevan.client.sdk.communication.CommunicationChannels
import pl.jaldevan.client.sdk.communication.protocol.SDKProtocolVersionProvider
import pl.jaldevan.client.sdk.extension.CoroutineScopeDescriptor
import pl.jaldevan.client.util.CoroutineScopePool
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.util.logger.Logger

internal class CommunicationReceiver(
  configuration: SDKConfiguration,
  SDKProtocolVersionProvider: SDKProtocolVersionProvider,
  private val channels: CommunicationChannels
) : ClientStub(configuration, SDKProtocolVersionProvider) {

  /**
   * Exceptions from launched emissions end here and are logged with their context, not rethrown to
   * the IPC caller.
   */
  private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Logger.d("Exception on: $context")
      exception.printStackTrace()
    }
  }

  val mainScope = CoroutineScopeDescriptor("communicationReceiver")

  /**
   * Volatile so callback threads see the pool that close() swaps in.
   */
  @Volatile
  private var scopes = createScopes()

  private fun createScopes(): CoroutineScopePool {
    // Each pool gets a SupervisorJob factory, so one failing emission need not cancel the others.
    return CoroutineScopePool(
      { SupervisorJob() },
      exceptionHandler,
      listOf(mainScope)
    )
  }

  private suspend fun <T> emitToChannel(value: T, channelTag: CommunicationChannelTag) {
    // With no flow registered for the tag, the value is silently dropped.
    channels.getInternalFlow<T>(channelTag)?.emit(value)
  }

  // Fresh scopes are created so the receiver stays usable after closing.
  override fun close() {
    scopes.close()
    scopes = createScopes()
  }

  override fun notifyEvent(event: Int) {
    scopes[mainScope].launch(exceptionHandler) {
      emitToChannel(Event.fromValue(event), CommunicationChannelTag.EVENT_STATE_CHANNEL)
    }
  }

  /**
   * The message is logged before the null check, so a null message is logged but never emitted.
   */
  override fun onMessage(message: String?) {
    Logger.d("[IPC] Received data: $message")
    scopes[mainScope].launch(exceptionHandler) {
      message?.also {
        emitToChannel(RetailerRawMessageType.Raw(it), CommunicationChannelTag.MESSAGE_RECEIVING_CHANNEL)
      }
    }
  }

  override fun requestForegroundState(state: IPCTransactionState?) {
    scopes[mainScope].launch(exceptionHandler) {
      // Nothing is emitted if either the state or its conversion is null.
      state?.toIpcTransactionStateState()?.also {
        emitToChannel(it, CommunicationChannelTag.FOREGROUND_STATE_CHANNEL)
      }
    }
  }

}

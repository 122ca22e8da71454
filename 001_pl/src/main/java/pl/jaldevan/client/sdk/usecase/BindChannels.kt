/*
 * Starts and supervises the coroutines that move data between the SDK's communication channels,
 * its message executors and its event handler. Invoking it launches five bindings, one per
 * channel, and records each returned job in linkedJobs under that channel's scope descriptor. The
 * bindings run partly in a main IO scope and partly in per-channel scopes from a pool built with
 * one shared exception handler. When a coroutine in a channel scope fails, that handler cancels
 * the channel's recorded job and launches its binding again. Closing cancels everything and builds
 * a fresh main job, scope and pool, so the instance can be invoked again.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.CoroutineContext
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.sdk.communication.CommunicationChannelTag
import pl.jaldevan.client.sdk.communication.CommunicationChannels
import pl.jaldevan.client.sdk.communication.execution.ReceivingExecutor
import pl.jaldevan.client.sdk.communication.execution.SendingExecutor
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent
import pl.jaldevan.client.sdk.extension.CoroutineScopeDescriptor
import pl.jaldevan.client.util.CoroutineScopePool
import pl.jaldevan.client.util.LinkedJobs
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.logger.Logger

class BindChannels
internal constructor(
    internal val communicationChannels: CommunicationChannels,
    private val eventHandler: EventHandler,
    internal val sendMessage: SendMessage,
    internal val inputMessageProcessor: SendingExecutor,
    internal val outputMessageProcessor: ReceivingExecutor,
) : AutoCloseable {
    // Carried in the main scope's context; it is not one of the descriptors given to the scope
    // pool.
    private val mainScopeDescriptor = CoroutineScopeDescriptor("main")

    // Given to every pool scope; it reads the descriptor from the failing coroutine's context to
    // choose which channel to rebind.
    private val coroutineExceptionsHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { context, exception -> coroutineExceptionLogger(context, exception) }

    private val inputCollectionScopeDescriptor = CoroutineScopeDescriptor("inputCollectionScope")

    private val outputCollectionScopeDescriptor = CoroutineScopeDescriptor("outputCollectionScope")

    private val foregroundStateStateChannelDescriptor =
        CoroutineScopeDescriptor("foregroundStateStateChannel")

    private val eventStateChannelDescriptor = CoroutineScopeDescriptor("eventStateChannel")

    private val heartbeatChannelDescriptor = CoroutineScopeDescriptor("heartbeatChannel")

    // A SupervisorJob, so one failing main-scope coroutine does not cancel the other bindings;
    // volatile because close replaces it, along with mainScope and scopes.
    @Volatile
    private var mainJob = SupervisorJob()

    @Volatile private var mainScope = createMainScope()

    @Volatile private var scopes = createScopes()

    // Holds the job recorded for each channel descriptor, so a failure can cancel only that
    // channel's job before it is rebound.
    private val linkedJobs: LinkedJobs = LinkedJobs()

    // Shared by the event and foreground bindings; each mapped ObservableEvent goes straight to
    // eventHandler.handle.
    private val eventCollector = FlowCollector<ObservableEvent> { value -> eventHandler.handle(value) }

    // If the public event channel is absent, the coroutine ends without collecting; a failure
    // while collecting reaches the shared handler, which binds it again.
    private fun bindEventStateChannel() = scopes.get(eventStateChannelDescriptor).launch {
        val eventStateChannelFlow =
            communicationChannels.getPublicFlow<Event>(CommunicationChannelTag.EVENT_STATE_CHANNEL)
                ?: return@launch

        // Each event reaches the observer as a ServerEvent.
        BindEventStateChannelMapFlow(eventStateChannelFlow.filterNotNull())
            .collect(eventCollector)
    }

    // Same pattern as the event binding, but it reads IPCTransactionState values from the internal
    // foreground channel and drops nulls before mapping.
    private fun bindForegroundStateChannel() =
        scopes.get(foregroundStateStateChannelDescriptor).launch {
            val foregroundStateFlow =
                communicationChannels.getInternalFlow<IPCTransactionState>(CommunicationChannelTag.FOREGROUND_STATE_CHANNEL)
                    ?: return@launch

            BindForegroundStateChannelMapFlow(foregroundStateFlow.filterNotNull())
                .collect(eventCollector)
        }

    // The returned job is the short main-scope coroutine; the heartbeat action runs in a child of
    // the heartbeat pool scope, so its failures reach the handler under that descriptor.
    private fun bindHeartBeatChannel() = mainScope.launch {
        scopes.get(heartbeatChannelDescriptor).launch { BindHeartBeatChannelAction(this@BindChannels)(this) }
    }

    // Started undispatched, so both collectors subscribe before this returns and a message sent
    // right after binding is not lost.
    private fun bindMessageInputChannel() = mainScope.launch(start = CoroutineStart.UNDISPATCHED) {
        // Running the processor flow in the input collection scope sends its failures to the
        // handler, which then rebinds this channel. Each raw message it gives is sent.
        scopes.get(inputCollectionScopeDescriptor).launch(start = CoroutineStart.UNDISPATCHED) {
            BindMessageInputChannelAction(this@BindChannels)(this)
        }

        val inputFlow =
            communicationChannels.getInternalFlow<DomainMessage>(CommunicationChannelTag.MESSAGE_SENDING_CHANNEL)
                ?: return@launch

        // Suspends while the sending channel emits, which keeps this main-scope job, the one
        // linked under the input descriptor, active.
        inputFlow.collect(BindMessageInputProcessCollector(this@BindChannels))
    }

    private fun bindMessageOutputChannel() = mainScope.launch {
        // Starts the receiving executor's flow in the output pool scope, so its failures trigger a
        // rebind of this binding; launchIn returns at once.
        outputMessageProcessor.flow.launchIn(scopes.get(outputCollectionScopeDescriptor))

        val outputFlow =
            communicationChannels.getInternalFlow<RawMessage.Raw>(CommunicationChannelTag.MESSAGE_RECEIVING_CHANNEL)
                ?: return@launch

        outputFlow.collect(BindMessageOutputChannelCollector(this@BindChannels))
    }

    // Logs a failure in one of the channel scopes, cancels its last job and binds the channel again.
    internal fun coroutineExceptionLogger(context: CoroutineContext, exception: Throwable) {
        Logger.d("Transport channel exception: $exception")

        Logger.d(
            "On scope: ${(context[CoroutineScopeDescriptor.DescriptorElementKey] as CoroutineScopeDescriptor).contextName}",
        )

        exception.printStackTrace()

        // Read again here so the when below can match it against the five pool descriptors.
        val scope = context[CoroutineScopeDescriptor.DescriptorElementKey] as CoroutineScopeDescriptor

        // Guarded so that a failure while cancelling the old job is only logged and the channel is
        // still rebound.
        runCatching {
                Logger.w("Closing ${scope.contextName} last job")

                linkedJobs.cancelSpecificJob(scope)
            }
            .onFailure {
                Logger.w("Error during closing ${scope.contextName} job ${it.message}")
            }

        Logger.w("Rebind ${scope.contextName} job")

        // Example: the output executor's flow throws in outputCollectionScope, so its job is
        // cancelled, and bindMessageOutputChannel relaunches both the flow and the receiving
        // collector, linking the new job under the same descriptor. Any other descriptor returns
        // without rebinding.
        linkedJobs.apply {
            when (scope) {
                inputCollectionScopeDescriptor -> bindMessageInputChannel().link(inputCollectionScopeDescriptor)
                outputCollectionScopeDescriptor -> bindMessageOutputChannel().link(outputCollectionScopeDescriptor)
                foregroundStateStateChannelDescriptor -> bindForegroundStateChannel().link(
                    foregroundStateStateChannelDescriptor,
                )
                eventStateChannelDescriptor -> bindEventStateChannel().link(eventStateChannelDescriptor)
                heartbeatChannelDescriptor -> bindHeartBeatChannel().link(heartbeatChannelDescriptor)
                else -> return
            }
        }
    }

    private fun createMainScope() = CoroutineScope(mainJob + mainScopeDescriptor + Dispatchers.IO)

    private fun createScopes() =
        CoroutineScopePool(
            SupervisorJobFactory,
            coroutineExceptionsHandler,
            listOf(
                inputCollectionScopeDescriptor,
                outputCollectionScopeDescriptor,
                foregroundStateStateChannelDescriptor,
                eventStateChannelDescriptor,
                heartbeatChannelDescriptor,
            ),
        )

    // Pool scopes and linked jobs are shut down first; then runBlocking blocks the caller until
    // main-scope coroutines finish cancelling, and only then is sendMessage closed.
    @Throws(InterruptedException::class)
    override fun close() {
        scopes.close()
        linkedJobs.close()
        runBlocking { mainJob.cancelAndJoin() }
        mainScope.cancel()
        sendMessage.close()

        // Fresh job, scope and pool replace the cancelled ones so that a later invoke can bind
        // again; linkedJobs itself is kept.
        mainJob = SupervisorJob()
        mainScope = createMainScope()
        scopes = createScopes()
    }

    // Output is bound before input, and each job is linked to the descriptor the exception handler
    // uses to find and rebind it.
    operator fun invoke(): Unit = with(linkedJobs) {
        Logger.d("[Lifecycle] Bind Channels")
        bindMessageOutputChannel().link(outputCollectionScopeDescriptor)
        bindMessageInputChannel().link(inputCollectionScopeDescriptor)
        bindForegroundStateChannel().link(foregroundStateStateChannelDescriptor)
        bindEventStateChannel().link(eventStateChannelDescriptor)
        bindHeartBeatChannel().link(heartbeatChannelDescriptor)
    }
}

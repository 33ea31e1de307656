package channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/** Sends [element] on [channel] and wraps the outcome: Unit on success, a closed result holding the failure otherwise. */
class TrySendBlockingBody(
    private val channel: SendChannel<Any?>,
    private val element: Any?
) {
    @OptIn(InternalCoroutinesApi::class)
    suspend operator fun invoke(scope: CoroutineScope): ChannelResult<Unit> {
        val result = runCatching { channel.send(element) }
        // exceptionOrNull is non-null on this branch, so the closed result always holds the failure.
        return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
    }
}

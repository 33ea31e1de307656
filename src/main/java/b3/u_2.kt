package b3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/** Passes [input] to [owner] and wraps the outcome: Unit on success, an [r_2] holding the failure otherwise. */
class u_2(
    private val owner: SendChannel<Any?>,
    private val input: Any?
) {
    @OptIn(InternalCoroutinesApi::class)
    suspend operator fun invoke(scope: CoroutineScope): ChannelResult<Unit> {
        val result = runCatching { owner.send(input) }
        // exceptionOrNull is non-null on this branch, so r_2 always holds the failure.
        return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
    }
}

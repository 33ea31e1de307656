package b3

import kotlinx.coroutines.CoroutineScope

/** Passes [input] to [owner] and wraps the outcome: Unit on success, an [r_2] holding the failure otherwise. */
class u_2(
    private val owner: i0_2,
    private val input: Any?
) {
    suspend operator fun invoke(scope: CoroutineScope): t_2 {
        val result = runCatching { owner.i(input) }
        // exceptionOrNull is non-null on this branch, so r_2 always holds the failure.
        return t_2(if (result.isSuccess) Unit else r_2(result.exceptionOrNull()))
    }
}

/*
 * Declares a keyed set of elements with lookup by key, folding, removal by key, and plus merging
 * through CoroutineUtils.plusContext.
 */
package coroutine.context

import function.FoldOperation
import util.CoroutineUtils

interface CoroutineContext {
    operator fun <E : Element?> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: FoldOperation<R>): R

    operator fun plus(context: CoroutineContext): CoroutineContext =
        CoroutineUtils.plusContext(this, context)

    fun minusKey(key: Key<*>): CoroutineContext
}

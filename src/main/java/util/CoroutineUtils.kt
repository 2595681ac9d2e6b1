package util

import coroutine.context.CombinedContext
import coroutine.context.CoroutineContext
import coroutine.context.EmptyCoroutineContext

object CoroutineUtils {
    /**
     * The elements of b replace those of a with the same key; the newest element stands first.
     */
    fun plusContext(a: CoroutineContext, b: CoroutineContext): CoroutineContext =
        if (b === EmptyCoroutineContext) a
        else b.fold(a) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else CombinedContext(element, removed)
        }
}

/*
 * The context with no elements: get finds nothing, fold returns the initial value, plus returns
 * the other context unchanged, and minusKey returns itself.
 */
package coroutine.context

import function.FoldOperation
import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : Element?> get(key: Key<E>): E? = null

    override fun <R> fold(initial: R, operation: FoldOperation<R>): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}

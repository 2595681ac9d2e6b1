/*
 * Element is a context of one element: get and minusKey match only its own key, and fold applies
 * the operation once to itself.
 */
package coroutine.context

import function.FoldOperation

/**
 * A context of one element.
 */
interface Element : CoroutineContext {
    val key: Key<*>

    @Suppress("UNCHECKED_CAST")
    override fun <E : Element?> get(key: Key<E>): E? = if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: FoldOperation<R>): R = operation(initial, this)

    override fun minusKey(key: Key<*>): CoroutineContext = if (this.key == key) EmptyCoroutineContext else this
}

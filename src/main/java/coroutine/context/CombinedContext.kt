/*
 * Holds a coroutine context as a left-leaning chain in which each node keeps one element and the
 * rest of the context in left, ending in a plain element. Lookup and removal walk from the newest
 * element leftward. Fold visits elements from the far left end back. Equality compares contents
 * regardless of chain order.
 */
package coroutine.context

import function.FoldOperation
import util.CoroutineUtils
import java.io.Serializable

class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun <E : Element?> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The outermost match wins, and once left is no longer a chain the lookup is handed to
            // that final context.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    public override fun <R> fold(initial: R, operation: FoldOperation<R>): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        CoroutineUtils.plusContext(this, context)

    public override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves just left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns this unchanged when the key was absent, and collapses to the bare element
            // when everything to its left was removed.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CombinedContext) {
            fun size(combined: CombinedContext): Int {
                var cur = combined
                // Counts elements: a node holds at least two, and each further chained left adds
                // one, so C on B on A gives 3.
                var size = 2
                while (true) {
                    val leftSide = cur.left
                    cur = leftSide as? CombinedContext ?: return size
                    size++
                }
            }
            if (size(other) != size(this)) return false
            var cur = this
            while (true) {
                val e = cur.element
                if (other[e.key] != e) return false
                val next = cur.left
                if (next is CombinedContext) {
                    cur = next
                } else {
                    // The tail is treated as a single element and checked like the others.
                    next as Element
                    return other[next.key] == next
                }
            }
        }
        return false
    }

    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("", ToStringCollector(0)) + "]"
}

/*
 * Checks the context built by plus: lookup by key, replacement of elements with the same key,
 * removal by key, fold order and equality that ignores order. Named elements print their name, so
 * toString shows the stored order.
 */
package coroutine.context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    class Named(private val name: String, override val key: Key<*>) : Element {
        override fun toString() = name
    }

    object A : Key<Named>
    object B : Key<Named>
    object C : Key<Named>

    private val a = Named("a", A)
    private val b = Named("b", B)
    private val c = Named("c", C)

    @Test
    fun findsEachElementByItsKey() {
        val context = a + b + c
        assertSame(a, context[A])
        assertSame(b, context[B])
        assertSame(c, context[C])
        assertEquals("[a, b, c]", context.toString())
    }

    @Test
    fun plusReplacesElementsOfTheSameKey() {
        val replaced = Named("a2", A)
        val context = a + b + replaced
        assertSame(replaced, context[A])
        // Adding a2 removes a first, so b comes before a2 in the printed order.
        assertEquals("[b, a2]", context.toString())
        // Adding or prepending the empty context returns the same instance.
        assertSame(context, context + EmptyCoroutineContext)
        assertSame(context, EmptyCoroutineContext + context)
    }

    @Test
    fun minusKeyDropsOneElement() {
        assertEquals("[a, c]", (a + b + c).minusKey(B).toString())
        // Removing one of two elements leaves the bare element, not a wrapper.
        assertSame(b, (a + b).minusKey(A))
        assertSame(a, (a + b).minusKey(B))
        assertSame(EmptyCoroutineContext, a.minusKey(A))
        val context = a + b
        assertSame(context, context.minusKey(C))
    }

    @Test
    fun foldsOldestFirstAndEqualsWhateverTheOrder() {
        assertEquals(listOf(a, b, c), (a + b + c).fold(listOf<Element>()) { acc, element -> acc + element })
        assertEquals(a + b + c, c + a + b)
        assertEquals((a + b + c).hashCode(), (c + a + b).hashCode())
        assertNotEquals(a + b, a + b + c)
        // Named has no equals, so a second b with the same name and key counts as a different
        // element.
        assertNotEquals(a + b, a + Named("b", B))
    }
}

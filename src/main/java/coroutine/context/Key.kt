/*
 * Marks the type that identifies one kind of element within a context.
 */
package coroutine.context

interface Key<E : Element?>

/*
 * One folding step, which combines the accumulator with the next element.
 */
package function

import coroutine.context.Element

fun interface FoldOperation<R> {
    operator fun invoke(acc: R, element: Element): R
}

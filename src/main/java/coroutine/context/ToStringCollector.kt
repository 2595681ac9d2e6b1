package coroutine.context

import function.FoldOperation

/**
 * The fold that joins the elements' strings with ", ".
 */
class ToStringCollector(@JvmField val kind: Int) : FoldOperation<String> {
    override fun invoke(acc: String, element: Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}

/*
 * Combines pair states element by element. First elements use firstQuery's monoid and second
 * elements use secondQuery's, so each half keeps its own combining rule.
 */
package com.welredor.queryengine.queries

internal class PairMonoid2(
    override val identity: Any?,
    private val firstQuery: Query2<Any?, *>,
    private val secondQuery: Query2<Any?, *>
) : Monoid<Any?> {

  override fun combine(a: Any?, b: Any?): Any? {
    val (aF, aS) = a as Pair<Any?, Any?>
    val (bF, bS) = b as Pair<Any?, Any?>

    return Pair<Any?, Any?>(
        firstQuery.monoid.combine(aF, bF),
        secondQuery.monoid.combine(aS, bS)
    )
  }
}

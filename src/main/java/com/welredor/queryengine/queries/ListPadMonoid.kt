package com.welredor.queryengine.queries

/**
 * Not commutative: a's elements always come first and b only supplies padding.
 */
internal class ListPadMonoid(override val identity: Any?, private val minLength: Number) : Monoid {
  override fun combine(a: Any?, b: Any?): Any? {
    val r = b as List<Any?>
    val l = a as List<Any?>

    // Fills the left list from the right one until it reaches minLength
    return if (minLength.toInt() > l.size) {
      l + r.take(minLength.toInt() - l.size)
    } else {
      l
    }
  }
}

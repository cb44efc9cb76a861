/*
 * Returns the effect's userId, which may be null, as a selector function.
 */
package com.welredor.queryengine.queries

internal object SessionIdSelector : (QueryEffect) -> String? {
  override fun invoke(effect: QueryEffect): String? = effect.userId
}

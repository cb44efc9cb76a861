/*
 * Returns the effect's deviceId, which may be null, as a selector function.
 */
package com.welredor.queryengine.queries

internal object DeviceIdSelector : (QueryEffect) -> String? {
  override fun invoke(effect: QueryEffect): String? = effect.deviceId
}

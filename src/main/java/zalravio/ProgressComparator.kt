/*
 * Sorts progress events in ascending order of quartile fraction, so earlier points on an ad's
 * timeline come first.
 */
package zalravio

import com.ad.core.adBaseManager.AdEvent

/** Orders progress events by where they fall on the ad's timeline (their quartile fraction). */
class ProgressComparator : Comparator<AdEvent.AdEventKind.ProgressEvent> {
    override fun compare(a: AdEvent.AdEventKind.ProgressEvent, b: AdEvent.AdEventKind.ProgressEvent): Int =
        a.getQuartileFraction().compareTo(b.getQuartileFraction())
}

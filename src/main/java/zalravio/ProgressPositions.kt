package zalravio

import ad.module.AdDataForModules
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking

/**
 * Tracks which progress events one ad's playhead has passed. Call reset before each new ad.
 */
class ProgressPositions {
    private var positions: List<AdEvent.AdEventKind.ProgressEvent> = AdEvent.AdEventKind.ProgressEvent.quartiles
    /**
     * Index of the last position already reported, or -1 when none has been.
     */
    private var lastPassedIndex: Int = -1

    /**
     * Update the positions using the offset position in sc
     */
    fun updatePositions(ad: AdDataForModules, totalTimeInSc: Double) {
        val trackedEvents = ad.getTrackingEvents(Tracking.EventType.PROGRESS, Tracking.MetricType.LINEAR_AD_METRIC)
        // Without PROGRESS tracking events, the default positions are kept.
        if (trackedEvents.size == 0) {
            return
        }
        // Fractions outside 0..1 are dropped. Events that are not Progress are kept.
        val percentEvents = trackedEvents.map {
            val offset = it.resolveOffset()
            when {
                // A duration offset becomes a fraction of total time, so 15 s of a 60 s ad gives
                // 0.25. It is dropped when total time is not positive.
                offset is Tracking.Offset.DurationOffset && totalTimeInSc > 0.0 -> AdEvent.AdEventKind.ProgressEvent.Progress(offset.value / totalTimeInSc)
                offset is Tracking.Offset.PercentOffset -> AdEvent.AdEventKind.ProgressEvent.Progress(offset.value / 100.0)
                else -> null
            }
        }.filterNotNull().filter {
            (it as? AdEvent.AdEventKind.ProgressEvent.Progress)?.run { position in 0.0..1.0}?: true
        }
        
        // toSet removes equal duplicates before the list is sorted again.
        positions = (positions + percentEvents)
            .toSet()
            .sortedWith(ProgressComparator())
    }

    /**
     * Reset our ProgressEvent for the next ad. This should be called every time we start a new ad.
     */
    fun reset() {
        positions = AdEvent.AdEventKind.ProgressEvent.quartiles
        lastPassedIndex = -1
    }

    /**
     * Get the new positions reached for the current playhead.
     * If there’s no new positions return null
     */
    fun getNewPositions(newPosition: AdEvent.AdEventKind.ProgressEvent): List<AdEvent.AdEventKind.ProgressEvent>? {
        val index = positions.indexOf(newPosition)
        if (index != -1 && lastPassedIndex < index) {
            // Returns every position after the last reported one, up to and including newPosition.
            // Returns null if newPosition is absent or not ahead.
            val result = positions.subList(lastPassedIndex + 1, index + 1) // Get all positions passed since last call
            lastPassedIndex = index // Update last processed index
            return result
        }
        return null
    }

    /**
     * Retourne tous les ProgressEvent atteints par la position normalisée (0..1).
     * - Ignore les évènement déjà atteints
     * - Inclut seulement les nouveaux positions <= position normalisée actuelle
     */
    fun getPositionsReached(normalizedPosition: Double): List<AdEvent.AdEventKind.ProgressEvent>? {
        // Early exit (rien de nouveau)
        if (lastPassedIndex >= 0 && normalizedPosition <= positions[lastPassedIndex].getQuartileFraction()) {
            return null
        }

        // The loop relies on positions being in ascending quartileFraction order.
        val startIndex = this.lastPassedIndex
        // Avance l’index tant que les position suivantes sont <= position actuelle
        while (lastPassedIndex + 1 < positions.size &&
            positions[lastPassedIndex + 1].getQuartileFraction() <= normalizedPosition
        ) {
            lastPassedIndex++
        }

        // Aucun nouvel event (l’index n’a pas bougé)
        if (startIndex == lastPassedIndex) return null

        // Example: with fractions 0.25, 0.5 and 0.75 and none passed, a position of 0.6 returns
        // the first two.
        return positions.subList(startIndex + 1, lastPassedIndex + 1)
    }
}

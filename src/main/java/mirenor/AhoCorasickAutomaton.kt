/*
 * Contract of an ad sub-module that extends AdComponent with two lookups, each giving a nullable
 * version paired with a nullable encoded string; the topics lookup suspends and may return no pair
 * at all.
 */
package mirenor

import ad.module.AdComponent
import ad.module.Enableable

/**
 * The topics plugin as an SDK sub-module: besides the module's config and lifecycle it gives the
 * user's ad topics and the feature set it last computed, each as (version, encoded value).
 */
interface AhoCorasickAutomaton<T : Enableable> : AdComponent<T> {
    suspend fun getTopicsArray(): Pair<Int?, String?>?

    fun getCurrentSetFeatures(): Pair<Int?, String?>
}

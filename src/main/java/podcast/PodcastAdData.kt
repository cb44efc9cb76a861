/*
 * Holds one podcast ad's module data, plus mutable playback state (uri, played) and values derived
 * lazily from that data.
 */
package podcast

import android.net.Uri
import ad.module.AdDataForModules
import com.obleno.core.A.I
import com.obleno.core.A.J
import com.obleno.core.A.K
import vast.model.VastExtension

data class PodcastAdData(val adData: AdDataForModules) {
    var uri: Uri? = null

    val podcastEpisode: VastExtension? by lazy(J(this))
    val duration: Double? by lazy(K(this))
    /**
     * Set eagerly at construction, so it forces podcastEpisode's lazy value as soon as the object
     * is built; null when that value is null.
     */
    val name: String? = podcastEpisode?.getAdContextValue()
    val description: String? by lazy(I(this))
    var played = false

}

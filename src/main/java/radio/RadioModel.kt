/*
 * Wraps a string-keyed map of remote audio data; toString labels it RadModel.
 */
package radio

data class RadioModel (
   val remoteAudioData: Map<String, Any>
       ) {
    override fun toString(): String {
        return "RadModel(remoteAudioData=${remoteAudioData})"}
}

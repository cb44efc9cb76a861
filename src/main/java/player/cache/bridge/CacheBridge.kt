/*
 * Hands an asset URI to a cache manager singleton found by reflection at runtime and passes no
 * listener; any failure in the lookup or the call is printed and swallowed.
 */
package player.cache.bridge

abstract class CacheBridge {
    companion object {
        @JvmStatic
        fun addToCache(uri: String) {

            try {
                val cacheClass = Class.forName("com.obleno.player.CacheManager")
                val cacheInstance = cacheClass.getField("INSTANCE").get(null)
                if(cacheInstance == null){
                    return
                }

                val method = cacheClass.getDeclaredMethod("addAssetToCache",String::class.java,
                    Class.forName("com.obleno.player.CacheManager\$Listener"))
                // The null second argument fills the listener parameter.
                method.invoke(cacheInstance,uri,null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}

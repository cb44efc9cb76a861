// Stand-in for the NPAW SDK's NpawPluginProvider (not the real SDK): holds the app's one plugin.
package com.npaw

object NpawPluginProvider {
    private var instance: NpawPlugin? = null

    @JvmStatic
    fun initialize(builder: NpawPlugin.Builder) {
        instance = builder.build()
    }

    /** The plugin, or null before initialize. */
    @JvmStatic
    fun getInstance(): NpawPlugin? = instance
}

package com.obleno.core.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wipes the cached ZC config. Best-effort.
 */
internal suspend fun clearCacheLambda() {
    // Runs the SharedPreferences clearing on IO rather than the caller's thread.
    withContext(Dispatchers.IO) {
        clearPrefsLambda()
    }
}

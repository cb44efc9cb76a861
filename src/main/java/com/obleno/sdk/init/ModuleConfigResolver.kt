package com.obleno.sdk.init

import ad.module.AdComponent
import ad.module.Enableable
import zc.manager.ZcManager

/** Resolves a sub-module's [Enableable] config from the current ZC config, falling back to the module's declared default. */
internal class ModuleConfigResolver : (AdComponent<*>) -> Enableable {
    /**
     * A ZC entry that is missing or not Enableable falls back to the module's declared default;
     * an entry goes through the module's sanitizeConfig (its bounds).
     */
    override fun invoke(moduleLifecycle: AdComponent<*>): Enableable =
        (ZcManager.currentConfig.modules[moduleLifecycle.name] as? Enableable)
            ?.let { moduleLifecycle.sanitizeConfig(it) }
            ?: moduleLifecycle.default

    companion object {
        // Shared instance handed to configureModules.
        val instance = ModuleConfigResolver()
    }
}

package com.obleno.core.ids

import config.ErrorSource.ConfigItem

object ItemEqualityCheck : (ConfigItem, ConfigItem) -> Boolean {

    // Keyed items count as equal when their keys match.
    override fun invoke(old: ConfigItem, new: ConfigItem): Boolean {
        return when {
            // Fields other than the key are ignored here; mixed or unkeyed pairs fall back to
            // equals.
            old is ConfigItem.KeyedItem && new is ConfigItem.KeyedItem -> old.key() == new.key()
            else -> old == new
        }
    }
}

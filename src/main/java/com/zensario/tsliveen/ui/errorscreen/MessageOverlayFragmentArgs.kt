/*
 * Converts the overlay screen's single navigation argument, the overlay type, between a typed
 * object and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write it under the key
 * "overlayType". fromBundle and fromSavedStateHandle read that same key back, so the key must
 * match on both sides. A missing key yields IDFA, which is also the constructor default. A key
 * that is present but holds null is rejected.
 */
package com.zensario.tsliveen.ui.errorscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MessageOverlayFragmentArgs(
    val overlayType: OverlayType = OverlayType.IDFA
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The interface OverlayType implements picks the put call; an enum that does not implement
        // Parcelable takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(OverlayType::class.java)) {
            result.putParcelable("overlayType", this.overlayType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OverlayType::class.java)) {
            result.putSerializable("overlayType", this.overlayType as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OverlayType::class.java)) {
            result.set("overlayType", this.overlayType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OverlayType::class.java)) {
            result.set("overlayType", this.overlayType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageOverlayFragmentArgs {
            // Setting the class loader lets the stored value be deserialized with this app's
            // classes.
            bundle.classLoader = MessageOverlayFragmentArgs::class.java.classLoader
            val __overlayType : OverlayType?
            if (bundle.containsKey("overlayType")) {
                if (Parcelable::class.java.isAssignableFrom(OverlayType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OverlayType::class.java)) {
                    // A value stored under the key with a different type fails this cast with a
                    // ClassCastException before the null check is reached.
                    __overlayType = bundle.get("overlayType") as OverlayType?
                    if (__overlayType == null) {
                        throw IllegalArgumentException("Argument \"overlayType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // This branch is reached only when OverlayType is neither Parcelable nor
                    // Serializable, even though the key is present.
                    throw UnsupportedOperationException(OverlayType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Absent key: falls back to IDFA, matching the constructor default, so a Bundle
                // without the argument still builds valid args.
                __overlayType = OverlayType.IDFA
            }
            return MessageOverlayFragmentArgs(__overlayType)
        }

        @JvmStatic
        @Suppress("USELESS_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageOverlayFragmentArgs {
            val __overlayType : OverlayType?
            if (savedStateHandle.contains("overlayType")) {
                if (Parcelable::class.java.isAssignableFrom(OverlayType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OverlayType::class.java)) {
                    // Uses the same rules as fromBundle, but it does not touch a class loader
                    // because SavedStateHandle stores the live object.
                    __overlayType = savedStateHandle.get<Any>("overlayType") as OverlayType?
                    if (__overlayType == null) {
                        throw IllegalArgumentException("Argument \"overlayType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(OverlayType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __overlayType = OverlayType.IDFA
            }
            return MessageOverlayFragmentArgs(__overlayType)
        }
    }
}

package ad.module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Component whose configuration type T is Enableable. getType, getDefault, create and initialize
 * all work in terms of T.
 */
public interface AdComponent<T extends Enableable> extends ModuleDescriptor<T> {

    // Applies the default arguments of initialize; bit 2 of the mask leaves the callback unset
    static void initializeDefault(AdComponent component, Enableable config, Function0<Unit> complete, int mask, Object handler) {
        // A non-null handler means a super call with default arguments, which this form cannot
        // serve, so it throws.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
        }
        component.initialize(config, (mask & 2) != 0 ? null : complete);
    }

    void release();

    /**
     * The module's config made from a config of any form (a config of the module's type is
     * checked; anything else gives the default).
     */
    @NotNull
    T sanitizeConfig(@NotNull Object config);

    void initialize(@Nullable T config, @Nullable Function0<Unit> complete);

    /**
     * Does nothing unless overridden.
     */
    default void reset() {}
}

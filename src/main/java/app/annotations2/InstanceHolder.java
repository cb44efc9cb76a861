package app.annotations2;

import annotations3.k_2;

public final class InstanceHolder {
    /**
     * Created once at class init; the implicit public constructor still allows other instances.
     */
    @k_2
    public static final InstanceHolder instance = new InstanceHolder();
}

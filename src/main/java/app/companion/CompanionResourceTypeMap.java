/*
 * Maps each CompanionResourceType ordinal to a fixed case number (STATIC 1, HTML 2, IFRAME 3) so
 * that a switch can branch on stable values. Any other constant keeps the default 0.
 */
package app.companion;

import com.ad.core.companion.CompanionResourceType;

public abstract class CompanionResourceTypeMap {
    public static final int[] $SwitchMap$com$ad$core$companion$CompanionResourceType;

    static {
        int[] ordinals = new int[CompanionResourceType.values().length];
        // Each lookup sits in its own try block. A constant missing from the enum at run time
        // raises NoSuchFieldError only for that entry, leaving its slot at 0, while the other
        // entries are still filled.
        try {
            ordinals[CompanionResourceType.STATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompanionResourceType.HTML.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompanionResourceType.IFRAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ad$core$companion$CompanionResourceType = ordinals;
    }
}

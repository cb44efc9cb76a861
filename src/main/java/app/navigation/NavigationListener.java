/*
 * Receives forward navigation to a route for a brand, flagged as a reel or not, and backward
 * navigation.
 */
package app.navigation;

import org.jetbrains.annotations.NotNull;

public interface NavigationListener {

    void onNavigate(
        @NotNull String route,
        @NotNull String brandId,
        boolean isReel
    );

    void onNavigateBack();
}

package app.navigation;

import annotations3.NotNull;

public interface NavigationListener {

    /**
     * Both string arguments are declared non-null; isReel is a plain flag.
     */
    void onNavigate(
        @NotNull String route,
        @NotNull String brandId,
        boolean isReel
    );

    void onNavigateBack();
}

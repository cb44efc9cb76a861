/*
 * Binds the layout AppResources.LayoutIds.carousel: a casting button, a content layout, a loading
 * bar, an image, a station carousel and a pager, all under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up six ids in a fixed order through
 * nested checks, and either builds the binding or throws, naming the id that failed. All ids come
 * from AppResources.IdRes2, and the id, not the field name, decides which view a field receives.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velvatix.mobile.core.designsystem.component.carousel.CarouselRecyclerview;

import app.buildconfig2.AppResources;

/**
 * Binding for the stationsCarousel layout. It keeps the root and six required children.
 */
public final class FragmentEvvaNorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Here buttonCasting is bound from media_route_button, not from cast_button.
     */
    @NonNull
    public final MediaRouteButton buttonCasting;

    /**
     * Filled from content_layout, not from an id matching the field name.
     */
    @NonNull
    public final ConstraintLayout carouselLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    /**
     * Filled from banner_image, so the field name and the id differ.
     */
    @NonNull
    public final AppCompatImageView settingsIcon;

    /**
     * Filled from the carousel id. The view there must be a CarouselRecyclerview, or the generic
     * lookup's assignment throws ClassCastException.
     */
    @NonNull
    public final CarouselRecyclerview stationsCarousel;

    /**
     * Filled from pager. As the last lookup, it is reported missing only when all five earlier
     * views exist.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * No checks. Only bind guarantees the views exist.
     */
    public FragmentEvvaNorBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MediaRouteButton buttonCasting,
            @NonNull ConstraintLayout carouselLayout,
            @NonNull ContentLoadingProgressBar loadingBar,
            @NonNull AppCompatImageView settingsIcon,
            @NonNull CarouselRecyclerview stationsCarousel,
            @NonNull ViewPager2 pager
    ) {
        // These are plain reference stores, and the binding keeps the views reachable for as long
        // as it is held.
        this.rootLayout = rootLayout;
        this.buttonCasting = buttonCasting;
        this.carouselLayout = carouselLayout;
        this.loadingBar = loadingBar;
        this.settingsIcon = settingsIcon;
        this.stationsCarousel = stationsCarousel;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was given to bind, cast, not a copy.
        return rootLayout;
    }

    /**
     * Checks ids in order. The first missing id is reported, and the ones after it are skipped.
     */
    @NonNull
    public static FragmentEvvaNorBinding bind(@NonNull View view) {
        // id starts at the first lookup and is reassigned before each later one. For example, if
        // loading_bar is missing, id still equals AppResources.IdRes2.loading_bar when the throw
        // is reached.
        int id = AppResources.IdRes2.media_route_button;
        MediaRouteButton buttonCasting = ViewBindings.findChildViewById(view, id);
        // Each nested check runs the next lookup only after a hit. A miss skips the rest and falls
        // out to the throw below the nesting.
        if (buttonCasting != null) {
            id = AppResources.IdRes2.content_layout;
            ConstraintLayout carouselLayout = ViewBindings.findChildViewById(view, id);
            if (carouselLayout != null) {
                id = AppResources.IdRes2.loading_bar;
                ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
                if (loadingBar != null) {
                    id = AppResources.IdRes2.banner_image;
                    AppCompatImageView settingsIcon = ViewBindings.findChildViewById(view, id);
                    if (settingsIcon != null) {
                        id = AppResources.IdRes2.carousel;
                        CarouselRecyclerview stationsCarousel = ViewBindings.findChildViewById(view, id);
                        if (stationsCarousel != null) {
                            id = AppResources.IdRes2.pager;
                            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                            if (pager != null) {
                                // An unchecked cast. A root that is not a ConstraintLayout throws
                                // ClassCastException.
                                return new FragmentEvvaNorBinding(
                                    (ConstraintLayout) view,
                                    buttonCasting,
                                    carouselLayout,
                                    loadingBar,
                                    settingsIcon,
                                    stationsCarousel,
                                    pager
                                );
                            }
                        }
                    }
                }
            }
        }

        // id names the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        // Missing views surface as an unchecked NullPointerException, while getResourceName may
        // instead throw Resources.NotFoundException for an unnamed id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentEvvaNorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEvvaNorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach false keeps the return value on the inflated root.
        View root = inflater.inflate(AppResources.LayoutIds.carousel, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        // Runs after attaching, so a bind failure leaves the root added to parent.
        return bind(root);
    }
}

/*
 * Gathers a ConstraintLayout tree into one object of final fields: two RecyclerViews, a
 * FrameLayout, a ProgressBar, a MaterialButton, an AppCompatTextView and a CarouselRecyclerview.
 * inflate builds the tree from AppResources.LayoutIds.fragment_schedule and hands it to bind, and
 * bind can also be called alone on an existing tree. bind looks up each child by ID in a fixed
 * order and either returns a holder with every field set or throws. Field names differ from the
 * IDs they are found by, so match a field to the layout through the ID used in bind.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velvatix.mobile.core.designsystem.component.carousel.CarouselRecyclerview;

import app.buildconfig2.AppResources;

/**
 * Holds the stationsCarousel layout's views, looked up once so callers read fields instead of searching
 * the tree. The fields are filled only after all seven child lookups in bind succeed.
 */
public final class FragmentScheduleBinding implements ViewBinding {
    /**
     * The same object getRoot returns: the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under AppResources.IdRes2.carouselList, not under an ID that matches this name.
     */
    @NonNull
    public final RecyclerView schedulesRecyclerView;

    /**
     * Found under AppResources.IdRes2.carouselContainer.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Found under AppResources.IdRes2.carouselProgressBar.
     */
    @NonNull
    public final ProgressBar loading;

    /**
     * Found under AppResources.IdRes2.carouselActionButton.
     */
    @NonNull
    public final MaterialButton retryButton;

    /**
     * Found under AppResources.IdRes2.carouselTitle.
     */
    @NonNull
    public final AppCompatTextView retryText;

    /**
     * Found under AppResources.IdRes2.carouselSecondaryList, and kept apart from
     * schedulesRecyclerView even though both are RecyclerViews.
     */
    @NonNull
    public final RecyclerView dateScrollBar;

    /**
     * The view under this ID must be a CarouselRecyclerview or a subclass, or the cast in bind
     * fails.
     */
    @NonNull
    public final CarouselRecyclerview stationsCarousel;

    /**
     * Stores the views as given and checks none of them. The guarantee that each view was found
     * comes only from bind.
     */
    public FragmentScheduleBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView schedulesRecyclerView,
            @NonNull FrameLayout container, @NonNull ProgressBar loading,
            @NonNull MaterialButton retryButton, @NonNull AppCompatTextView retryText,
            @NonNull RecyclerView dateScrollBar, @NonNull CarouselRecyclerview stationsCarousel) {
        this.root = root;
        this.schedulesRecyclerView = schedulesRecyclerView;
        this.container = container;
        this.loading = loading;
        this.retryButton = retryButton;
        this.retryText = retryText;
        this.dateScrollBar = dateScrollBar;
        this.stationsCarousel = stationsCarousel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout parameters
     * and the view is added here instead. attachToParent true with a null parent throws at
     * addView.
     */
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id still holding the missing ID, so the exception
        // can name it. If several views are missing, only the first in this order is reported.
        missingId: {
            RecyclerView schedulesRecyclerView;
            id = AppResources.IdRes2.carouselList;
            // findChildViewById returns null when no child of the root carries this ID, which
            // sends control to the throw below. If a view of another type has the ID, the cast
            // throws ClassCastException instead.
            schedulesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (schedulesRecyclerView == null) {
                break missingId;
            }
            FrameLayout container;
            id = AppResources.IdRes2.carouselContainer;
            container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            ProgressBar loading;
            id = AppResources.IdRes2.carouselProgressBar;
            loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            MaterialButton retryButton;
            id = AppResources.IdRes2.carouselActionButton;
            retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            AppCompatTextView retryText;
            id = AppResources.IdRes2.carouselTitle;
            retryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }
            RecyclerView dateScrollBar;
            id = AppResources.IdRes2.carouselSecondaryList;
            dateScrollBar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (dateScrollBar == null) {
                break missingId;
            }
            CarouselRecyclerview stationsCarousel;
            // Looked up last. The cast accepts CarouselRecyclerview or any subclass.
            id = AppResources.IdRes2.carouselView;
            stationsCarousel = (CarouselRecyclerview) ViewBindings.findChildViewById(rootView, id);
            if (stationsCarousel == null) {
                break missingId;
            }
            // The layout's top element must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentScheduleBinding((ConstraintLayout) rootView, schedulesRecyclerView, container, loading, retryButton, retryText, dateScrollBar, stationsCarousel);
        }
        // Turns the numeric ID into its resource name for the message. Every missing view raises
        // the same exception type, a NullPointerException, and only the message tells them apart.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps the bottom navigation layout, giving typed, non-null handles to its bottom navigation view
 * and three fragment containers. The inflate overloads create the layout and then hand its root to
 * bind. bind looks up each required child by ID and either builds the binding or fails at the
 * first child that is absent. Callers reach the whole view tree through getRoot, which returns the
 * ConstraintLayout root stored at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.R;

/**
 * A view binding wrapper 
 */
public final class BottomNavBinding implements ViewBinding {

    /** View this binding is bound to */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The bottom navigation view */
    @NonNull
    public final BottomNavigationView bottomNavigation;

    /** The main fragment container */
    @NonNull
    public final FragmentContainerView mainContainer;

    /** The secondary fragment container */
    @NonNull
    public final FragmentContainerView secondaryContainer;

    /** The container the minibar fragment is added to */
    @NonNull
    public final FragmentContainerView minibarFragment;

    /**
     * Stores the given views as they are, with no lookups or checks of its own; only bind verifies
     * that the children exist before calling this.
     */
    public BottomNavBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull BottomNavigationView bottomNavigation,
                            @NonNull FragmentContainerView mainContainer,
                            @NonNull FragmentContainerView secondaryContainer,
                            @NonNull FragmentContainerView minibarFragment) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.mainContainer = mainContainer;
        this.secondaryContainer = secondaryContainer;
        this.minibarFragment = minibarFragment;
    }

    /**
     * Searches below view for each child ID in turn and throws NullPointerException naming the
     * resource of the first one missing. A layout lacking two of them reports only the earlier one
     * in this order: bottom navigation, main, secondary, minibar.
     */
    @NonNull
    public static BottomNavBinding bind(@NonNull View view) {
        BottomNavigationView bottomNavigation =
                ViewBindings.findChildViewById(view, R.id.bottom_navigation_view);
        if (bottomNavigation == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.bottom_navigation_view));
        }

        FragmentContainerView mainContainer = ViewBindings.findChildViewById(view, R.id.main_container);
        if (mainContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.main_container));
        }

        FragmentContainerView secondaryContainer =
                ViewBindings.findChildViewById(view, R.id.secondary_container);
        if (secondaryContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.secondary_container));
        }

        FragmentContainerView minibarFragment =
                ViewBindings.findChildViewById(view, R.id.minibar_fragment);
        if (minibarFragment == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.minibar_fragment));
        }

        // The root is cast only after all four children are found, so a missing child is reported
        // before a wrong root type.
        return new BottomNavBinding((ConstraintLayout) view, bottomNavigation, mainContainer, secondaryContainer,
                minibarFragment);
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent while
        // leaving the add to the next step, so the root is added at most once, by addView.
        View root = inflater.inflate(R.layout.bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so when attachToParent is true a missing
        // child throws after the root is already in parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

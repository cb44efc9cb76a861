package app.ui.binding;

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
 * Holds the carousel layout's views, looked up once so callers read fields instead of searching
 * the tree. The fields are filled only after all seven child lookups in bind succeed.
 */
public final class CarouselBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView secondaryList;

    /**
     * The view under this ID must be a CarouselRecyclerview or a subclass, or the cast in bind
     * fails.
     */
    @NonNull
    public final CarouselRecyclerview carousel;

    public CarouselBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
            @NonNull FrameLayout container, @NonNull ProgressBar progressBar,
            @NonNull MaterialButton actionButton, @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView secondaryList, @NonNull CarouselRecyclerview carousel) {
        this.root = root;
        this.list = list;
        this.container = container;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.secondaryList = secondaryList;
        this.carousel = carousel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CarouselBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout parameters
     * and the view is added here instead. attachToParent true with a null parent throws at
     * addView.
     */
    @NonNull
    public static CarouselBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselBinding2 bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id still holding the missing ID, so the exception
        // can name it. If several views are missing, only the first in this order is reported.
        missingId: {
            RecyclerView list;
            id = AppResources.IdRes2.carouselList;
            list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            FrameLayout container;
            id = AppResources.IdRes2.carouselContainer;
            container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            ProgressBar progressBar;
            id = AppResources.IdRes2.carouselProgressBar;
            progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            MaterialButton actionButton;
            id = AppResources.IdRes2.carouselActionButton;
            actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            AppCompatTextView titleText;
            id = AppResources.IdRes2.carouselTitle;
            titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            RecyclerView secondaryList;
            id = AppResources.IdRes2.carouselSecondaryList;
            secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }
            CarouselRecyclerview carousel;
            id = AppResources.IdRes2.carouselView;
            carousel = (CarouselRecyclerview) ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }
            // The layout's top element must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new CarouselBinding2((ConstraintLayout) rootView, list, container, progressBar, actionButton, titleText, secondaryList, carousel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

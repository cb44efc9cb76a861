/*
 * Binds the loading-state layout: a ConstraintLayout root holding a MaterialTextView title, a
 * platform ProgressBar and a MaterialButton for retrying. inflate builds R.layout.loading_state
 * and passes its root to bind. bind resolves the three children in title, progress, retry order
 * and throws a NullPointerException naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.R;

/** ViewBinding for the loading state layout with a retry button. */
public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Typed as the platform ProgressBar, so bind accepts any ProgressBar subclass found under
     * R.id.loadingProgress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton retryButton;

    public LoadingStateBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView titleText,
            @NonNull ProgressBar progressBar, @NonNull MaterialButton retryButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
        // the returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; if attachToParent is true, the addView below attaches it and needs a
        // non-null parent to do so.
        View root = inflater.inflate(R.layout.loading_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that a break leaves the failing ID for the error
        // message.
        int id;
        missingId: {
            id = R.id.loadingTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Checked last, so a missing retry button is only reported once the title and progress
            // bar have both been found.
            id = R.id.loadingRetryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new LoadingStateBinding((ConstraintLayout) rootView, titleText, progressBar,
                    retryButton);
        }
        // The message carries the resource name, for example one ending in id/loadingRetryButton
        // when only the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

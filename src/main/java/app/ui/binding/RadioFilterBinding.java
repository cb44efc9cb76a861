package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.buildconfig2.AppResources;

/**
 * Binds the radio filter layout. Both radio buttons are looked up from the root, not through
 * radioGroup, so they are found wherever they sit in the tree.
 */
public final class RadioFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final Toolbar toolbar;

    public RadioFilterBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView label,
            @NonNull RadioButton firstRadio, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton secondRadio, @NonNull Toolbar toolbar) {
        this.root = root;
        this.label = label;
        this.firstRadio = firstRadio;
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static RadioFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes attachToRoot false so parent only supplies layout parameters. Attaching is
     * done by hand, and a null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static RadioFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.radioFilter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioFilterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming the missing view, and the exception reports
        // it. Only the first missing view in this order is named.
        missingId: {
            AppCompatTextView label;
            id = AppResources.IdRes2.filterLabel;
            label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            RadioButton firstRadio;
            id = AppResources.IdRes2.firstRadio;
            firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }
            RadioGroup radioGroup;
            id = AppResources.IdRes2.radioGroup;
            radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            RadioButton secondRadio;
            id = AppResources.IdRes2.secondRadio;
            secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }
            Toolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root element must be a LinearLayoutCompat, or this cast throws.
            return new RadioFilterBinding((LinearLayoutCompat) rootView, label, firstRadio, radioGroup, secondRadio, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the onboarding layout's root and its three required children: a button, a ViewPager2 and a
 * WormDotsIndicator. inflate builds the tree detached, attaches it only on request, then calls
 * bind. bind finds each child by id in order and throws NullPointerException naming the first one
 * that is absent.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Holds the views of screen_onboarding. All three are required for a binding to be made.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the id next_button, so the name buttonSkip does not follow the id.
   */
  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Parameter order matches the lookup order in bind.
   */
  public FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonSkip,
      @NonNull ViewPager2 viewPager, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned and parent supplies layout params only.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a bind failure leaves root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      id = R.id.next_button;
      // The generic lookup result is cast to the local's type at assignment. A view of another
      // class under next_button throws ClassCastException.
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // The viewPager field is bound to onboarding_pager, so the field name does not follow the id.
      id = R.id.onboarding_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException, and only after all
      // three lookups succeed.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonSkip, viewPager,
          wormDotsIndicator);
    }
    // Reached only through a break. id still holds the failed lookup, for example page_indicator
    // when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

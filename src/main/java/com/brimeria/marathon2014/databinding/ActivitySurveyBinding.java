/*
 * Binds the activity_survey layout: a ConstraintLayout root holding a LinearLayout, a Material
 * TabLayout and a NonSwipeableViewPager. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the three children in order, stops at the first one missing and throws with
 * its resource name.
 */
package com.brimeria.marathon2014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.landing.autoviewpager.NonSwipeableViewPager;

public final class ActivitySurveyBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as NonSwipeableViewPager, so the view with id viewPager must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivitySurveyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llToolbar,
      @NonNull TabLayout tabs, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // If ll_toolbar is present but tabs is not, id holds R.id.tabs at the break and viewPager is
      // never looked up.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all three lookups succeed.
      return new ActivitySurveyBinding((ConstraintLayout) rootView, llToolbar, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
